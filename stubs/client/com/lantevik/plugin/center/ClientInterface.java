package com.lantevik.plugin.center;

import android.text.TextUtils;

import com.lantevik.plugin.CommodityInfo;
import com.lantevik.plugin.PluginLog;
import com.lantevik.plugin.a;

import java.util.Arrays;

/**
 * Stand-in for the client app that sells the commodities, reports events and downloads the beta
 * build. Its shop data and rewards are plain values; its billing answers every order unpaid unless
 * a test has called answerNextOrderPaid().
 */
public class ClientInterface {
	/** The all-functions product's commodity id. */
	public static final String ALL_FUNCTION = "all";
	/** Reward seconds: added to every trial, cut from every cooldown. */
	public static int addTryPlayTime = 30;
	public static int cutCoolDownTime = 30;
	static final int TRIALS = 1;
	private static boolean paid;

	/** Every commodity with an id: one trial of 60 s, a 120 s cooldown, 6.00 yuan. */
	public static void fill(a function) {
		if (!TextUtils.isEmpty(function.e()))
			function.setShop("goods_" + function.e(), function.f(), "<b>" + function.f() + "</b><br/>永久解锁", 600, 60, TRIALS, 120);
	}

	public static void refill(CommodityInfo function) {
		function.setTrialRemainCnt(TRIALS);
	}

	public static void actionForEvent(String... values) {
		PluginLog.b("event " + Arrays.toString(values));
	}

	public static void actionForEvent_PAY(String... values) {
		PluginLog.b("event " + Arrays.toString(values));
	}

	public static void order(a function, String channel) {
		PluginLog.b("order " + function.e() + " " + channel + (paid ? " paid" : " unpaid"));
		if (paid)
			function.setBought();
		paid = false;
	}

	/** Only a test calls this: the next order is answered paid. */
	public static void answerNextOrderPaid() {
		paid = true;
	}

	public static void cancel(String commodityId) {
		PluginLog.b("cancel " + commodityId);
	}

	public static void downloader() {
		PluginLog.b("downloader");
	}
}
