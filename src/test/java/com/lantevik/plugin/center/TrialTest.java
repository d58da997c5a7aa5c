/*
 * Checks the trial, cooldown and purchase gate and the countdown overlay that shows them. The
 * tests wait real time and idle the main looper so that timer ticks land. Held parks the timer
 * thread inside a u() or t() call, so a list change made on the main thread lands mid-tick. The
 * other tests cover the order of useFunction's answers, the overlay's buttons, drag limits,
 * outside-touch collapse and the beta offer.
 */
package com.lantevik.plugin.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.lantevik.plugin.a;
import com.lantevik.plugin.h;
import com.lantevik.plugin.j;
import com.lantevik.plugin.toolbox.terra.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class TrialTest extends PluginTest {

	@Test
	public void roleTrialRunsOutThenCoolsDownUntilItsTrialIsBack() throws Exception {
		CompoundButton mana = (CompoundButton) tap(open(h.aC), "无限蓝");
		a function = (a) mana.getTag();
		assertTrue(ShadowNativeUtils.functions.contains(2));
		tick();
		String overlay = Game.texts(entry.countdownView);
		// The 60 s trial plus the 30 s reward is 90 s, or 01:30; one tick later the overlay reads
		// 01:29, hence the 01:2 prefix.
		assertTrue(overlay, overlay.contains("无限蓝\n01:2") && overlay.contains("时长60秒 +30秒"));
		// After c(1) the next tick ends the trial: the switch unchecks, function 2 goes off and
		// the function joins the cooldown list.
		function.c(1);
		tick();
		assertFalse(mana.isChecked());
		assertFalse(ShadowNativeUtils.functions.contains(2));
		assertTrue(entry.countdownView.cooldown_list.contains(function));
		overlay = Game.texts(entry.countdownView);
		// The 120 s cooldown less the 30 s cut is 90 s, shown as 01:xx.
		assertTrue(overlay, overlay.contains("无限蓝\n01:") && overlay.contains("时长120秒 -30秒"));
		function.b(1);
		tick();
		assertFalse(entry.countdownView.cooldown_list.contains(function));
		assertEquals(1, function.b());
	}

	/** A function whose next countdown or cooldown read on the timer thread waits for the test. */
	static class Held extends a {
		/**
		 * Both semaphores start without permits: the timer thread releases reached once it is
		 * parked, then waits on go until the test releases it.
		 */
		final Semaphore reached = new Semaphore(0), go = new Semaphore(0);
		/**
		 * Set on the test thread, then read and cleared on the timer thread.
		 */
		volatile boolean hold;

		Held() {
			super("held", null, 0, 4, j.am, "无敌", 3);
		}

		@Override
		public int u() {
			pause();
			return super.u();
		}

		@Override
		public int t() {
			pause();
			return super.t();
		}

		void pause() {
			// Only the timer thread parks, so u() and t() calls on the main thread pass straight
			// through. Clearing hold first means each during() parks just one read.
			if (hold && Looper.myLooper() != Looper.getMainLooper()) {
				hold = false;
				reached.release();
				go.acquireUninterruptibly();
			}
		}

		/** Holds the tick at its next read of this function, runs the change, then lets it go. */
		void during(Runnable change) throws InterruptedException {
			hold = true;
			assertTrue(reached.tryAcquire(5, TimeUnit.SECONDS));
			try {
				change.run();
			} finally {
				// The release sits in finally so a failing change never leaves the timer thread
				// parked.
				go.release();
			}
			tick();
		}
	}

	@Test
	public void tickGoesOnWhileTheUiThreadChangesItsLists() throws Exception {
		CountdownView overlay = entry.countdownView;
		Held held = new Held();
		ClientInterface.fill(held);
		overlay.addDataCountDown(held);
		a[] mana = new a[1];
		// The role menu opens and mana is switched on while a tick is parked inside held's read.
		held.during(() -> mana[0] = (a) tap(open(h.aC), "无限蓝").getTag());
		// A u() value under 90, the trial's 60 s plus 30 s, shows the tick went on after the
		// pause.
		assertTrue("counting down", mana[0].u() < 90);
		held.setTrialRemainCnt(0);
		overlay.addDataCoolDown(held);
		shadowOf(Looper.getMainLooper()).idle();
		mana[0].c(1);
		held.during(() -> shadowOf(Looper.getMainLooper()).idle());
		assertTrue(overlay.cooldown_list.contains(mana[0]));
		// A t() value below r() less the 30 s cut means the cooldown ticked after the mid-tick
		// change.
		assertTrue("cooling down", mana[0].t() < mana[0].r() - ClientInterface.cutCoolDownTime);
	}

	@Test
	public void gateUsesTrialsThenOffersThePurchase() {
		a function = new a("test", entry.getContext(), 0, 4, j.am, "无敌", 3);
		ClientInterface.fill(function);
		// With b(10) the gate refuses and opens a dialog, and b() then reads 1.
		function.b(10);
		assertFalse("cooling down", entry.useFunction(function));
		assertEquals(1, function.b());
		ShadowDialog.getLatestDialog().dismiss();
		function.b(0);
		assertTrue("trial", entry.useFunction(function));
		assertEquals(0, function.b());
		// 90 is the 60 s trial plus the 30 s reward.
		assertEquals(90, function.u());
		assertTrue(entry.countdownView.countdown_list.contains(function));
		assertTrue("usable", entry.useFunction(function));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		function.c(0);
		assertFalse("no trial", entry.useFunction(function));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void roundButtonsSwitchListsDragMovesOutsideTouchCollapses() {
		CountdownView overlay = entry.countdownView;
		tap(open(h.aC), "无敌");
		a cooling = (a) tap(open(h.aC), "无限蓝").getTag();
		cooling.setTrialRemainCnt(0);
		overlay.addDataCoolDown(cooling);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		overlay.findViewById(R.id.cb_cooldown).performClick();
		assertEquals(View.VISIBLE, overlay.cool_ll.getVisibility());
		assertEquals(View.GONE, overlay.count_ll.getVisibility());
		overlay.findViewById(R.id.cb_countdown).performClick();
		assertEquals(View.VISIBLE, overlay.count_ll.getVisibility());
		assertEquals(View.GONE, overlay.cool_ll.getVisibility());

		View round = overlay.findViewById(R.id.cb_countdown);
		int[] moves = { MotionEvent.ACTION_DOWN, 0, MotionEvent.ACTION_MOVE, 100, MotionEvent.ACTION_MOVE, 100 };
		for (int n = 0; n < moves.length; n += 2)
			round.dispatchTouchEvent(MotionEvent.obtain(0, 0, moves[n], 0, moves[n + 1], 0));
		assertEquals(100, ((WindowManager.LayoutParams) overlay.getLayoutParams()).y);
		// A move far below the window is held back so that the overlay's bottom meets the window's
		// bottom.
		round.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 5000, 0));
		View window = PluginManagerView.currentActivity.getWindow().getDecorView();
		assertEquals(window.getHeight() - overlay.getHeight(), ((WindowManager.LayoutParams) overlay.getLayoutParams()).y);

		long now = SystemClock.uptimeMillis();
		// An outside touch hides the content at once, and the panel is gone once the looper has
		// run 700 ms.
		entry.pluginManagerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertEquals(View.GONE, overlay.contentLayout.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, entry.pluginManagerView.icon.getVisibility());
	}

	@Test
	public void betaButtonOffersAllFunctionsFromTheOverlay() {
		entry.countdownView.findViewById(R.id.count_beta).performClick();
		View dialog = dialog();
		assertTrue(Game.texts(dialog).startsWith("关闭\n全部功能\n"));
		dialog.findViewById(R.id.purchase_close).performClick();
		assertEquals(1, logged("[[MOD]ACTION_CANCEL, goods_all, all, [MOD]ACTION_SHOWTIME]"));
	}
}
