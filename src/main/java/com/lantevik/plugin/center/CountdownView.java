/*
 * Shows an overlay window, added through the PluginManagerView's WindowManager, that lists items
 * in two timed lists: a countdown list and a cooldown list. A java.util.Timer ticks once a second
 * off the UI thread and lowers each entry's counter. When an entry's countdown ends,
 * addDataCoolDown may move it into the cooldown list; when its cooldown ends, it is dropped. Each
 * tick then posts a runnable to the UI thread that refreshes the two toggle buttons, the size
 * labels, the visible panel and both adapters. Toggle clicks choose the panel, a touch outside
 * collapses it, and DragListener moves the window vertically.
 */
package com.lantevik.plugin.center;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantevik.plugin.CommodityInfo;
import com.lantevik.plugin.PluginLog;
import com.lantevik.plugin.center.PluginManagerView.ShowState;
import com.lantevik.plugin.toolbox.terra.R;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Acts as the click listener for the toggle and beta buttons, and as the touch listener for
 * pmView.
 */
public class CountdownView extends LinearLayout implements View.OnClickListener, View.OnTouchListener{

	/**
	 * Runs the one-second tick started in initCountDown.
	 */
	public Timer timer;
	
	public LinearLayout cool_ll,count_ll;
	private LinearLayout  cb_toggle;
	
	/**
	 * Walked on the timer thread through a copy, as the UI thread adds and removes entries meanwhile;
	 * entries that end on a tick are removed later in runnables posted to the UI thread.
	 */
	public Vector countdown_list = new Vector();
	/**
	 * Entries leave this list either in the tick's posted runnable, once their cooldown ends, or
	 * in addDataCoolDown, when an entry with the same e() replaces them.
	 */
	public Vector cooldown_list = new Vector();
	
	public FrameLayout contentLayout;

	/**
	 * These are the collapsed toggle buttons; each one is shown only while its list is non-empty,
	 * and each also serves as a drag handle.
	 */
	RelativeLayout cb_countdown,  cb_cooldown;
	WindowManager.LayoutParams layoutParams;
	PluginManagerView pmView;
	/**
	 * Both adapters read the lists directly, so any change to a list must be followed by
	 * notifyDataSetChanged on the UI thread.
	 */
	public CountAdapter countAdapter =new CountAdapter(this);
	public CoolAdapter coolAdapter = new CoolAdapter(this);
	
	enum State{
		COUNT,COOL
	}
	
	/**
	 * Selects which panel, count_ll or cool_ll, the tick shows; the tick flips it to the other
	 * list when the selected one is empty.
	 */
	public State currentState =State.COUNT;
	
	public CountdownView(Context context,PluginManagerView pmView) {
		super(context);
		this.pmView=pmView;
		initCountDown();
	}

