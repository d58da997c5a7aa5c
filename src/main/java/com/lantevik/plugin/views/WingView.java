/*
 * Gives the wing menu FunctionView's one-shot button for its entry, with no behaviour of its own.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;

/** 翅膀: asks the game for the menu's feature. */
public class WingView extends FunctionView {

	public WingView(Context context, a menu) {
		super(context, menu);
	}
}
