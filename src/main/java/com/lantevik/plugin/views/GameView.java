/*
 * Shows one switch for its menu entry. On and off reach the game as the entry's commodity id
 * together with the new state.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;
import com.lantevik.plugin.nativeutils.NativeUtils;

/** 游戏: one switch for the game menu's feature. */
public class GameView extends FunctionView {

	public GameView(Context context, a menu) {
		super(context);
		addSwitch(menu);
	}

	@Override
	void set(a menu, boolean on) {
		NativeUtils.nativeSetMenu(menu.e(), on);
	}
}
