/*
 * Gives the festival menu FunctionView's one-shot button for its entry, with no behaviour of its
 * own.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;

/** 节日: asks the game for the menu's feature. */
public class FestivalView extends FunctionView {

	public FestivalView(Context context, a menu) {
		super(context, menu);
	}
}
