/*
 * Adds itself to the game's WindowManager as a non-focusable panel at the top left, holding the
 * icon and the hidden menu panel. currentShow and currentActivity are static and read across the
 * plug-in, so the most recently constructed instance sets them. A tap on the icon opens the panel
 * only when the game reports a loaded world; closing can slide the panel out first.
 */
package com.lantevik.plugin.center;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantevik.plugin.entry.PluginEntryView;

/**
 * The plug-in's window over the game: the floating icon, and the menu panel that a tap on the icon
 * opens while a world is loaded.
 */
public class PluginManagerView extends FrameLayout {

	public enum ShowState {
		/** 只显示图标 */
		ShowDrag,
		/** 显示菜单面板 */
		ShowPlugView
	}

	/**
	 * The constructor resets it to ShowDrag, so a new window always starts with only the icon
	 * shown.
	 */
	public static ShowState currentShow = ShowState.ShowDrag;
	public static Activity currentActivity;
	public WindowManager wm;
	final ImageView icon;
	final PluginEntryView panel;

	public PluginManagerView(Activity game, final PluginEntryView panel) {
		super(game);
		currentActivity = game;
		currentShow = ShowState.ShowDrag;
		this.panel = panel;
		icon = new ImageView(game);
		icon.setImageBitmap(panel.getIcon());
		icon.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (panel.isInGame() == 1)
					switchShowState(ShowState.ShowDrag, ShowState.ShowPlugView, false);
			}
		});
		addView(icon);
		panel.setVisibility(GONE);
		addView(panel);
		wm = game.getWindowManager();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		wm.addView(this, params);
	}

	/**
	 * Acts only when the current state is from. Closing with slide moves the panel out with
	 * CountdownView.slideview before it is hidden.
	 */
	public void switchShowState(ShowState from, ShowState to, boolean slide) {
		// Requiring from turns repeated or stale calls into no-ops, such as a second open tap
		// while the panel is already open.
		if (currentShow != from)
			return;
		currentShow = to;
		boolean open = to == ShowState.ShowPlugView;
		icon.setVisibility(open ? GONE : VISIBLE);
		if (open || !slide) {
			panel.setVisibility(open ? VISIBLE : GONE);
			return;
		}
		PluginEntry.getInstance().countdownView.slideview(panel, 0, -panel.getWidth());
		// 600 ms leaves time for the slide; the state check skips the hide if the panel was
		// reopened in the meantime.
		postDelayed(new Runnable() {
			public void run() {
				if (currentShow == ShowState.ShowDrag)
					panel.setVisibility(GONE);
			}
		}, 600);
	}
}
