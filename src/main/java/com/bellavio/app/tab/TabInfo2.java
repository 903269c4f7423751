/*
 * Holds final fields describing one tab: its tag, title, the fragment class to show and that
 * fragment's arguments Bundle.
 */
package com.bellavio.app.tab;

import android.os.Bundle;

/**
 * Tab的完整信息定义
 *
 */

public class TabInfo2
{
	public final String tag;
	public final String title;
	public final Bundle args;
	public final Class fragmentClass;
	
	/**
	 * Arguments come in the order tag, title, class, args, not in field order.
	 */
	public TabInfo2(String aTag, String aTitle, Class aFragmentClass, Bundle aArgs)
	{
		this.tag = aTag;
		this.title = aTitle;
		this.args = aArgs;
		this.fragmentClass = aFragmentClass;
	}
}
