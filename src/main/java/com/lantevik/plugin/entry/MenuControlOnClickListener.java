/*
 * Handles clicks on PluginEntryView's menu buttons, choosing the menu by comparing the view id
 * with the ids in h. Each branch keeps its submenu in a field of the owner and hands it to
 * addMenuViewToContainer. Menus sold as commodities get their entry from getCom(id); the role menu
 * gets the owner's roleList, and the capture, items and NPC menus take no entry. Ids not listed
 * here are ignored.
 */
package com.lantevik.plugin.entry;

import android.view.View;

import com.lantevik.plugin.a;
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

/**
 * Each submenu is created on its first click and then reused, so its state carries over when menus
 * are switched.
 */
class MenuControlOnClickListener implements View.OnClickListener {
	final PluginEntryView owner;

	MenuControlOnClickListener(PluginEntryView pluginEntryView) {
		owner = pluginEntryView;
	}

	public void onClick(View v) {
		int id = v.getId();

		if (id == h.au) {
			if (owner.buildView == null)
				owner.buildView = new BuildView(owner.getContext(), owner.getCom(id));
			owner.addMenuViewToContainer(owner.buildView);
		} else if (id == h.aC) {
			// RoleView adds its switches from roleList only while it is constructed, so entries
			// added to the list later do not appear.
			if (owner.subRoleView == null)
				owner.subRoleView = new RoleView(owner.getContext(), owner.roleList);
			owner.addMenuViewToContainer(owner.subRoleView);
		} else if (id == h.az) {
			// If no entry matches, each getCom call returns a separate new a, so top and the one
			// handed to GameView are then different objects.
			a top = owner.getCom(id);
			if (owner.subGameView == null){
				owner.subGameView = new GameView(owner.getContext(), owner.getCom(id));
			}
			// Runs on every opening of this menu, including the first.
			if(!top.h()){
				// closeFunction finds the switch by comparing its tag with equals, so this
				// unchecks it only when top is the same entry GameView was given. Unchecking sends
				// "off" to the game through GameView.set.
				owner.subGameView.closeFunction(top);
			}
			owner.addMenuViewToContainer(owner.subGameView);
		} else if (id == h.aD) {
			if (owner.wingView == null)
				owner.wingView = new WingView(owner.getContext(), owner.getCom(id));
			owner.addMenuViewToContainer(owner.wingView);
		} else if (id == h.ay) {
			if (owner.festivalView == null)
				owner.festivalView = new FestivalView(owner.getContext(), owner.getCom(id));
			owner.addMenuViewToContainer(owner.festivalView);
		} else if (id == h.ax) {
			if (owner.eventView == null)
				owner.eventView = new EventView(owner.getContext(), owner.getCom(id));
			owner.addMenuViewToContainer(owner.eventView);
		} else if (id == h.av) {
			// CapshotView gets no commodity, so its capture button never goes through the gate.
			if (owner.capshotView == null)
				owner.capshotView = new CapshotView(owner.getContext());
			owner.addMenuViewToContainer(owner.capshotView);
		} else if (id == h.aB) {
			// init() already created packView and npcView, so these null checks only matter if the
			// fields are cleared later.
			if (owner.packView == null)
				owner.packView = new PackView(owner.getContext());
			owner.addMenuViewToContainer(owner.packView);
		} else if (id == h.aw) {
			if (owner.deliverView == null)
				owner.deliverView = new DeliverView(owner.getContext(), owner.getCom(id));
			owner.addMenuViewToContainer(owner.deliverView);
		} else if (id == h.aA) {
			if (owner.npcView == null)
				owner.npcView = new NPCView(owner.getContext());
			owner.addMenuViewToContainer(owner.npcView);
		}
	}
}
