/*
 * Writes debug (b) and info (c) messages to the Android log under the tag "Plugin".
 */
package com.lantevik.plugin;

import android.util.Log;

public class PluginLog {
	static final String TAG = "Plugin";

	public static void b(String msg) {
		Log.d(TAG, msg);
	}

	public static void c(String msg) {
		Log.i(TAG, msg);
	}
}
