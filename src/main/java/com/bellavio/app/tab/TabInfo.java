package com.bellavio.app.tab;

/**
 * One bottom tab of the main screen: its position, name, icon and the fragment it shows.
 */
public class TabInfo
{
	private int index;
	private String name;
	private int iconResId;
	private Class<?> fragmentClass;

	public TabInfo(int index, String name, int iconResId, Class<?> fragmentClass)
	{
		this.index = index;
		this.name = name;
		this.iconResId = iconResId;
		this.fragmentClass = fragmentClass;
	}

	public String getName()
	{
		return name;
	}

	public int getIconResId()
	{
		return iconResId;
	}

	public Class<?> getFragmentClass()
	{
		return fragmentClass;
	}
}
