package com.lantevik.plugin;

import java.util.HashMap;

/** The controller PluginEntryView calls. */
public interface d {
	/** A dialog with the map's "title", "msg", "confirm" and "close". */
	void dialog(HashMap map);
}
