/*
 * Builds Universal Image Loader display options that cache on disk, leaving all other options at
 * the builder defaults.
 */
package com.bellavio.app.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 创建默认的图片显示选项
 */

public class ImageOptions
{
	public static DisplayImageOptions createImageOptions()
	{
		return new DisplayImageOptions.Builder().cacheOnDisk(true).build();
	}
}
