/*
 * Tests the item and NPC menus under Robolectric, using open, tap, dialog and pay from PluginTest
 * and the ids that ShadowNativeUtils records. Each test opens a menu by its id in h, taps a
 * category button by its text, clicks list rows, and checks both what reached the native layer and
 * the row texts.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lantevik.plugin.h;
import com.lantevik.plugin.toolbox.terra.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ItemsTest extends PluginTest {

	static String row(ListView list, int position) {
		// Builds a fresh row through the adapter, so the text can be compared including any check
		// mark.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void itemCategoryListsItsItemsAndATapGivesOne() {
		View pack = open(h.aB);
		ListView list = pack.findViewById(R.id.item_list);
		tap(pack, "锄斧");
		assertEquals("铁镐", row(list, 0));
		tap(pack, "刀剑");
		assertEquals(3, list.getCount());
		// Position 1 is the second row; its id 24 must be the only one given, and only that row
		// gains the mark.
		list.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList(24), ShadowNativeUtils.items);
		assertEquals("铁阔剑|木剑 ✓|星怒", row(list, 0) + "|" + row(list, 1) + "|" + row(list, 2));
	}

	@Test
	public void npcCategoryListsItsNpcsAndATapSpawnsOne() {
		View npc = open(h.aA);
		ListView list = npc.findViewById(R.id.item_list);
		tap(npc, "史来姆");
		list.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList(147), ShadowNativeUtils.npcs);
		assertEquals("冰雪史莱姆 ✓", row(list, 2));
	}

	@Test
	public void noTrialItemIsGivenOnlyOnceTheCategoryIsBought() throws Exception {
		View pack = open(h.aB);
		ListView list = pack.findViewById(R.id.item_list);
		tap(pack, "枪炮");
		list.performItemClick(null, 0, 0);
		// Position 0 passes the gate and is given; position 2 is a noTrial item, so it opens the
		// dialog and nothing is given.
		list.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList(95), ShadowNativeUtils.items);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Makes the client treat the next order as paid, so paying marks the category as bought.
		ClientInterface.answerNextOrderPaid();
		pay(dialog(), R.id.purchase_btn_alipay);
		list.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList(95, 98), ShadowNativeUtils.items);
		// The paid tap opens no new dialog, so the latest one is still the purchase dialog that
		// closed after payment.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
