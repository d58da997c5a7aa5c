/*
 * Builds the full-screen content of a purchase dialog for one item and starts a payment order from
 * it. The constructor stores the item, the dialog and the open source value, then init inflates
 * the layout and wires one shared ClickListener to the close and payment buttons. That listener
 * calls back into buy and dismisses alertDialog. buy swaps the payment row for loading text,
 * reports a pay event and places the order through ClientInterface. A payment button is shown only
 * when its key is listed in PluginEntry.supportPayType.
 */
package com.lantevik.plugin.center;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevik.plugin.a;
import com.lantevik.plugin.b;
import com.lantevik.plugin.c;
import com.lantevik.plugin.toolbox.terra.R;

public class PurchaseView2 extends FrameLayout {
    /**
     * init calls methods on it before any check, so it must be non-null when the constructor runs.
     */
    a purchaseInfo;
    /**
     * Opening source given by the caller; ClickListener compares it with 1 to pick the cancel
     * event tag.
     */
    int from;
    /**
     * 确认购买按钮
     */
    private LinearLayout purchaseConfirm;
    /**
     * 下单 正在支付中
     */
    private TextView purchase_loading;
    /**
     * 购买对话框
     */
    AlertDialog alertDialog;

    public PurchaseView2(Context context, a purchaseInfo, AlertDialog alertDialog, int from) {
        super(context);
        // Fields are assigned before init because init and the listeners it installs read
        // purchaseInfo and alertDialog.
        this.alertDialog = alertDialog;
        this.purchaseInfo = purchaseInfo;
        this.from = from;
        init();
    }

    /**
     * 通过指定支付渠道购买商品
     */
    final void buy(String paychannel_id) {
        // Returns with nothing shown or sent when there is no item or when c.a() returns true.
        if (null == purchaseInfo || c.a()) {
            return;
        }
        // The confirm row is hidden and the loading text shown before the pay event and order
        // calls.
        purchaseConfirm.setVisibility(View.GONE);
        purchase_loading.setVisibility(View.VISIBLE);
        ClientInterface.actionForEvent_PAY("[MOD]ACTION_PAY", "ORDER", purchaseInfo.q(), purchaseInfo.e(), paychannel_id);
        ClientInterface.order(purchaseInfo, paychannel_id);
    }


    public void init() {
        //设置显示的布局
        inflate(getContext(), R.layout.plugin_dialog_purchase, this);
        ClickListener listener = new ClickListener(this);
        // 设置点击事件
        findViewById(R.id.purchase_close).setOnClickListener(listener);
        // 商品信息描述
        TextView desc = (TextView) findViewById(R.id.trial_commodity_desc);
        TextView btnView = (TextView) findViewById(R.id.trial_btn_bigGift);
        // When p() is true the gift button only gets its label; otherwise it also gets a listener
        // that calls ClientInterface.downloader.
        if (purchaseInfo.p()) {
            btnView.setText(R.string.purchase_beta);
        } else {
            btnView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClientInterface.downloader();
                }
            });
            btnView.setText(R.string.purchase_add_beta);
        }
        // Both views are looked up here because buy and the empty-item branch below change their
        // visibility.
        purchaseConfirm = (LinearLayout) findViewById(R.id.purchase_btn);
        purchase_loading = (TextView) findViewById(R.id.purchase_loading);
        // 支付宝支付按钮
        findViewById(R.id.purchase_btn_alipay).setOnClickListener(listener);
        // 微信支付按钮
        findViewById(R.id.purchase_btn_wechat).setOnClickListener(listener);
        // QQ支付按钮
        findViewById(R.id.purchase_btn_qq).setOnClickListener(listener);
        // Each payment button is visible only if supportPayType contains its key, such as
        // showAlipay; a missing key hides it with GONE, so it takes no space.
        findViewById(R.id.purchase_btn_alipay).setVisibility(PluginEntry.supportPayType.contains("showAlipay") ? View.VISIBLE : View.GONE);
        findViewById(R.id.purchase_btn_wechat).setVisibility(PluginEntry.supportPayType.contains("showWeChatPay") ? View.VISIBLE : View.GONE);
        findViewById(R.id.purchase_btn_qq).setVisibility(PluginEntry.supportPayType.contains("showQQPay") ? View.VISIBLE : View.GONE);
        // Logs the item's getter values through b.b, each with a label prefix.
        b.b("getName" + purchaseInfo.f());
        b.b("getGoodsId" + purchaseInfo.q());
        b.b("getCommodityId" + purchaseInfo.e());
        b.b("getReverseTitle" + purchaseInfo.n());
        b.b("getReverseContent" + purchaseInfo.o());
        b.b("getPrice" + purchaseInfo.k() + "");

        // The metrics come from the target application's resources, not from this view's context.
        DisplayMetrics dm = PluginEntry.getInstance().getTargetApplication().getResources().getDisplayMetrics();
        // 铺满整个屏幕
        ViewGroup.LayoutParams rLayoutParams = new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels);
        setLayoutParams(rLayoutParams);
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 点击外部关闭对话框
                ClientInterface.cancel(purchaseInfo.e());
                // The cancel call gets only the item's e() value before the dialog closes.
                alertDialog.dismiss();
            }
        });
        // Touches not taken by a child reach this listener, which consumes them by returning true.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The title from n() decides the branch: when it is empty, the error text replaces the
        // description and the name, gift button and payment row are hidden.
        if (purchaseInfo != null && !TextUtils.isEmpty(purchaseInfo.n())) {
            // 商品名称
            ((TextView) findViewById(R.id.trial_commodity_name)).setText(purchaseInfo.n());
            // 商品信息描述
            desc.setText(Html.fromHtml(purchaseInfo.o()));
            // The value from k() is divided by 100 and formatted with two decimals, so 1990
            // becomes 19.90; the same string goes to all three channel labels.
            String price = String.format("%.2f", purchaseInfo.k() / 100d);
            ((TextView) findViewById(R.id.trial_commodity_price_wechat)).setText("\t￥" + price);
            ((TextView) findViewById(R.id.trial_commodity_price_alipay)).setText("\t￥" + price);
            ((TextView) findViewById(R.id.trial_commodity_price_qq)).setText("\t￥" + price);
        } else {
            desc.setText(R.string.net_error);
            findViewById(R.id.trial_commodity_name).setVisibility(View.INVISIBLE);
            btnView.setVisibility(View.INVISIBLE);
            // With the row gone, no payment button can call buy.
            purchaseConfirm.setVisibility(View.GONE);
        }
    }
}
