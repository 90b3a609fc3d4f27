/*
 * Takes a WeChat result intent in onCreate or onNewIntent and passes it to the WeChat API. The API
 * calls onResp back with the payment result.
 */
package com.example.businessvideo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralero.common_base.pay.wx.WxPayUtils;
import com.dralero.common_base.pay.wx.WxPaymentManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's answer to a payment: handed to WxPaymentManager, then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before handle, which uses api.
        api = WxPayUtils.getInstance().reg(this);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // False means the API could not handle the intent, so the screen closes with nothing
        // dispatched.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the error code is passed on, and the screen closes right after.
        WxPaymentManager.getInstance().dispatch(resp.errCode);
        finish();
    }
}
