/*
 * Signals two load requests: refresh the data, or load more of it.
 */
package com.bellavio.app.callback;

public interface LoadCallback {

	public void onRefresh();
	public void onLoadMore();
	
}
