/*
 * Gives the deliver menu FunctionView's one-shot button for its entry, with no behaviour of its
 * own.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;

/** 传送: asks the game for the menu's feature. */
public class DeliverView extends FunctionView {

	public DeliverView(Context context, a menu) {
		super(context, menu);
	}
}
