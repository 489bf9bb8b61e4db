/*
 * Renders page thumbnails on a background thread for gallery views. DisplayImage records the page
 * each ImageView wants and either shows a cached bitmap at once or pushes a request. The
 * PhotosLoader thread pops requests, renders them with AndrJFPDFEMBT, caches successes in
 * MemoryCache and posts each result to the UI thread only if the view still wants that page. The
 * request stack is also the monitor both threads wait and notify on.
 */
package com.Zaltero.Reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMBT;
import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB_POINT;
import com.brilalin.bizware.R;

import java.util.Collections;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public class ImageLoader
{
	protected static final String LKD = "LKD";
	
	MemoryCache memoryCache = new MemoryCache(); 
	/**
	 * Latest requested page per view; weak keys let discarded views drop out.
	 */
	private Map<ImageView, Integer> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, Integer>());
	
	PhotosQueue photosQueue;
	PhotosLoader photoLoaderThread;
	Bitmap defaultThumb = null;

	final int stub_id;
	
	public ImageLoader( Context context )
	{
		stub_id = R.drawable.stub;
		photosQueue = new PhotosQueue();
		photoLoaderThread = new PhotosLoader();
		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1 );
		
		defaultThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank_thumb );
	}
	
	public boolean DisplayImage(int position, Activity activity, ImageView imageView)
	{
		// Recorded first, so a request still pending for an earlier page of this view counts as
		// stale when it finishes.
		imageViews.put(imageView, position);
		Bitmap bitmap = memoryCache.get(position);
		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
			imageView.setAlpha( 200 );
		}
		else
		{
			queuePhoto(position, activity, imageView);
			imageView.setAlpha( 200 );
		}
		
		return true;
	}
		
	/**
	 * The loader thread is started at most once per ImageLoader; once stopThread has ended it, it
	 * is not restarted.
	 */
	private void queuePhoto( int position, Activity activity, ImageView imageView )
	{
		// Drops older pending requests for this view, so only the newest one gets rendered.
		photosQueue.Clean(imageView);
		PhotoToLoad pToLoad = new PhotoToLoad(position, imageView);
		
		synchronized (photosQueue.photosToLoad) 
		{
			// Stack order renders the most recently requested page first.
			photosQueue.photosToLoad.push(pToLoad);
			photosQueue.photosToLoad.notifyAll();
		}
		
		// start thread if it's not started yet
		if( photoLoaderThread.getState() == Thread.State.NEW )
			photoLoaderThread.start();
	}
	
	/**
	 * Returns null when the thumbnail call throws, returns a nonzero code, or bitmap creation
	 * fails, including out of memory; both buffers hold 12000 ints, which is 100x120.
	 */
	private Bitmap getBitmap(int position)
	{
		int nRet = 0;
		
		Bitmap bRet = null;
		
		int quickDrawRGBBuffer[] = null;
		int RGBBuffer[] = null;
		AndrJFPDFEMB_POINT szPage = null;
		
		try
		{
			quickDrawRGBBuffer = new int[12000];
			RGBBuffer = new int[12000];
			szPage = new AndrJFPDFEMB_POINT();
			nRet = AndrJFPDFEMBT.StartQuickDrawThumb(position, quickDrawRGBBuffer, szPage);
		}
		catch( Exception e )
		{
			e.printStackTrace();
			Log.v(LKD, e.getMessage());
			return null;
		}

		if (0 == nRet)
		{
			try
			{
				// center the thumbnail vertically in a 100x120 buffer, padding with a dark fill
				if (szPage.y != 120)
				{
					// For a 100x80 page, pilen is 8000 and allen is 2000, so pixels 0 to 1999 and
					// 10000 to 11999 are fill and 2000 to 9999 hold the page.
					final int pilen = szPage.x * szPage.y;
					final int allen = (100 * 120 - pilen) / 2;
					for (int ii = 0; ii < allen; ii++)
						RGBBuffer[ii] = 0xFF0E0E0E;
					for (int ii = allen; ii < (allen + pilen); ii++)
						RGBBuffer[ii] = quickDrawRGBBuffer[ii - allen];
					for (int ii = (allen + pilen); ii < (100 * 120); ii++)
						RGBBuffer[ii] = 0xFF0E0E0E;
					bRet = Bitmap.createBitmap(RGBBuffer, 100, 120, Bitmap.Config.ARGB_8888);
				}
				// Rebuilds the bitmap at the page's own size unless the page is exactly 100 wide
				// and not 120 tall, so only that case keeps the padded form.
				if (szPage.x != 100 || szPage.y == 120)
					bRet = Bitmap.createBitmap(quickDrawRGBBuffer, szPage.x, szPage.y, Bitmap.Config.ARGB_8888);			
			}			
			catch (OutOfMemoryError  e) { bRet = null; }		
			catch (Exception e) { bRet = null; }

		}
	
		return bRet;
	}
	
	public void stopThread()
	{
		photoLoaderThread.interrupt();
	}
	
	public void clearCache()
	{
		memoryCache.clear();
	}
	
	class PhotosQueue
	{
		private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();
				
		/**
		 * The index advances only when nothing was removed, because a removal shifts the next
		 * element into slot i.
		 */
		public void Clean( ImageView imgView )
		{
			try
			{
				for(int i=0; i< photosToLoad.size(); )
				{
					if(photosToLoad.get(i).imageView == imgView)
						photosToLoad.remove(i);
					else
						++i;
				}
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
		
	}
	
	class PhotosLoader extends Thread
	{
		public void run()
		{
			try
			{
				while(true)
				{
					// Checked again inside the lock, so a push made between the two checks is not
					// missed before waiting.
					if(photosQueue.photosToLoad.size() == 0)
					{
						synchronized(photosQueue.photosToLoad)
						{
							if(photosQueue.photosToLoad.size() == 0)
								photosQueue.photosToLoad.wait();
						}
					}
					
					Log.v(LKD, "photosQueue size : " + Integer.toString(photosQueue.photosToLoad.size()));
					
					if(photosQueue.photosToLoad.size() != 0)
					{
						PhotoToLoad photoToLoad;
						synchronized (photosQueue.photosToLoad) 
						{
							photoToLoad = photosQueue.photosToLoad.pop();
						}
	
						Log.v(LKD, "photoToLoad position : " + Integer.toString(photoToLoad.position));
						
						Bitmap bitmap = getBitmap(photoToLoad.position);
						
						// A failed render shows defaultThumb but is not cached, so the page is
						// rendered again the next time it is displayed.
						if (null == bitmap)
							bitmap = defaultThumb;	
						else
							memoryCache.put(photoToLoad.position, bitmap);

						int tag = imageViews.get(photoToLoad.imageView);
						// Skips stale results for views since asked for another page; the view's
						// context must be an Activity for runOnUiThread.
						if( tag >= 0 && tag == photoToLoad.position )
						{
							BitmapDisplayer bmpDisplayer = new BitmapDisplayer(bitmap, photoToLoad.imageView);
							Activity a =(Activity)photoToLoad.imageView.getContext();
							a.runOnUiThread( bmpDisplayer );
						}
					}
					
					// Interruption ends the loop here between requests, or through
					// InterruptedException while waiting.
					if(Thread.interrupted())
						break;
				}
			}
			catch( InterruptedException e )
			{
				Log.e(LKD, "thread InterruptedException : " + e.getMessage() );
			}
		}
	}
	
	private class PhotoToLoad
	{
		public int position;
		public ImageView imageView;
		
		public PhotoToLoad(int position, ImageView imageView)
		{
			this.position = position;
			this.imageView = imageView;
		}
	}
	
	class BitmapDisplayer implements Runnable
	{
		Bitmap bitmap;
		ImageView imageView;
		
		public BitmapDisplayer(Bitmap b, ImageView i)
		{
			bitmap = b;
			imageView = i;
		}
		
		public void run()
		{
			if(bitmap != null)
			{
				imageView.setImageBitmap(bitmap);
				return;
			}
			
			// Reached only with a null bitmap, which happens when defaultThumb itself is null.
			imageView.setImageResource(stub_id);
		}
	}
}
