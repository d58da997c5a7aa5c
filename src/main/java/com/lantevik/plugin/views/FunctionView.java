/*
 * Base for the menu views: a vertical column to which subclasses add labelled controls through
 * add. addSwitch makes a toggle whose on and off states reach the game through set, which
 * subclasses override. closeFunction lets outside code, such as the end of a trial, turn such a
 * switch off by its entry.
 */
package com.lantevik.plugin.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lantevik.plugin.a;
import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.nativeutils.NativeUtils;

/** A menu's view: a column of controls, each using its function through PluginEntry's gate. */
public class FunctionView extends FrameLayout {
	final LinearLayout column;

	FunctionView(Context context) {
		super(context);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		addView(column);
	}

	/** A one-shot menu: a button that, through the gate, asks the game once for the menu's feature. */
	FunctionView(Context context, final a menu) {
		this(context);
		add(new Button(context), menu.f()).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (PluginEntry.getInstance().useFunction(menu))
					NativeUtils.nativeSetMenu(menu.e(), true);
			}
		});
	}

	/**
	 * Returns the view with its own type so callers can keep configuring it, as CapshotView does
	 * with setOnClickListener and setTextColor.
	 */
	final <T extends TextView> T add(T view, CharSequence text) {
		view.setText(text);
		column.addView(view);
		return view;
	}

	/** A switch that turns the function on through the gate, and off at once. */
	final void addSwitch(final a function) {
		Switch toggle = add(new Switch(getContext()), function.f());
		toggle.setTextColor(0xFFFFFFFF);
		// The tag is what closeFunction uses to find this switch later.
		toggle.setTag(function);
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean on) {
				// Turning off never goes through the gate. When the gate refuses,
				// setChecked(false) re-enters this listener with on false, so set(function, false)
				// is called as well.
				if (!on)
					set(function, false);
				else if (PluginEntry.getInstance().useFunction(function))
					set(function, true);
				else
					button.setChecked(false);
			}
		});
	}

	/** Tells the game that a switched function is on or off. */
	void set(a function, boolean on) {
	}

	/** Turns the function's switch, and so the game's function, off. */
	public void closeFunction(a function) {
		// findViewWithTag compares tags with equals; neither a nor CommodityInfo defines equals,
		// so only the same instance matches.
		CompoundButton toggle = findViewWithTag(function);
		// Null when this view has no switch for the function, as in the one-shot menus.
		if (toggle != null)
			toggle.setChecked(false);
	}
}
