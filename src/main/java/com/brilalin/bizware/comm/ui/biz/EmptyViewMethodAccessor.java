/*
 * Declares two setters for a View shown when content is empty.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.view.View;

public interface EmptyViewMethodAccessor { 
	  
   public void setEmptyViewInternal(View emptyView);   
   
   public void setEmptyView(View emptyView);
   
}
