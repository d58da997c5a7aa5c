/*
 * A lazily created singleton that init(game) wires up. It builds the all-functions product and the
 * entry list, lets ClientInterface fill each with shop data, and then creates the window and the
 * countdown. init must run before useFunction, showPurchase or the timer callbacks, because they
 * all use the views it creates. trialEnd and cooldownEnd arrive on the timer thread; trialEnd
 * posts its work to the UI thread because it changes views.
 */
package com.lantevik.plugin.center;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

import com.lantevik.plugin.CommodityInfo;
import com.lantevik.plugin.a;
import com.lantevik.plugin.d;
import com.lantevik.plugin.entry.PluginEntryView;
import com.lantevik.plugin.toolbox.terra.R;

import java.util.HashMap;
import java.util.Vector;

/**
 * The class the game calls: getInstance().init(game) puts the plug-in over the game's Activity. It
 * is the menu panel's controller and the gate that every function goes through.
 */
public class PluginEntry implements d {
	private static PluginEntry instance;
	/** The client's settings: purchases offered, and the pay channels it supports. */
	public static boolean buy = true;
	public static String supportPayType = "showAlipay,showWeChatPay,showQQPay";
	/** The client's all-functions product. */
	public a allFunction;
	private Application targetApplication;
	private Context context;
	PluginManagerView pluginManagerView;
	PluginEntryView pluginEntryView;
	CountdownView countdownView;

	public static PluginEntry getInstance() {
		if (instance == null)
			instance = new PluginEntry();
		return instance;
	}

	public void init(Activity game) {
		targetApplication = game.getApplication();
		context = game;
		allFunction = new a(ClientInterface.ALL_FUNCTION, context, 0, 0, R.string.purchase_beta, context.getString(R.string.purchase_beta));
		ClientInterface.fill(allFunction);
		pluginEntryView = new PluginEntryView(context, targetApplication, this);
		// The window takes the panel, so pluginEntryView has to exist before this line.
		pluginManagerView = new PluginManagerView(game, pluginEntryView);
		// The entries are filled with shop data after the panel builds them and are handed back
		// through setListinfo, so the panel holds the filled entries.
		Vector listinfo = pluginEntryView.getListinfo();
		for (Object function : listinfo)
			ClientInterface.fill((a) function);
		pluginEntryView.setListinfo(listinfo);
		// Created last; useFunction and PluginManagerView.switchShowState read countdownView, so
		// neither may run before init finishes.
		countdownView = new CountdownView(context, pluginManagerView);
	}

	public Application getTargetApplication() {
		return targetApplication;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The gate: true when the function may be used now. A locked function with a trial left and no
	 * cooldown running spends one trial; otherwise the purchase dialog opens.
	 */
	public boolean useFunction(a function) {
		if (function.h())
			return true;
		// For example, with 2 trials and a cooldown of 0, the trials drop to 1 and the countdown
		// starts. With 30 seconds of cooldown left, the purchase dialog opens even though trials
		// remain.
		if (function.b() > 0 && function.t() == 0) {
			function.setTrialRemainCnt(function.b() - 1);
			countdownView.addDataCountDown(function);
			return true;
		}
		showPurchase(function, 1);
		return false;
	}

	/** The purchase dialog; from is 0 from the countdown overlay, 1 from the menu. */
	public void showPurchase(a function, int from) {
		// Built on PluginManagerView.currentActivity, which the window's constructor sets during
		// init.
		AlertDialog dialog = new AlertDialog.Builder(PluginManagerView.currentActivity).create();
		dialog.setView(new PurchaseView2(context, function, dialog, from));
		dialog.show();
	}

	public void getAllFunction(int from) {
		showPurchase(allFunction, from);
	}

	/** On the timer thread: the trial ran out, so the function is turned off. */
	public void trialEnd(final CommodityInfo function) {
		// Views may be changed only on the UI thread, so the close is posted through the panel.
		pluginEntryView.post(new Runnable() {
			public void run() {
				pluginEntryView.closeFunction((a) function);
			}
		});
	}

	/** On the timer thread: the cooldown is over and the client gives the trials back. */
	public void cooldownEnd(CommodityInfo function) {
		ClientInterface.refill(function);
	}

	public void dialog(HashMap map) {
		// Neither button has a listener, so either one just dismisses the dialog; a missing map
		// key gives a null text.
		new AlertDialog.Builder(PluginManagerView.currentActivity).setTitle((String) map.get("title"))
				.setMessage((String) map.get("msg")).setPositiveButton((String) map.get("confirm"), null)
				.setNegativeButton((String) map.get("close"), null).show();
	}
}
