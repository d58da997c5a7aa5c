/*
 * A FrameLayout that builds a plugin menu over a host app. Construction stores the plugin context,
 * the host context and the controller in static fields. It then reads a language-specific
 * localization asset into the shared static buffer, inflates the layout and creates the pack and
 * NPC subviews. getListinfo registers the menu entries and wires click listeners according to each
 * entry's j() value, or collects the entry into roleList. getListinfo looks up views inside
 * packView and npcView, so it must run after init. check compares two host files and may ask the
 * controller to show a dialog.
 */
package com.lantevik.plugin.entry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.FrameLayout;

import com.lantevik.plugin.a;
import com.lantevik.plugin.b;
import com.lantevik.plugin.d;
import com.lantevik.plugin.g;
import com.lantevik.plugin.h;
import com.lantevik.plugin.i;
import com.lantevik.plugin.j;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.views.BuildView;
import com.lantevik.plugin.views.CapshotView;
import com.lantevik.plugin.views.DeliverView;
import com.lantevik.plugin.views.EventView;
import com.lantevik.plugin.views.FestivalView;
import com.lantevik.plugin.views.GameView;
import com.lantevik.plugin.views.NPCView;
import com.lantevik.plugin.views.PackView;
import com.lantevik.plugin.views.RoleView;
import com.lantevik.plugin.views.WingView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PluginEntryView extends FrameLayout {

	/**
	 * These static fields are overwritten by each construction, so all instances share the most
	 * recent contexts and controller.
	 */
	public static Context selfContext;
	public static Context targetContext;
	public static d pluginControl;
	/**
	 * Static; each construction that finds the localization asset replaces the text it holds.
	 */
	public static StringBuffer str = new StringBuffer();
	/**
	 * 包接口
	 */
	PackView packView;
	/**
	 * npc管理
	 */
	NPCView npcView;
	/**
	 * 菜单选择控件
	 */
	public FrameLayout frame;
	/**
	 * 角色
	 */
	RoleView subRoleView;
	/**
	 * 游戏
	 */
	GameView subGameView;
	/**
	 * 翅膀
	 */
	WingView wingView;
	/**
	 * 节日
	 */
	FestivalView festivalView;
	/**
	 * 事件
	 */
	EventView eventView;
	/**
	 * 截屏
	 */
	CapshotView capshotView;
	/**
	 * 传送
	 */
	public DeliverView deliverView;
	/**
	 * 建造
	 */
	BuildView buildView;
	
	/**
	 * Filled by getListinfo and searched by getCom; setListinfo replaces it as a whole.
	 */
	Vector listinfo = new Vector();
	/**
	 * Receives the entries whose j() is 4 during getListinfo.
	 */
	List roleList = new ArrayList();

	public PluginEntryView(Context context, Context targetContext, d mPluginController) {
		super(context);
		PluginEntryView.selfContext = context;
		PluginEntryView.targetContext = targetContext;
		PluginEntryView.pluginControl = mPluginController;
		init();
	}

	/**
	 * 把第二级菜单布局添加到容器中
	 * 
	 * @param menuView
	 *            二级菜单布局
	 */
	final void addMenuViewToContainer(FrameLayout menuView) {
		// Clearing first keeps a single submenu in the frame at a time, and the frame is made
		// visible in case it was hidden.
		frame.removeAllViews();
		frame.setVisibility(VISIBLE);
		frame.addView(menuView);
	}

	/**
	 * 根据控件id查找功能项，找不到时返回空项
	 */
	final a getCom(int id) {
		a function;
		Iterator iterator = listinfo.iterator();
		while (iterator.hasNext()) {
			function = (a) iterator.next();
			if (function.g() == id)
				return function;
		}
		// When no entry's g() matches, a new entry from the no-argument constructor is returned
		// instead of null, so callers can use the result without a null check.
		function = new a();

		return function;
	}

	public String OnActivityResumeFilter() {
		// Always returns an empty string.
		return "";
	}

	public void check() {

		targetContext.getPackageName();
		Environment.getExternalStorageDirectory();
		// Music_2.ogg is looked for in the parent of the host's external files directory, while
		// the prefs XML is looked for under the parent of the host's internal files directory.
		File obbFile = new File(targetContext.getExternalFilesDir(null).getParent() + "/Music_2.ogg");
		File obbFile2 = new File(targetContext.getFilesDir().getParent() + "/shared_prefs/"
				+ "com.codeglue.terraria.Terraria.xml");
		b.b("shared_prefs--" + obbFile2.toString());
		// A dialog is requested only when the host's preferences file exists and the ogg file does
		// not. The confirm, close, title, msg and type values are passed to pluginControl.dialog
		// as one map.
		if (obbFile2.exists() && !obbFile.exists()) {
			HashMap hash = new HashMap();
			hash.put("confirm", getResources().getString(j.e));
			hash.put("close", getResources().getString(j.d));
			hash.put("title", "Data Error");
			hash.put("msg", getResources().getString(j.P));
			hash.put("type", "obb");
			pluginControl.dialog(hash);
		}

	}

	/**
	 * 关闭功能
	 */
	public void closeFunction(a co) {
		// Only entries whose g() equals h.aC or h.az are forwarded; any other id does nothing.
		if (co.g() == h.aC)
			subRoleView.closeFunction(co);
		if (co.g() == h.az)
			subGameView.closeFunction(co);
	}

	/**
	 * 获得图标
	 */
	public Bitmap getIcon() {
		return BitmapFactory.decodeResource(this.getResources(), g.p);
	}

	public Vector getListinfo() {
		// Entries are appended without clearing, so a second call adds them all again, and getCom
		// then returns the first match it finds.
		listinfo.add(new a("jBACAki119", this.getContext(), h.aC, 4, j.ap, "无限蓝", 2));
		listinfo.add(new a("1IjYpIEgTg", this.getContext(), h.aC, 4, j.am, "无敌", 3));

		listinfo.add(new a("YAVLY6RGUc", this.getContext(), h.aC, 4, j.ao, "物品不消耗", 11));
		listinfo.add(new a("dg5yh7DkHd", this.getContext(), h.aC, 4, j.al, "子弹不消耗", 10));
		listinfo.add(new a("IhKzhkgRhy", this.getContext(), h.aC, 4, j.aq, "钱不消耗", 18));
		listinfo.add(new a("IJKvLinQaU", this.getContext(), h.aC, 4, j.an, "安全领域", 4));

		// From here through the NPC entry, a six-argument constructor without the trailing int is
		// used.
		listinfo.add(new a("", this.getContext(), h.aC, 1, j.G, "角色"));
		listinfo.add(new a("z2c7DqK1ha", this.getContext(), h.az, 1, j.D, "游戏"));
		listinfo.add(new a("UELQs11SAi", this.getContext(), h.aD, 1, j.H, "翅膀"));
		listinfo.add(new a("aQw3YNR5pL", this.getContext(), h.ax, 1, j.B, "事件"));
		listinfo.add(new a("", this.getContext(), h.aB, 1, j.F, "物品"));
		listinfo.add(new a("4xPgJUVHfP", this.getContext(), h.av, 1, j.z, "截屏"));
		listinfo.add(new a("pSzdnZLX7P", this.getContext(), h.ay, 1, j.C, "节日"));
		listinfo.add(new a("ywMZkhOkU2", this.getContext(), h.aw, 1, j.A, "传送"));
		listinfo.add(new a("", this.getContext(), h.aA, 1, j.E, "NPC"));
		listinfo.add(new a("0UhmoN54LV", this.getContext(), h.au, 1, j.y, "建造"));

		listinfo.add(new a("XQY1w6DPOH", this.getContext(), h.aO, 2, j.Y, "刀剑"));
		listinfo.add(new a("E3u60dS7kL", this.getContext(), h.aM, 2, j.W, "锄斧"));
		listinfo.add(new a("XShICQln93", this.getContext(), h.aN, 2, j.X, "弓弩"));
		listinfo.add(new a("fHCY7lPSLx", this.getContext(), h.aR, 2, j.ad, "枪炮"));
		listinfo.add(new a("ekLMsA8cZo", this.getContext(), h.aP, 2, j.aa, "魔爪"));
		listinfo.add(new a("yeFXCMTsSh", this.getContext(), h.aU, 2, j.ai, "套装"));
		listinfo.add(new a("IzZmR4kf1q", this.getContext(), h.aT, 2, j.af, "时装"));
		listinfo.add(new a("TAMylLxSTl", this.getContext(), h.aV, 2, j.ak, "钥匙"));
		listinfo.add(new a("V8ueDSFkLJ", this.getContext(), h.aS, 2, j.ae, "坐骑"));
		listinfo.add(new a("OZgqsxpDuh", this.getContext(), h.aQ, 2, j.ab, "物品其他"));
		listinfo.add(new a("BePwvQ0coG", this.getContext(), h.aY, 2, j.S, "圣诞"));
		listinfo.add(new a("uW8565VHU7", this.getContext(), h.ba, 2, j.U, "钓鱼"));
		listinfo.add(new a("8NBpXdRF9a", this.getContext(), h.bg, 2, j.ah, "辅助"));
		listinfo.add(new a("eXnDvIaWXZ", this.getContext(), h.bf, 2, j.ag, "召唤"));
		listinfo.add(new a("HOklLcfhbr", this.getContext(), h.be, 2, j.ac, "药水"));
		listinfo.add(new a("AWRiFzWULQ", this.getContext(), h.bc, 2, j.Z, "材料"));
		listinfo.add(new a("fcwCAXvZOX", this.getContext(), h.aZ, 2, j.T, "染料"));
		listinfo.add(new a("EDV0SQSP6K", this.getContext(), h.aX, 2, j.R, "动物"));
		listinfo.add(new a("a3a174BF4R", this.getContext(), h.aW, 2, j.Q, "附加"));
		listinfo.add(new a("wqkPDhmOto", this.getContext(), h.bh, 2, j.aj, "砖墙"));
		listinfo.add(new a("iWK3t64Kre", this.getContext(), h.bb, 2, j.V, "家具"));

		listinfo.add(new a("nQpd7zCMTQ", this.getContext(), h.aH, 3, j.L, "npc"));
		listinfo.add(new a("ZF83p8oZSt", this.getContext(), h.aE, 3, j.I, "BOSS"));
		listinfo.add(new a("fe3rB8iTu1", this.getContext(), h.aG, 3, j.K, "飞行怪"));
		listinfo.add(new a("Z9tlDEA6rc", this.getContext(), h.aL, 3, j.O, "亡灵怪"));
		listinfo.add(new a("y9axlt8FzW", this.getContext(), h.aK, 3, j.N, "史来姆"));
		listinfo.add(new a("SUAwEGT5vd", this.getContext(), h.aF, 3, j.J, "小动物"));
		listinfo.add(new a("opUGbrr9qq", this.getContext(), h.aI, 3, j.M, "小怪"));
		
		// 功能事件监听

		OnClickListener listenerSub = new SubControlOnClickListener(this);
		OnClickListener l = new MenuControlOnClickListener(this);
		Iterator iterator = listinfo.iterator();
		a function;
		while (iterator.hasNext()) {
			function = (a) iterator.next();

			// Case 1 searches this view's inflated layout, while cases 2 and 3 search the subviews
			// created in init. Any value outside 1 to 4 is skipped.
			switch (function.j()) {
			case 1:
				findViewById(function.g()).setOnClickListener(l);
				b.b("name" + function.f());
				break;
			case 2:
				packView.findViewById(function.g()).setOnClickListener(listenerSub);
				break;
			case 3:
				npcView.findViewById(function.g()).setOnClickListener(listenerSub);
				break;
			case 4:
				roleList.add(function);
				break;
			}
		}

		return listinfo;
	}

	/**
	 * 初始化ui
	 */
	public void init() {
		try {

			// The asset name is the locale's language code followed by Localization.txt; for
			// example, en gives enLocalization.txt.
			String lang = targetContext.getResources().getConfiguration().locale.getLanguage();
			b.b("language--" + lang);
			InputStream in = targetContext.getAssets().open(lang + "Localization.txt");
			InputStreamReader inputreader = new InputStreamReader(in);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;

			// The buffer is cleared only after the asset has opened, so a failed open keeps the
			// earlier text. Each line is stored with a trailing newline.
			str.setLength(0);
			while ((line = buffreader.readLine()) != null)
				str.append(line).append("\n");
			buffreader.close();
		} catch (Exception e) {
			// Any failure is logged and construction continues, so the layout is still inflated
			// and the subviews are still created.
			e.printStackTrace();
			b.b(e.getMessage());
		}

		// Inflating with this view as the root attaches the layout, so later findViewById calls
		// here and in getListinfo search it.
		inflate(this.getContext(), i.a, this);
		frame = (FrameLayout) findViewById(h.W);
		packView = new PackView(getContext());
		npcView = new NPCView(getContext());
	}
	
	public int isInGame()
	{
		// Passes 1 to the native method and returns its int unchanged.
		return NativeUtils.nativeIsInGame(1);
	}

	public void setListinfo(Vector listinfo) {
		// check runs before the list is replaced, so each call may request the data dialog again.
		check();
		this.listinfo = listinfo;
	}
}