	private void initCountDown() {
		layoutParams = new WindowManager.LayoutParams();
		// With Gravity.RIGHT, layoutParams.x is counted from the right edge of the screen.
		layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_FOCUSABLE keeps key input with the window behind the overlay.
		layoutParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type=WindowManager.LayoutParams.LAST_SUB_WINDOW;
		this.inflate(getContext(),R.layout.plugin_dialog_countdown, this);
		
		contentLayout = (FrameLayout) this.findViewById(R.id.content_ll);
		
		count_ll=(LinearLayout) findViewById(R.id.count_ll);
		cool_ll=(LinearLayout) findViewById(R.id.cool_ll);
		
		ListView count_list=(ListView) findViewById(R.id.count_list);
		ListView cool_list=(ListView) findViewById(R.id.cool_list);
		
		count_list.setAdapter(countAdapter);
		cool_list.setAdapter(coolAdapter);
		
		TextView count_beta_tip=(TextView) findViewById(R.id.count_beta_tip);
		String s =  PluginEntry.getInstance().getContext().getResources().getString(R.string.countdown_tip);
		// Colours the tip from its first "(" to the end of the string.
		setForegroundColorSpan(count_beta_tip, s,R.color.trial_green, "(");
		
		findViewById(R.id.count_beta).setOnClickListener(this);
		findViewById(R.id.cool_beta).setOnClickListener(this);
		
		findViewById(R.id.count_gift).setVisibility(PluginEntry.buy?View.VISIBLE:View.GONE);
		findViewById(R.id.cool_gift).setVisibility(PluginEntry.buy?View.VISIBLE:View.GONE);
	
		cb_toggle = (LinearLayout) findViewById(R.id.cb_toggle);
		
		
		cb_countdown = (RelativeLayout) findViewById(R.id.cb_countdown );
		cb_cooldown = (RelativeLayout) findViewById(R.id.cb_cooldown );
		// Each button gets its own DragListener, so their drag states are kept apart.
		cb_countdown.setOnTouchListener(new DragListener(this));
		cb_cooldown.setOnTouchListener(new DragListener(this));
		
		cb_countdown.setOnClickListener(this);
		cb_cooldown.setOnClickListener(this);
		
		// Everything starts hidden until the first tick or addDataCountDown shows it.
		cb_countdown.setVisibility(View.GONE);
		cb_cooldown.setVisibility(View.GONE);
		
		count_ll.setVisibility(View.GONE);
		cool_ll.setVisibility(View.GONE);
		
		//add to windowmanager
		if(pmView!=null){
			PluginLog.c("countdown"+pmView.wm);
			// From here on, touches on pmView reach this class's onTouch.
			pmView.setOnTouchListener(this);
			pmView.wm.addView(this, layoutParams);
		}
		
		// Spins the view forever, one full turn every 3 seconds.
		ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.an1), "Rotation", 0,360);
		animator.setDuration(3000);
		animator.setRepeatCount(Animation.INFINITE);
		animator.setRepeatMode(Animation.INFINITE);
		animator.start();
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(findViewById(R.id.an2), "Rotation", 0,360);
		animator2.setDuration(3000);
		animator2.setRepeatCount(Animation.INFINITE);
		animator2.setRepeatMode(Animation.INFINITE);
		animator2.start();

		// The first tick runs after 100 ms and the rest every 1000 ms, all on the Timer's own
		// thread, so views are touched only inside post().
		timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				
				// Holds at most one ended cooldown entry per tick; the posted runnable removes it
				// from the list.
				CommodityInfo ended = null;
				if (!countdown_list.isEmpty()) {
					Iterator<CommodityInfo> iterator = new Vector<CommodityInfo>(countdown_list).iterator();
					while (iterator.hasNext()) {
						CommodityInfo commodityInfo1 = iterator.next();
						// Only the first entry that reaches 1 ends on a given tick; because of the
						// break, entries after it are not decremented until the next tick. An
						// entry whose u() is 0 or less matches neither branch, so an entry waiting
						// for its posted removal is not ended twice.
						if (commodityInfo1.u() == 1) {
							commodityInfo1.c(0);
							
							// The removal from countdown_list happens in a posted runnable; this
							// loop walks a copy, so that change cannot break it.
							addDataCoolDown(commodityInfo1);
							// trialEnd runs on the timer thread, before the posted runnable moves
							// the entry into the cooldown list.
							PluginEntry.getInstance().trialEnd(commodityInfo1);
							
							break;
						} else if (commodityInfo1.u() > 1) {
							commodityInfo1.c(commodityInfo1.u() - 1);
						}
					}
				}
				
				if (!cooldown_list.isEmpty()) {
					Iterator<CommodityInfo> iterator = new Vector<CommodityInfo>(cooldown_list).iterator();
					while (iterator.hasNext()) {
						CommodityInfo commodityInfo1 = iterator.next();
						// Applies the same rule to cooldowns, using t() and b(int).
						if (commodityInfo1.t() == 1) {
							commodityInfo1.b(0);
							ended = commodityInfo1;
							PluginEntry.getInstance().cooldownEnd(commodityInfo1);
							break;
						} else if (commodityInfo1.t() > 1) {
							commodityInfo1.b(commodityInfo1.t() - 1);
						}
					}
				}
				final CommodityInfo cooldown = ended;
				// This runnable is queued behind any runnable that addDataCoolDown posted during
				// this tick, so it sees the lists after that move.
				post(new Runnable() {
					
					@Override
					public void run() {
						try {
							if (cooldown != null) {
								cooldown_list.remove(cooldown);
							}
							// Once both lists are empty the whole overlay hides; a later tick that
							// finds entries again shows it at the end of the else branch.
							if (cooldown_list.isEmpty() && countdown_list.isEmpty()) {
								CountdownView.this.setVisibility(View.GONE);
							} else {
								cb_countdown.setVisibility(countdown_list.isEmpty()?View.GONE:View.VISIBLE);
								cb_cooldown.setVisibility(cooldown_list.isEmpty()?View.GONE:View.VISIBLE);
								// While the panel is collapsed only one button stays visible, and
								// the countdown button is preferred.
								if (contentLayout.getVisibility() == View.GONE && cb_countdown.getVisibility() == View.VISIBLE) {
									
									cb_cooldown.setVisibility(View.GONE);
								} 
								StrokeTextView count_size=(StrokeTextView) findViewById(R.id.count_size);
								count_size.setText(" "+String.valueOf(countdown_list.size())+" ");
								
								StrokeTextView cool_size=(StrokeTextView) findViewById(R.id.cool_size);
								cool_size.setText(" "+String.valueOf(cooldown_list.size())+" ");
								
								// Example: with the state at COUNT, an empty countdown list and
								// one cooldown entry, count_ll is hidden, the state becomes COOL,
								// and the next block shows cool_ll. In the opposite case the state
								// becomes COUNT, and count_ll appears on the next tick.
								count_ll.setVisibility(currentState==State.COUNT?View.VISIBLE:View.GONE);
								if (count_ll.getVisibility() == View.VISIBLE && countdown_list.isEmpty()) {
									count_ll.setVisibility(View.GONE);
									currentState=State.COOL;
								
								}
								
								cool_ll.setVisibility(currentState==State.COOL?View.VISIBLE:View.GONE);
								if (cool_ll.getVisibility() == View.VISIBLE && cooldown_list.isEmpty()) {
									cool_ll.setVisibility(View.GONE);
									currentState=State.COUNT;
								
								}
								countAdapter.notifyDataSetChanged();
								coolAdapter.notifyDataSetChanged();
								setVisibility(View.VISIBLE);
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						} 
					
						
					}
				});

			}
		}, 100, 1000);
		
	}

	
	/**
	 * Colours the text from the first occurrence of mark to the end. Example: with the text
	 * "abc(de)" and the mark "(", the span covers "(de)". The mark must occur in the text, because
	 * indexOf returns -1 otherwise and setSpan rejects that start.
	 */
	final void setForegroundColorSpan(TextView tv,String fullString,int color ,String mark){
		SpannableString ss = new SpannableString(fullString);
		ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(color));
		ss.setSpan(fcs, fullString.indexOf(mark), fullString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss);
	}

	/**
	 * Each coordinate is the start plus the offset, clamped to the range 0 to calc. Example: with
	 * y=100, starty=-150 and calcY=900, max(0,-50) gives 0.
	 */
	final void updateLayout(int x, int y,int startx,int starty, int calcX, int calcY) {

		layoutParams.x=Math.min(calcX, Math.max(0, startx + x));
		layoutParams.y=Math.min(calcY, Math.max(0, starty +y));
		setLayoutParams(layoutParams);
		if (pmView != null) {
			pmView.wm.updateViewLayout(this, layoutParams);
		}
		// Re-reads the params that the view now holds, so the next call starts from what was
		// applied.
		layoutParams=(WindowManager.LayoutParams) getLayoutParams();
	}

	/**
	 * Runs on the UI thread through post(), whatever thread calls it. The entry always leaves the
	 * countdown list. It enters the cooldown list only when b() is at most 0 and r() is above 0,
	 * replacing any entry with an equal e().
	 */
	public void addDataCoolDown(final CommodityInfo commodityInfo) {
		
		PluginLog.b("addcooldown" + commodityInfo.f());
		post(new Runnable() {

			@Override
			public void run() {
				
				countdown_list.remove(commodityInfo);

				if (commodityInfo.b() <= 0) {
					PluginLog.b("getTrialRemainCnt" + commodityInfo.b());
					if (commodityInfo.r() > 0) {
						PluginLog.b("getCooldown" + commodityInfo.r());
							if (!cooldown_list.isEmpty()) {
								Iterator<CommodityInfo> iterator = cooldown_list
										.iterator();
								while (iterator.hasNext()) {
									CommodityInfo commodityInfo1 = iterator
											.next();
									if (commodityInfo1.e().equals(commodityInfo.e())) {
										cooldown_list.remove(commodityInfo1);
										break;
									}
								}
							}
							PluginLog.b("cooldown_list" + cooldown_list.size());
							// Example: with r()=60 and cutCoolDownTime=10, the entry is stored
							// with b(50).
							commodityInfo.b(commodityInfo.r()-ClientInterface.cutCoolDownTime);
							cooldown_list.add(commodityInfo);
							ClientInterface.actionForEvent(
									"[MOD]ACTION_SHOWTIME",
									commodityInfo.q(),
									commodityInfo.e());
							cb_cooldown.setVisibility(View.VISIBLE);
						
					}
				}
		

			}
		});
	}
	
	/**
	 * Touches views, so it must be called on the UI thread. Any entry with an equal e() is
	 * replaced, keeping one entry per e(). Example: with a()=300 and addTryPlayTime=60, the entry
	 * is stored with c(360).
	 */
	public void addDataCountDown(CommodityInfo commodityInfo) {
		if (!countdown_list.isEmpty()) {
			Iterator<CommodityInfo> iterator = countdown_list
					.iterator();
			while (iterator.hasNext()) {
				CommodityInfo commodityInfo1 = iterator
				.next();
				if (commodityInfo1.e().equals(commodityInfo.e())) {
					countdown_list.remove(commodityInfo1);
					break;
				}
			}
		}
		commodityInfo.c(commodityInfo.a()+ClientInterface.addTryPlayTime);
		countdown_list.add(commodityInfo);
		ClientInterface.actionForEvent(
				"[MOD]ACTION_SHOWTIME",
				commodityInfo.q(),
				commodityInfo.e());
		// A new countdown always opens the panel on the count list.
		currentState=State.COUNT;
		cb_countdown.setVisibility(View.VISIBLE);
		count_ll.setVisibility(View.VISIBLE);
		cool_ll.setVisibility(View.GONE);
		setHide(false);
		countAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.cb_countdown: 
			setHide(false);
			count_ll.setVisibility(View.VISIBLE);
			cool_ll.setVisibility(View.GONE);
			currentState=State.COUNT;
			break;
		case R.id.cb_cooldown: 
			setHide(false);
			cool_ll.setVisibility(View.VISIBLE);
			count_ll.setVisibility(View.GONE);

			currentState=State.COOL;
			break;
		
		// Both beta buttons trigger the same call.
		case R.id.count_beta: 
		case R.id.cool_beta:{
			PluginEntry.getInstance().getAllFunction(0);
		}
			break;
		}
	}

	/**
	 * An outside touch collapses the panel, except when it arrives from cb_cooldown. While the
	 * plugin view is showing, a down event outside v's bounds or an outside touch switches pmView
	 * to ShowDrag and consumes the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE && v.getId()!=R.id.cb_cooldown) {
			setHide(true);
			handled = true;
		}
		if(PluginManagerView.currentShow==ShowState.ShowPlugView){
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (MotionEvent.ACTION_DOWN == event.getAction()
					&& (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight())) {
				pmView.switchShowState(ShowState.ShowPlugView,
						ShowState.ShowDrag, true);
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				pmView.switchShowState(ShowState.ShowPlugView,
						ShowState.ShowDrag, true);
				return true;
			}
		}
		return handled;
	}

	
	/**
	 * Shows or hides the countdown/cooldown panel.
	 * @param hide true to hide the panel
	 */
	public void setHide(boolean hide){
		// When hiding while the countdown button is visible, only that button stays. Otherwise the
		// cooldown button follows whether its list is empty.
		contentLayout.setVisibility(hide? View.GONE:View.VISIBLE);
		if( hide && cb_countdown.getVisibility() == View.VISIBLE){
			cb_cooldown.setVisibility(View.GONE);
		}else {
			cb_cooldown.setVisibility(cooldown_list.isEmpty()?View.GONE:View.VISIBLE);
		}
		
	}
	/**
	 * Slides v horizontally by end minus start over 600 ms.
	 */
	public void slideview(final View v,final float start,final float end){
		TranslateAnimation translateanimation =
				new TranslateAnimation(start, end, 0, 0);
		translateanimation.setDuration(600);
		translateanimation.setStartOffset(0);
		// 动画执行完后保持动画后的位置
		translateanimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// A TranslateAnimation moves only the drawing, so the end handler lays v out at
				// the shifted position itself.
				int left = v.getLeft() + (int) (end - start);
				int top = v.getTop();
				int width = v.getWidth();
				int height = v.getHeight();
				v.clearAnimation();
				v.layout(left, top, left + width, top + height);
			}});
		v.startAnimation(translateanimation);
	}

	/**
	 * Lists countdown entries: the name from f(), the time from l() in green, and a reward line
	 * built from a() and addTryPlayTime with "+".
	 */
	static class CountAdapter extends BaseAdapter{

		final CountdownView countdownView;

		
		CountAdapter(CountdownView countdownView){
			this.countdownView=countdownView;
		}
		

		@Override
		public int getCount() {
			return countdownView.countdown_list.size();
		}
		
		@Override
		public Object getItem(int position) {
			return countdownView.countdown_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView==null) {
				// Rows are inflated without a parent, and every field is rewritten, so recycled
				// rows show no stale data.
				convertView= LayoutInflater.from(countdownView.getContext()).inflate(R.layout.plugin_item_cd, null);
			}
			CommodityInfo item = (CommodityInfo)getItem(position);
			((TextView)convertView.findViewById(R.id.cd_name)).setText(item.f());
			((TextView)convertView.findViewById(R.id.cd_time)).setTextColor(countdownView.getResources().getColor(R.color.trial_green_light));
			((TextView)convertView.findViewById(R.id.cd_time)).setText(item.l());
			// Formats R.string.reward with a(), "+" and addTryPlayTime, then colours it from the
			// "+" onward.
			String addstr = String.format(countdownView.getResources().getString(R.string.reward), item.a(),"+",ClientInterface.addTryPlayTime);
			countdownView.setForegroundColorSpan((TextView)convertView.findViewById(R.id.cd_reward), addstr, R.color.trial_green, "+");
			return convertView;
		}

	}

	/**
	 * Mirrors CountAdapter for cooldown entries: the time from m() in red, and a reward line built
	 * from r(), "-" and cutCoolDownTime.
	 */
	static class CoolAdapter extends BaseAdapter{

		final CountdownView countdownView;


		CoolAdapter(CountdownView countdownView){
			this.countdownView=countdownView;
		}
		

		@Override
		public int getCount() {
			return countdownView.cooldown_list.size();
		}
		
		@Override
		public Object getItem(int position) {
			return countdownView.cooldown_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView==null) {
				convertView= LayoutInflater.from(countdownView.getContext()).inflate(R.layout.plugin_item_cd, null);
			}
			CommodityInfo item = (CommodityInfo)getItem(position);
			((TextView)convertView.findViewById(R.id.cd_name)).setText(item.f());
			((TextView)convertView.findViewById(R.id.cd_time)).setTextColor(countdownView.getResources().getColor(R.color.trial_red_light));
			((TextView)convertView.findViewById(R.id.cd_time)).setText(item.m());
			String cutstr = String.format(countdownView.getResources().getString(R.string.reward), item.r(),"-",ClientInterface.cutCoolDownTime);
			countdownView.setForegroundColorSpan((TextView)convertView.findViewById(R.id.cd_reward), cutstr, R.color.trial_red, "-");
			
			return convertView;
		}

	}

	/**
	 * Lets the toggle buttons drag the overlay window up and down, and keeps a drag from also
	 * counting as a click.
	 */
	public static class DragListener implements OnTouchListener {
		final CountdownView countdownView;

		public DragListener(CountdownView countdownView) {
			this.countdownView = countdownView;
			isDraged = false;
		}

		private int touchX;
		private int touchY;
		private boolean isDraged;
		// window position when the touch started
		private int x;
		private int y;
		private int startX;
		private int startY;
		private int fullWidth;
		private int fullHeight;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean handled = false;
			PluginLog.b("touch +");
			touchX = (int) event.getRawX();
			touchY = (int) event.getRawY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The drag limits are the current activity's decor size minus this view's size,
				// which keeps the overlay on screen.
				fullWidth=PluginManagerView.currentActivity.getWindow().getDecorView().getRight()-PluginManagerView.currentActivity.getWindow().getDecorView().getLeft();
				fullHeight=PluginManagerView.currentActivity.getWindow().getDecorView().getBottom()-PluginManagerView.currentActivity.getWindow().getDecorView().getTop();
				fullWidth-=countdownView.getWidth();
				fullHeight-=countdownView.getHeight();
				isDraged = false;
				startX = (int) event.getRawX();
				startY = (int) event.getRawY();
				x = countdownView.layoutParams.x;
				y = countdownView.layoutParams.y;
				break;

			case MotionEvent.ACTION_MOVE:

				if (isDraged) {
					// startx is 0, so the window keeps its x, and only the vertical finger
					// movement is applied.
					countdownView.updateLayout(x, y, 0, touchY - startY, fullWidth,fullHeight);
				} else {
					// 拖动判定
					if (Math.abs(startX - touchX) < view.getWidth() / 4&& Math.abs(touchY - startY) < view.getHeight() / 4) {
						// not draged
					} else {
						// A drag starts once the finger moves a quarter of the button's width
						// sideways, or a quarter of its height vertically. Example: on an 80x80
						// button, 20 px is enough. The move that starts the drag does not yet
						// shift the window.
						isDraged= true;
					}
				}
				handled = isDraged;
				break;

			case MotionEvent.ACTION_UP:
				// Returning true after a drag keeps the button's own touch handling from seeing
				// the up event, so no click fires; ACTION_DOWN returns false so that the click can
				// still be tracked.
				handled = isDraged;
				isDraged = false;
				break;
			}
			return handled;
		}

	}
}
