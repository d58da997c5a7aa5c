/*
 * Holds a sellable function's ids, name and trial settings, plus two volatile counters that
 * another thread writes while the UI thread reads them. Subclasses fill the protected fields. The
 * counters are set through c(int) and b(int), read through u() and t(), and shown as minutes and
 * seconds by l() and m().
 */
package com.lantevik.plugin;

/**
 * A sellable function with its timed trial: the client sets the trial seconds, the trials left and
 * the cooldown seconds; CountdownView's timer counts down the running trial and the cooldown.
 */
public class CommodityInfo {
	/**
	 * commodityId and goodsId start as an empty string, so their getters return non-null until a
	 * subclass overwrites them; name has no default.
	 */
	protected String commodityId = "";
	protected String name;
	protected String goodsId = "";
	protected int trialTime;
	protected int trialRemainCnt;
	protected int cooldown;
	/** Seconds left of the running trial and of the cooldown; written by the timer thread. */
	private volatile int countdownLeft;
	private volatile int cooldownLeft;

	/** 试玩时长（秒） */
	public int a() {
		return trialTime;
	}

	/** 剩余试玩次数 */
	public int b() {
		return trialRemainCnt;
	}

	public void setTrialRemainCnt(int trialRemainCnt) {
		this.trialRemainCnt = trialRemainCnt;
	}

	/** 冷却时长（秒） */
	public int r() {
		return cooldown;
	}

	public String e() {
		return commodityId;
	}

	public String f() {
		return name;
	}

	public String q() {
		return goodsId;
	}

	public int u() {
		return countdownLeft;
	}

	public void c(int seconds) {
		countdownLeft = seconds;
	}

	public int t() {
		return cooldownLeft;
	}

	/**
	 * Shares its name with b() but not its data: b() reads the trials left, while this writes the
	 * cooldown counter.
	 */
	public void b(int seconds) {
		cooldownLeft = seconds;
	}

	/** The running trial's seconds left as "mm:ss". */
	public String l() {
		return clock(countdownLeft);
	}

	/** The cooldown's seconds left as "mm:ss". */
	public String m() {
		return clock(cooldownLeft);
	}

	private static String clock(int seconds) {
		// For example, 125 seconds gives "02:05"; minutes are not wrapped at 60, so 6000 seconds
		// gives "100:00".
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
