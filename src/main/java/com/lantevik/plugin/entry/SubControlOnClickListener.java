/*
 * Routes clicks on item and NPC category buttons to the owner's packView or npcView, matching the
 * clicked view id against each entry's view id.
 */
package com.lantevik.plugin.entry;

import android.view.View;

import com.lantevik.plugin.a;

import java.util.Iterator;

class SubControlOnClickListener implements View.OnClickListener {
final PluginEntryView owner;

	SubControlOnClickListener(PluginEntryView pluginEntryView) {
		owner = pluginEntryView;
	}

	/**
	 * Scans the whole list without stopping, so every group 2 or 3 entry with the clicked id is
	 * forwarded; other groups are ignored.
	 */
	public void onClick(View v) {
		Iterator iterator = owner.listinfo.iterator();
		while (iterator.hasNext()) {
			a function = (a) iterator.next();
			// Each forwarded entry replaces the shown list, so if two entries shared an id, the
			// last one found stays shown.
			if (v.getId() == function.g())
				switch (function.j()) {
				case 2:
					owner.packView.getPackItem(function);
					break;
				case 3:
					owner.npcView.getNPCItem(function);
					break;
				}
		}
	}
}
