/*
 * Declares the calls into the native library "terra", which is loaded the first time this class is
 * used; that load must succeed before any method here can run. Only nativeIsInGame returns a
 * value; the rest act on the game.
 */
package com.lantevik.plugin.nativeutils;

/** The game library's native methods. */
public class NativeUtils {
	static {
		System.loadLibrary("terra");
	}

	/** 1 while a world is loaded. */
	public static native int nativeIsInGame(int type);

	/** Turns a role function on or off by its number. */
	public static native void nativeSetFunction(int function, boolean on);

	/** Turns a menu's feature on or off by the menu's commodity id. */
	public static native void nativeSetMenu(String menu, boolean on);

	public static native void nativeAddItem(int itemId);

	public static native void nativeSpawnNPC(int npcId);
}
