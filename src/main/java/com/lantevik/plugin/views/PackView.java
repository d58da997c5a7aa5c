/*
 * Shows the item categories from the plugin_pack layout. SubControlOnClickListener calls
 * getPackItem with a group 2 entry, and a permitted tap passes the item's id to nativeAddItem.
 */
package com.lantevik.plugin.views;

import android.content.Context;

import com.lantevik.plugin.a;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.toolbox.terra.R;

/** 物品: the item categories; a tap gives the item. */
public class PackView extends ItemListView {

	public PackView(Context context) {
		super(context, R.layout.plugin_pack);
	}

	public void getPackItem(a category) {
		show(category);
	}

	@Override
	void give(int itemId) {
		NativeUtils.nativeAddItem(itemId);
	}
}
