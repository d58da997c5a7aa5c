package com.lantevik.plugin;

/** PluginLog under its short name. */
public class b extends PluginLog {
}
