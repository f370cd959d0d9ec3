/*
 * Provides display measurements and small view helpers. A lazily created instance records the
 * screen width and height once, and its methods convert between dp and px. Static methods show or
 * hide the soft keyboard and pick a zoom factor for an image file. The stored size comes from the
 * context passed on the first getInstance call; later calls ignore their context.
 */
package com.eldaza.sychandroidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ScreenSizeUtils {
	/**
	 * Static, but written only by the constructor, which runs once, so the values are not
	 * refreshed after rotation or display changes.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static ScreenSizeUtils instance;

	public static ScreenSizeUtils getInstance(Context context) {
		if (null == instance) {
			synchronized (ScreenSizeUtils.class) {
				if (null == instance) {
					instance = new ScreenSizeUtils(context);
				}
			}
		}
		return instance;
	}

	private ScreenSizeUtils(Context context) {
		// 获取屏幕分辨率
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context,float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.75
		// gives 27.5 + 0.5 = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public int px2dip(Context context,float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// 100 px at density 3 gives 33.33 + 0.5, truncated to 33 dp.
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * 强制显示键盘
	 */
	public static void showKeyboard(Context context, View editText) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm) {
			// The view is focused first because the input method shows only for the focused view.
			editText.requestFocus();
			imm.showSoftInput(editText, 0);
		}
	}
	
	/**
	 * 关闭键盘
	 */
	public static void hideKeyboard(Context context, View editText) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
	
	/**
	 * 动态设置可放大的倍数
	 */
	public static float getImageScale(Context context, String path){
		// 2.0 is the fallback for an empty path, and for a file that fails to decode or runs out
		// of memory.
		if(TextUtils.isEmpty(path))
			return 2.0f;
		
		Bitmap bitmap = null;
		try {
			// Decodes the whole image only to read its size; the bitmap is recycled before
			// returning.
			bitmap = BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		if(null == bitmap)
			return 2.0f;
		
		float scale = 1.0f;
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		
		// The context must be an Activity for this cast.
		WindowManager wm = ((Activity) context).getWindowManager();
		
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		// Every branch but the last gives screen width divided by image width, whatever the
		// height: on a 1080-wide screen a 540-wide image gets 2.0 and a 2160-wide image gets 0.5.
		// The scale stays 1.0 only when one side exactly equals the screen and neither side
		// exceeds it.
		if (imageWidth > screenWidth && imageHeight > screenHeight){
			/** 超出屏幕 */
			scale = (screenWidth * 1.0f) / imageWidth;
		} else if (imageWidth < screenWidth && imageHeight < screenHeight) {
			/** 小于屏幕 */
			scale = (screenWidth * 1.0f) / imageWidth;
		} else if (imageWidth <= screenWidth && imageHeight > screenHeight) {
			/** 超出屏幕 */
			scale = (screenWidth * 1.0f) / imageWidth;
		} else if (imageWidth > screenWidth && imageHeight <= screenHeight) {
			/** 超出屏幕 */
			scale = (screenWidth * 1.0f) / imageWidth;
		} else{
			/** 正常 */
			scale = 1.0f;
		}
		
		bitmap.recycle();
		
		return scale;
	}
}
