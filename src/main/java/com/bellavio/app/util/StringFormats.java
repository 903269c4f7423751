package com.bellavio.app.util;

import java.text.DecimalFormat;

public class StringFormats
{
	public static String formatCount(int num)
	{
		if (num < 10000)
		{
			return String.valueOf(num);
		}
		else
		{
			// 以万为单位显示
			DecimalFormat df = new DecimalFormat("0.00");
			// Values from 10000 up are shown in units of ten thousand with two decimals, e.g.
			// 123456 gives 12.35.
			return df.format(num / 10000.0);
		}
	}

	public static String firstWord(String str)
	{
		String[] items = str.split(" ");
		// Only exactly two space-separated parts return the first, so "a b c" comes back whole.
		if (items.length == 2)
		{
			return items[0];
		}
		else
		{
			return str;
		}
	}
}
