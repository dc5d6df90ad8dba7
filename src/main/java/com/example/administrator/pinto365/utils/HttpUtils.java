/*
 * Posts a Runnable to the application's main Handler, so it runs on the UI thread.
 */
package com.example.administrator.pinto365.utils;

import com.example.administrator.pinto365.AppApplication;

public class HttpUtils {

	/**
	 * 运行在UI线程
	 */
	public static void runOnUIThread(Runnable action) {
		AppApplication.getMainHandler().post(action);
	}

}
