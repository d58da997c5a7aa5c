/*
 * Adds one switch per role entry while it is constructed. set passes the entry's game number, not
 * its commodity id, to nativeSetFunction.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;
import com.lantevik.plugin.nativeutils.NativeUtils;

import java.util.List;

/** 角色: one switch per role function, which the game turns on and off by its number. */
public class RoleView extends FunctionView {

	public RoleView(Context context, List roleList) {
		super(context);
		// Every element must be an a; any other element fails the cast and stops construction.
		for (Object function : roleList)
			addSwitch((a) function);
	}

	@Override
	void set(a function, boolean on) {
		NativeUtils.nativeSetFunction(function.getFunction(), on);
	}
}
