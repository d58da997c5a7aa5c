/*
 * Gives short names to string resources: dialog button texts, an error text, the menu titles, the
 * role function names, and the item and NPC category names. The values are R.string ids, not
 * texts, so they go through getString, as CapshotView does with z.
 */
package com.lantevik.plugin;

import static com.lantevik.plugin.toolbox.terra.R.string.*;

/** The plug-in's string ids under their short names. */
public final class j {
	/**
	 * The labels of the dialog buttons.
	 */
	public static final int d = close;
	public static final int e = confirm;
	public static final int P = data_error;
	/**
	 * The menu titles, in the same order as the menu view ids in h.
	 */
	public static final int y = menu_build;
	public static final int G = menu_role;
	public static final int D = menu_game;
	public static final int H = menu_wing;
	public static final int C = menu_festival;
	public static final int B = menu_event;
	public static final int z = menu_capshot;
	public static final int F = menu_items;
	public static final int A = menu_deliver;
	public static final int E = menu_npc;
	/**
	 * The role function names; h has no view ids for them, because the role menu builds its
	 * switches in code.
	 */
	public static final int ap = role_mana;
	public static final int am = role_invincible;
	public static final int ao = role_items;
	public static final int al = role_ammo;
	public static final int aq = role_money;
	public static final int an = role_safe;
	/**
	 * The item category names, then the NPC category names, each matching a category view id in h.
	 */
	public static final int Y = item_sword;
	public static final int W = item_tool;
	public static final int X = item_bow;
	public static final int ad = item_gun;
	public static final int aa = item_magic;
	public static final int ai = item_armor;
	public static final int af = item_vanity;
	public static final int ak = item_key;
	public static final int ae = item_mount;
	public static final int ab = item_other;
	public static final int S = item_christmas;
	public static final int U = item_fishing;
	public static final int ah = item_support;
	public static final int ag = item_summon;
	public static final int ac = item_potion;
	public static final int Z = item_material;
	public static final int T = item_dye;
	public static final int R = item_animal;
	public static final int Q = item_accessory;
	public static final int aj = item_wall;
	public static final int V = item_furniture;
	public static final int L = npc_town;
	public static final int I = npc_boss;
	public static final int K = npc_flying;
	public static final int O = npc_undead;
	public static final int N = npc_slime;
	public static final int J = npc_critter;
	public static final int M = npc_monster;
}
