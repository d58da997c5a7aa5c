/*
 * Holds one plug-in entry: the ids that tie it to its view and group, and the shop data and paid
 * flag that decide whether it may be used. isBought() also counts the shared all-functions
 * product, and h() adds a running trial, so every gate check goes through these two methods.
 */
package com.lantevik.plugin;

import android.content.Context;

import com.lantevik.plugin.center.ClientInterface;
import com.lantevik.plugin.center.PluginEntry;

/**
 * One entry of PluginEntryView's list: a menu (group 1), an item category (2), an NPC category (3)
 * or a role function (4), each sold as a commodity whose shop data the client fills in.
 */
public class a extends CommodityInfo {
	private int viewId;
	private int group;
	/** The game's number for a role function. */
	private int function;
	private String title = "";
	private String content = "";
	private int price;
	boolean bought;

	public a() {
		// No constructor keeps the Context or nameId, so the null passed here is never stored.
		this("", null, 0, 0, 0, "");
	}

	public a(String commodityId, Context context, int viewId, int group, int nameId, String name) {
		this(commodityId, context, viewId, group, nameId, name, 0);
	}

	public a(String commodityId, Context context, int viewId, int group, int nameId, String name, int function) {
		this.commodityId = commodityId;
		this.viewId = viewId;
		this.group = group;
		this.name = name;
		this.function = function;
	}

	/** The client's shop data for this commodity. */
	public void setShop(String goodsId, String title, String content, int price, int trialTime, int trialRemainCnt, int cooldown) {
		this.goodsId = goodsId;
		this.title = title;
		this.content = content;
		this.price = price;
		this.trialTime = trialTime;
		this.trialRemainCnt = trialRemainCnt;
		this.cooldown = cooldown;
	}

	/** The client answered an order of this commodity as paid. */
	public void setBought() {
		bought = true;
	}

	/** Bought, or the all-functions product is. */
	public boolean isBought() {
		// Reads PluginEntry's allFunction with no null check, so PluginEntry.init must have set it
		// first; the allFunction entry checks its own flag twice here.
		return bought || PluginEntry.getInstance().allFunction.bought;
	}

	public int g() {
		return viewId;
	}

	public int j() {
		return group;
	}

	public int getFunction() {
		return function;
	}

	/** 可用：已购买或正在试玩 */
	public boolean h() {
		// u() is the running trial's seconds left, so a trial with 1 second left still counts as
		// usable.
		return isBought() || u() > 0;
	}

	/** 是否全部功能商品 */
	public boolean p() {
		return ClientInterface.ALL_FUNCTION.equals(e());
	}

	public String n() {
		return title;
	}

	public String o() {
		return content;
	}

	/** 价格（分） */
	public int k() {
		return price;
	}
}
