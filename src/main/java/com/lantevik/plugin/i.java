/*
 * Gives the short name a to the menu panel layout id.
 */
package com.lantevik.plugin;

import com.lantevik.plugin.toolbox.terra.R;

/** The plug-in's layout ids under their short names. */
public final class i {
	public static final int a = R.layout.plugin_entry;
}
