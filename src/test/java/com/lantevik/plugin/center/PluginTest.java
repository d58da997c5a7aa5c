/*
 * Base class for the plug-in tests: each test starts with cleared game state and the panel open,
 * and ends with the countdown timer cancelled. The helpers open menus by id, tap views by their
 * text, wait real time for the purchase guard or the timer, and count log lines.
 */
package com.lantevik.plugin.center;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.lantevik.plugin.a;
import com.lantevik.plugin.h;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the game stand-in, which starts the plug-in, and taps its icon. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
	PluginEntry entry;
	View panel;

	@Before
	public void start() {
		// The shadow's sets are static, so without this reset one test's switches would leak into
		// the next.
		ShadowNativeUtils.reset();
		Robolectric.buildActivity(Game.class).setup();
		entry = PluginEntry.getInstance();
		panel = entry.pluginEntryView;
		entry.pluginManagerView.icon.performClick();
	}

	@After
	public void stop() {
		// The timer ticks on its own thread and would keep running past the end of the test.
		entry.countdownView.timer.cancel();
	}

	/** Taps a menu button and returns the view it shows. */
	View open(int menu) {
		panel.findViewById(menu).performClick();
		// The chosen menu's view is the first child of the FrameLayout found by h.W.
		return ((FrameLayout) panel.findViewById(h.W)).getChildAt(0);
	}

	static View tap(View root, String text) {
		View view = Game.withText(root, text);
		view.performClick();
		return view;
	}

	/** Switches a role function on with no trial left: the purchase dialog opens. */
	a tryLocked(String name) {
		CompoundButton toggle = (CompoundButton) Game.withText(open(h.aC), name);
		a function = (a) toggle.getTag();
		function.setTrialRemainCnt(0);
		toggle.performClick();
		return function;
	}

	static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Taps a pay channel once the purchase dialog's repeated-tap guard has let go. */
	static void pay(View dialog, int channel) throws InterruptedException {
		Thread.sleep(500);
		dialog.findViewById(channel).performClick();
	}

	/** Lets the countdown overlay's timer tick. */
	static void tick() throws InterruptedException {
		// The sleep gives the timer thread real time to tick; idleFor then runs what is queued on
		// the main looper.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** How many log lines of the plug-in and the stand-ins hold the text. */
	static int logged(String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg.contains(text))
				count++;
		return count;
	}
}
