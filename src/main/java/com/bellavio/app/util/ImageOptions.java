package com.bellavio.app.util;

import com.b.a.b.c_2;

/**
 * 创建默认的图片显示选项
 */

public class ImageOptions
{
	public static c_2 createImageOptions()
	{
		return new c_2.a_2().a(true).a();
	}
}
