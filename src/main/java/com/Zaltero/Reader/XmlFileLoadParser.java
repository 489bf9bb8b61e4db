/*
 * Reads a bookmark XML file into ZalteroBookmark objects with a pull parser, in document order.
 * Each bookmark element's page attribute becomes the page and its trimmed text becomes the title.
 * Any failure, from opening the file to a bad number, is logged and rethrown as a
 * RuntimeException.
 */
package com.Zaltero.Reader;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlFileLoadParser
{
	protected static final String LKD = "LKD";

	// root
	static final String PDFDOC = "pdfdoc";
	// bookmarks
	static final String BOOKMARKS = "bookmarks";
	static final String BOOKMARK = "bookmark";
	static final String BOOKMARK_PAGE = "page";
	// pages
	static final String PAGES = "pages";
	static final String PAGE = "page";
	static final String PAGE_NUM = "num";
	// namespace
	static final String ANDRID_NS = "http://schemas.android.com/apk/res/android";

	public List<ZalteroBookmark> loadBookmark(String url)
	{
		List<ZalteroBookmark> list = null;
		XmlPullParser parser = Xml.newPullParser(); // request a parser

		try
		{
			File in = new File(url);
			parser.setInput(new FileInputStream(in), "UTF-8");
			int eventType = parser.getEventType();
			ZalteroBookmark cache = null;
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch ( eventType )
				{
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event, so the list exists before any bookmark is
					// added, and a file with no bookmarks gives an empty list.
					list = new ArrayList<>();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equalsIgnoreCase(BOOKMARK)) {
						cache = new ZalteroBookmark();
						// A missing page attribute gives null, and parseInt then throws, which
						// aborts the whole load.
						int p = Integer.parseInt(parser.getAttributeValue(null, BOOKMARK_PAGE));
						cache.setPage(p);
						cache.setTitle(parser.nextText().trim());
						// nextText() leaves the parser on the bookmark's END_TAG; handle it before advancing
						eventType = parser.getEventType();
						continue;
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equalsIgnoreCase(BOOKMARK) && cache != null)
					{
						// Added on the closing tag, so a bookmark enters the list only after its
						// title is set.
						list.add(cache);
						cache = null;
					}
					break;
				}
				eventType = parser.next();
			}
		}
		catch (Exception e)
		{
			Log.e(LKD, "loadBookmark Exception : " + e.getMessage());
			throw new RuntimeException(e);
		}
		return list;
	}
}
