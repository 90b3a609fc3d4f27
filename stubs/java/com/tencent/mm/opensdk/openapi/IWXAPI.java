/*
 * Stand-in for the WeChat SDK's com.tencent.mm.opensdk.openapi.IWXAPI (a billing service, not
 * rebuilt); made by WXAPIFactory, which says how it answers.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
