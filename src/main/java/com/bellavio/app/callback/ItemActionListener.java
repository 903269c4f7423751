/*
 * Receives click, long-click and child-view click events, each with the View and the item
 * position.
 */
package com.bellavio.app.callback;

import android.view.View;

public interface ItemActionListener {

	public void onItemClick(View v, int position);
	public void onItemLongClick(View v, int position);
	public void onItemChildClick(View v, int position);

}
