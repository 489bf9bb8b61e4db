/*
 * Feeds a gallery of page thumbnails. The page count comes from AndrJFPDFEMB, and each item is a
 * new ImageView subclass sized rectWidth by rectHeight whose bitmap ImageLoader fills in. Each
 * view paints a white box and its 1-based page number before its bitmap is drawn.
 */
package com.Zaltero.Reader;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB;
import com.brilalin.bizware.R;

public class LazyAdapter extends BaseAdapter
{
	private static LayoutInflater inflater;
	public ImageLoader imageLoader;
	static int[] rgbData;
	
	private int GalItemBg = 0;
	private Context cont = null;

 	private Activity activity;
	private Paint mBGPaint = null, mTextPaint = null;
	static int rectHeight = 180;
	static int rectWidth = 150;
		
	public LazyAdapter(Activity activity)
	{
		this.activity = activity;
		imageLoader=new ImageLoader(activity.getApplicationContext());
	    cont = activity;
	    
	    // Resource id at index 0 of GalleryTheme, or 0 if unset; the typed array is recycled once
	    // read.
	    TypedArray styledAttributes = activity.obtainStyledAttributes(R.styleable.GalleryTheme);
		GalItemBg = styledAttributes.getResourceId(0, 0);
		styledAttributes.recycle();
		
		// paint for painting a background rect
		mBGPaint = new Paint();
		mBGPaint.setARGB(255, 255, 255, 255);
		
		// paint for painting a text (page number)
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(30f);
		mTextPaint.setARGB(255, 50, 50, 50);
	}

	public int getCount() 
	{
		int iPageCount;
		
		try
		{
			// Any exception gives 0 pages, so the gallery shows no items.
			iPageCount = AndrJFPDFEMB.GetPageCount();
		}
		catch (Exception e)
		{ iPageCount = 0; }
		
		return iPageCount;
	}

	public Object getItem(int index)
	{
		return index;
	}
	
	public long getItemId(int index)
	{
		return index;
	}
	
	public View getView(int index, View convertView, ViewGroup parent) 
	{
		ImageView image;

		// convertView is not reused; every call builds a new view.
		image = new ImageViewClone(cont);
			
		// The index is stored as a string tag and parsed back in onDraw.
		image.setTag( Integer.toString(index) );
		image.setLayoutParams( new Gallery.LayoutParams( rectWidth, rectHeight ) );
		image.setScaleType( ImageView.ScaleType.FIT_XY );
		image.setBackgroundResource( GalItemBg );
		imageLoader.DisplayImage(index, activity, image);
		
		return image;
	}
	
	private class ImageViewClone extends ImageView
	{
		public ImageViewClone(Context context)
		{
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			// A fixed pixel box, 106 by 141, whatever the layout size.
			Rect r = new Rect(19, 19, 125, 160);
			canvas.drawRect(r, mBGPaint);
			
			// Tag "0" draws "1".
			String strPageNumber = Integer.toString( Integer.parseInt(getTag().toString()) + 1 );
			Rect bounds = new Rect();
			mTextPaint.getTextBounds(strPageNumber, 0, strPageNumber.length(), bounds);
			// The text starts at rectWidth/2 minus half its width, with its baseline half its
			// height below rectHeight/2, which centres it near (75, 90) with the defaults.
			canvas.drawText( strPageNumber, rectWidth/2 - bounds.width()/2, rectHeight/2 + bounds.height()/2, mTextPaint);
			// Drawn last, so the thumbnail lies over the box and number.
			super.onDraw(canvas);
		}
	
	}
}
