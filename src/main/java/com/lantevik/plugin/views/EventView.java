/*
 * Gives the event menu FunctionView's one-shot button for its entry, with no behaviour of its own.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;

/** 事件: asks the game for the menu's feature. */
public class EventView extends FunctionView {

	public EventView(Context context, a menu) {
		super(context, menu);
	}
}
