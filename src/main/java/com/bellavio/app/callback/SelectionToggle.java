/*
 * Contract for an object holding a checked flag that can be set, read or flipped.
 */
package com.bellavio.app.callback;

public interface SelectionToggle {

	public void setChecked(boolean checked);
	
	public boolean isChecked();
	
	/**
	 * toggle self
	 */
	public void toggle();
	
}
