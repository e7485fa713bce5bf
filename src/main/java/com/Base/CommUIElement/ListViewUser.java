/*
 * Declares, as abstract methods, the four BaseAdapter-style callbacks (count, item, item ID and
 * row view) that subclasses must implement.
 */
package com.Base.CommUIElement;

import android.view.View;
import android.view.ViewGroup;

public abstract class ListViewUser {
	public abstract int getCount() ;
	public abstract Object getItem(int position) ;
	public abstract long getItemId(int position) ;
	public abstract View getView(int position, View convertView, ViewGroup parent) ;
	
}
