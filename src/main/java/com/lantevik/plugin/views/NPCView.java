/*
 * Shows the NPC categories from the plugin_npc layout. SubControlOnClickListener calls getNPCItem
 * with a group 3 entry, and a permitted tap passes the item's id to nativeSpawnNPC.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.toolbox.terra.R;

/** NPC: the NPC categories; a tap spawns the NPC. */
public class NPCView extends ItemListView {

	public NPCView(Context context) {
		super(context, R.layout.plugin_npc);
	}

	public void getNPCItem(a category) {
		show(category);
	}

	@Override
	void give(int npcId) {
		NativeUtils.nativeSpawnNPC(npcId);
	}
}
