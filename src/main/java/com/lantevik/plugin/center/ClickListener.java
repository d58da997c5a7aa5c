/*
 * Routes taps on the purchase dialog's close and payment buttons. Close reports a cancel event.
 * Each payment button starts an order through the owning PurchaseView2 with its channel string.
 * Every tap, including one with an unmatched id, then dismisses that view's dialog.
 */
package com.lantevik.plugin.center;

import android.view.View;

import com.lantevik.plugin.toolbox.terra.R;

class ClickListener implements View.OnClickListener {
    final PurchaseView2 purchaseView;

    ClickListener(PurchaseView2 purchaseView) {
        this.purchaseView = purchaseView;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.purchase_close:
                // The cancel event gets a fourth argument only when p() is true; from equal to 1
                // selects the SHOWMOD tag and any other value selects SHOWTIME.
                if (purchaseView.purchaseInfo.p()) {
                    // beta 商品按打开来源上报取消事件
                    if (purchaseView.from == 1) {
                        ClientInterface.actionForEvent("[MOD]ACTION_CANCEL", purchaseView.purchaseInfo.q(), purchaseView.purchaseInfo.e(), "[MOD]ACTION_SHOWMOD");
                    } else {
                        ClientInterface.actionForEvent("[MOD]ACTION_CANCEL", purchaseView.purchaseInfo.q(), purchaseView.purchaseInfo.e(), "[MOD]ACTION_SHOWTIME");
                    }
                } else {
                    ClientInterface.actionForEvent("[MOD]ACTION_CANCEL", purchaseView.purchaseInfo.q(), purchaseView.purchaseInfo.e());
                }
                break;
            case R.id.purchase_btn_alipay:
                purchaseView.buy("alipay");
                break;
            case R.id.purchase_btn_wechat:
                purchaseView.buy("wechat");
                break;
            case R.id.purchase_btn_qq:
                purchaseView.buy("qq");
                break;
        }
        // Runs after the switch for any clicked id, so the dialog closes even when buy returns
        // early without ordering.
        purchaseView.alertDialog.dismiss();
    }
}
