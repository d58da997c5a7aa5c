/*
 * Debounces taps with one static timestamp that every caller shares, so a tap on any control
 * within 500 ms of any earlier call counts as a repeat.
 */
package com.lantevik.plugin;

/** Drops a repeated tap. */
public class c {
	private static long last;

	/** True when called again within half a second of its last call. */
	public static boolean a() {
		long now = System.currentTimeMillis();
		boolean again = now - last < 500;
		last = now;
		return again;
	}
}
