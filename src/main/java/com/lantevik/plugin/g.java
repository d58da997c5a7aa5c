/*
 * Gives the short name p to the plug-in icon drawable id.
 */
package com.lantevik.plugin;

import com.lantevik.plugin.toolbox.terra.R;

/** The plug-in's drawable ids under their short names. */
public final class g {
	public static final int p = R.drawable.plugin_icon;
}
