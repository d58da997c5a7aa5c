/*
 * Drives the purchase dialog that opens when a role function with no trial left is switched on,
 * and the data check at start. It checks the dialog's texts and the events and ClientInterface
 * calls logged for an order, a close and an outside tap. It also checks the unlock after a paid
 * order and when the data-error dialog appears.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lantevik.plugin.a;
import com.lantevik.plugin.toolbox.terra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class PurchaseTest extends PluginTest {

	@Test
	public void dialogShowsCommodityAndReportsOrderCancelAndOutsideTap() throws Exception {
		a function = tryLocked("无敌");
		View dialog = dialog();
		assertEquals("关闭\n无敌\n无敌\n永久解锁\n下载全部功能版\n支付宝\n\t￥6.00\n微信\n\t￥6.00\nQQ\n\t￥6.00\n", Game.texts(dialog));
		pay(dialog, R.id.purchase_btn_wechat);
		// A second tap on another channel must not order again, so every line below is logged
		// once.
		dialog.findViewById(R.id.purchase_btn_qq).performClick();
		assertEquals(1, logged("[[MOD]ACTION_PAY, ORDER, goods_1IjYpIEgTg, 1IjYpIEgTg, wechat]"));
		assertEquals(1, logged("order 1IjYpIEgTg"));
		assertEquals(1, logged("order 1IjYpIEgTg wechat unpaid"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// ClientInterface answered this order unpaid, so h() still returns false.
		assertFalse(function.h());

		tryLocked("无敌");
		dialog().findViewById(R.id.purchase_close).performClick();
		assertEquals(1, logged("[[MOD]ACTION_CANCEL, goods_1IjYpIEgTg, 1IjYpIEgTg]"));
		tryLocked("无敌");
		((View) dialog().findViewById(R.id.purchase_close).getParent().getParent()).performClick();
		assertEquals(1, logged("cancel 1IjYpIEgTg"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A bare new a() gets the network error text instead of an offer.
		entry.showPurchase(new a(), 1);
		assertEquals("关闭\n网络错误，请稍后重试\n", Game.texts(dialog()));
	}

	@Test
	public void paidOrderUnlocksItsFunctionAndAllFunctionsEvery() throws Exception {
		a invincible = tryLocked("无敌");
		ClientInterface.answerNextOrderPaid();
		pay(dialog(), R.id.purchase_btn_alipay);
		assertTrue(invincible.h());
		a mana = tryLocked("无限蓝");
		assertFalse(mana.h());
		// The latest dialog is now the all-functions offer, so the paid order here unlocks mana as
		// well.
		entry.getAllFunction(1);
		ClientInterface.answerNextOrderPaid();
		pay(dialog(), R.id.purchase_btn_qq);
		assertTrue(mana.h());
		assertTrue(entry.useFunction(mana));
		assertEquals(0, mana.b());
	}

	@Test
	public void dataCheckAsksOnlyWhenPrefsExistWithoutTheOgg() throws Exception {
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Context game = entry.getTargetApplication();
		File prefs = new File(game.getFilesDir().getParent(), "shared_prefs/com.codeglue.terraria.Terraria.xml");
		prefs.getParentFile().mkdirs();
		prefs.createNewFile();
		stop();
		Robolectric.buildActivity(Game.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Data Error", shadowOf(dialog).getTitle());
		assertEquals("游戏数据不完整，请重新安装游戏数据包", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("关闭", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// Once the ogg file also exists, a new start shows no dialog, so the latest dialog is
		// still the first one.
		new File(game.getExternalFilesDir(null).getParent(), "Music_2.ogg").createNewFile();
		stop();
		Robolectric.buildActivity(Game.class).setup();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
