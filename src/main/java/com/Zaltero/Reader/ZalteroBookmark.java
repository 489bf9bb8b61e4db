package com.Zaltero.Reader;

/**
 * A bookmark holds a title and the page number it points to, as read from the bookmark file.
 */
public class ZalteroBookmark implements Comparable<ZalteroBookmark>{
	private String title;
	private int page;

	/**
	 * Get the page which bookmark is pointed to.
	 * 
	 * @return page number.
	 * */
	public int getPage() {
		return page;
	}

	/**
	 * Set Bookmark's pointed page.
	 * 
	 * @param page
	 *            page number.
	 * */
	public void setPage(int page) {
		try {
			this.page = page;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 
	 * Get Bookmark title.
	 * 
	 * @return bookmark title.
	 * */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Set Bookmark title.
	 * 
	 * @param title
	 *            bookmark title.
	 * */
	public void setTitle(String title) {
		try {
			this.title = title;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The copy gets the same title and page. Sharing the title reference is enough because strings
	 * are immutable.
	 */
	public ZalteroBookmark copy() {
		ZalteroBookmark bookmark = new ZalteroBookmark();
		bookmark.title = this.title;
		bookmark.page = this.page;
		return bookmark;
	}

	public String toString(){
		return "Title: " + title +"\n" + "Page: "+ getPage();
	}

	@Override
	public int compareTo(ZalteroBookmark another) {
		if (page != another.page) {
			return page < another.page ? -1 : 1;
		}
		if (title == null) {
			return another.title == null ? 0 : -1;
		}
		if (another.title == null) {
			return 1;
		}
		return title.compareTo(another.title);
	}
	public boolean equals(Object o){
		if (this == o) {
			return true;
		}
		if (!(o instanceof ZalteroBookmark)) {
			return false;
		}
		ZalteroBookmark other = (ZalteroBookmark) o;
		return page == other.page && (title == null ? other.title == null : title.equals(other.title));
	}
	public int hashCode(){
		return 31 * page + (title == null ? 0 : title.hashCode());
	}
	
}
