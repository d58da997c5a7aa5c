/*
 * Gives short names to the view ids of the panel frame, the menu buttons, and the item and NPC
 * category buttons. The values are R.id fields brought in by the static import, so they may differ
 * between resource builds and are ids, not positions. MenuControlOnClickListener compares clicks
 * against the menu ids here.
 */
package com.lantevik.plugin;

import static com.lantevik.plugin.toolbox.terra.R.id.*;

/** The plug-in's view ids under their short names. */
public final class h {
	public static final int W = plugin_frame;
	public static final int au = menu_build;
	public static final int aC = menu_role;
	public static final int az = menu_game;
	public static final int aD = menu_wing;
	public static final int ay = menu_festival;
	public static final int ax = menu_event;
	public static final int av = menu_capshot;
	public static final int aB = menu_items;
	public static final int aw = menu_deliver;
	public static final int aA = menu_npc;
	/**
	 * The item category button ids start here, followed by the NPC category ids.
	 */
	public static final int aO = item_sword;
	public static final int aM = item_tool;
	public static final int aN = item_bow;
	public static final int aR = item_gun;
	public static final int aP = item_magic;
	public static final int aU = item_armor;
	public static final int aT = item_vanity;
	public static final int aV = item_key;
	public static final int aS = item_mount;
	public static final int aQ = item_other;
	public static final int aY = item_christmas;
	public static final int ba = item_fishing;
	public static final int bg = item_support;
	public static final int bf = item_summon;
	public static final int be = item_potion;
	public static final int bc = item_material;
	public static final int aZ = item_dye;
	public static final int aX = item_animal;
	public static final int aW = item_accessory;
	public static final int bh = item_wall;
	public static final int bb = item_furniture;
	public static final int aH = npc_town;
	public static final int aE = npc_boss;
	public static final int aG = npc_flying;
	public static final int aL = npc_undead;
	public static final int aK = npc_slime;
	public static final int aF = npc_critter;
	public static final int aI = npc_monster;
}
