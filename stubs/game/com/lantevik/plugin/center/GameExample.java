package com.lantevik.plugin.center;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lantevik.plugin.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The game's part, run as a user would: the game starts the plug-in, its icon is tapped, each menu
 * is opened, a role function is tried and a locked one offered for sale. Prints what each plug-in
 * window shows and writes the panel to target/panel.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameExample {

	@Test
	public void play() throws Exception {
		Robolectric.buildActivity(Game.class).setup();
		PluginEntry entry = PluginEntry.getInstance();
		entry.pluginManagerView.icon.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View panel = entry.pluginEntryView;
		System.out.println("== panel\n" + Game.texts(panel));
		int[] menus = { h.aC, h.az, h.aD, h.ay, h.ax, h.au, h.aB, h.aw, h.aA, h.av };
		for (int menu : menus) {
			panel.findViewById(menu).performClick();
			System.out.println("== " + Game.texts(panel.findViewById(menu)) + Game.texts(((FrameLayout) panel.findViewById(h.W)).getChildAt(0)));
		}
		panel.findViewById(h.aC).performClick();
		Game.withText(panel, "无限蓝").performClick();
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		System.out.println("== countdown overlay\n" + Game.texts(entry.countdownView));
		Bitmap bitmap = Bitmap.createBitmap(entry.pluginManagerView.getWidth(), entry.pluginManagerView.getHeight(), Bitmap.Config.ARGB_8888);
		entry.pluginManagerView.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/panel.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		entry.getAllFunction(1);
		System.out.println("== purchase dialog\n" + Game.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		entry.countdownView.timer.cancel();
	}
}
