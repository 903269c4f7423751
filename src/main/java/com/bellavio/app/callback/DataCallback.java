/*
 * Hands loaded data to a listener as a single raw ArrayList.
 */
package com.bellavio.app.callback;

import java.util.ArrayList;

public interface DataCallback {

	public void onDataLoaded(ArrayList list);
	
}
