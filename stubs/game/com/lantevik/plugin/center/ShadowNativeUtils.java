package com.lantevik.plugin.center;

import android.util.Log;

import com.lantevik.plugin.nativeutils.NativeUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the game's native library under Robolectric: the game's state in plain static
 * fields, each call logged with the tag "Game".
 */
@Implements(NativeUtils.class)
public class ShadowNativeUtils {
	public static boolean inGame = true;
	public static final Set<Integer> functions = new HashSet<Integer>();
	public static final Set<String> menus = new HashSet<String>();
	public static final List<Integer> items = new ArrayList<Integer>();
	public static final List<Integer> npcs = new ArrayList<Integer>();

	/**
	 * Robolectric runs this empty body instead of NativeUtils's own static initializer, so nothing
	 * that initializer does happens under test.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int nativeIsInGame(int type) {
		Log.i("Game", "nativeIsInGame " + inGame);
		return inGame ? 1 : 0;
	}

	@Implementation
	protected static void nativeSetFunction(int function, boolean on) {
		Log.i("Game", "nativeSetFunction " + function + " " + on);
		if (on)
			functions.add(function);
		else
			functions.remove(function);
	}

	@Implementation
	protected static void nativeSetMenu(String menu, boolean on) {
		Log.i("Game", "nativeSetMenu " + menu + " " + on);
		if (on)
			menus.add(menu);
		else
			menus.remove(menu);
	}

	@Implementation
	protected static void nativeAddItem(int itemId) {
		Log.i("Game", "nativeAddItem " + itemId);
		items.add(itemId);
	}

	@Implementation
	protected static void nativeSpawnNPC(int npcId) {
		Log.i("Game", "nativeSpawnNPC " + npcId);
		npcs.add(npcId);
	}

	/** A new game: a world loaded, nothing switched on, given or spawned. */
	public static void reset() {
		inGame = true;
		functions.clear();
		menus.clear();
		items.clear();
		npcs.clear();
	}
}
