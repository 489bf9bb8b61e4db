/*
 * Maps page positions to thumbnails through soft references, which the collector may clear under
 * memory pressure; the methods are synchronized for the loader and UI threads.
 */
package com.Zaltero.Reader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MemoryCache
{
	private HashMap<Integer, SoftReference<Bitmap>> cache = 
			new HashMap<Integer, SoftReference<Bitmap>>();
	
	public synchronized Bitmap get( int position )
	{
		if( !cache.containsKey( position ) )
			return null;
		
		SoftReference<Bitmap> ref = cache.get(position);
		// Null once the bitmap has been reclaimed.
		return ref.get();
	}
	
	public synchronized void put( int position, Bitmap bitmap )
	{
		cache.put(position, new SoftReference<Bitmap>(bitmap) );
	}
	
	public synchronized void clear()
	{
		cache.clear();
	}
}
