/*
 * Gives the build menu FunctionView's one-shot button for its entry, with no behaviour of its own.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;

/** 建造: asks the game for the menu's feature. */
public class BuildView extends FunctionView {

	public BuildView(Context context, a menu) {
		super(context, menu);
	}
}
