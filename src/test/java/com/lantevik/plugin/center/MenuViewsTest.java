/*
 * Opens each menu through real taps and checks what reaches ShadowNativeUtils: role and game
 * switches add and remove their function or menu id, one-shot buttons log one call per tap until
 * c(0) turns the next tap into a dialog, and the screenshot is a PNG the size of the window.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CompoundButton;

import com.lantevik.plugin.a;
import com.lantevik.plugin.h;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;

public class MenuViewsTest extends PluginTest {

	@Test
	public void roleSwitchTurnsItsFunctionOnAndOff() {
		View safe = tap(open(h.aC), "安全领域");
		assertTrue(ShadowNativeUtils.functions.contains(4));
		safe.performClick();
		assertFalse(ShadowNativeUtils.functions.contains(4));
	}

	@Test
	public void gameSwitchIsOffAgainWhenTheMenuOpensUnusable() {
		CompoundButton game = (CompoundButton) tap(open(h.az), "游戏");
		assertTrue(ShadowNativeUtils.menus.contains("z2c7DqK1ha"));
		game.performClick();
		assertFalse(ShadowNativeUtils.menus.contains("z2c7DqK1ha"));
		// The third tap leaves the switch checked, so the unchecked state below comes from
		// reopening after c(0), not from a tap.
		game.performClick();
		open(h.az);
		assertTrue(game.isChecked());
		((a) game.getTag()).c(0);
		open(h.az);
		assertFalse(game.isChecked());
		assertFalse(ShadowNativeUtils.menus.contains("z2c7DqK1ha"));
	}

	@Test
	public void oneShotButtonsAskTheGameOncePerTapThroughTheGate() {
		Object[][] menus = { { h.aD, "翅膀", "UELQs11SAi" }, { h.ay, "节日", "pSzdnZLX7P" }, { h.ax, "事件", "aQw3YNR5pL" },
				{ h.aw, "传送", "ywMZkhOkU2" }, { h.au, "建造", "0UhmoN54LV" } };
		for (Object[] menu : menus) {
			String asked = "nativeSetMenu " + menu[2] + " true";
			View button = tap(open((Integer) menu[0]), (String) menu[1]);
			button.performClick();
			// There have been two taps so far, and each logs the same nativeSetMenu call.
			assertEquals(2, logged(asked));
			((a) entry.countdownView.countdown_list.lastElement()).c(0);
			button.performClick();
			assertEquals(2, logged(asked));
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshotWritesTheWindowAsPng() throws Exception {
		View capshot = open(h.av);
		tap(capshot, "截屏");
		// The second text line of the view is the path of the saved file.
		String path = Game.texts(capshot).split("\n")[1];
		Bitmap png = BitmapFactory.decodeStream(new FileInputStream(path));
		View window = PluginManagerView.currentActivity.getWindow().getDecorView();
		assertEquals(window.getWidth(), png.getWidth());
		assertEquals(window.getHeight(), png.getHeight());
	}
}
