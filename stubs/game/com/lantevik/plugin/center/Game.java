package com.lantevik.plugin.center;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** Stand-in for the game's Activity: once its window is shown, it starts the plug-in. */
public class Game extends Activity {

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		PluginEntry.getInstance().init(this);
	}

	/** The first view under root that shows the text. */
	public static View withText(View root, String text) {
		ArrayList<View> views = new ArrayList<View>();
		root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views.isEmpty() ? null : views.get(0);
	}

	/** The texts a window shows, one per line. */
	public static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		StringBuilder texts = new StringBuilder();
		for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++)
			texts.append(texts(((ViewGroup) view).getChildAt(n)));
		return texts.toString();
	}
}
