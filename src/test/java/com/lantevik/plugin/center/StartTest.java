/*
 * Checks that the icon opens the panel with its ten menus, and that each menu shows its own view
 * class and the same object when opened again. Also checks that outside a world the icon opens
 * nothing.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.lantevik.plugin.h;
import com.lantevik.plugin.views.BuildView;
import com.lantevik.plugin.views.CapshotView;
import com.lantevik.plugin.views.DeliverView;
import com.lantevik.plugin.views.EventView;
import com.lantevik.plugin.views.FestivalView;
import com.lantevik.plugin.views.GameView;
import com.lantevik.plugin.views.NPCView;
import com.lantevik.plugin.views.PackView;
import com.lantevik.plugin.views.RoleView;
import com.lantevik.plugin.views.WingView;

import org.junit.Test;

public class StartTest extends PluginTest {

	@Test
	public void iconOpensPanelWhoseMenusShowTheirViews() {
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, entry.pluginManagerView.icon.getVisibility());
		assertEquals("角色\n游戏\n翅膀\n节日\n事件\n建造\n物品\n传送\nNPC\n截屏\n", Game.texts(panel));
		Object[][] menus = { { h.aC, RoleView.class }, { h.az, GameView.class }, { h.aD, WingView.class },
				{ h.ay, FestivalView.class }, { h.ax, EventView.class }, { h.au, BuildView.class }, { h.aB, PackView.class },
				{ h.aw, DeliverView.class }, { h.aA, NPCView.class }, { h.av, CapshotView.class } };
		for (Object[] menu : menus) {
			View view = open((Integer) menu[0]);
			assertEquals(menu[1], view.getClass());
			// A second open must reuse the view rather than build a new one.
			assertSame(view, open((Integer) menu[0]));
		}
	}

	@Test
	public void iconOpensNothingOutsideAWorld() {
		// start() already opened the panel, so it is sent back to the drag state first. With
		// inGame false, the next tap must leave the panel hidden and the state unchanged.
		entry.pluginManagerView.switchShowState(PluginManagerView.ShowState.ShowPlugView, PluginManagerView.ShowState.ShowDrag, false);
		ShadowNativeUtils.inGame = false;
		entry.pluginManagerView.icon.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(PluginManagerView.ShowState.ShowDrag, PluginManagerView.currentShow);
	}
}
