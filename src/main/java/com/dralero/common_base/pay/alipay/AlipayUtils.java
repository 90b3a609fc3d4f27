package com.dralero.common_base.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AlipayUtils {

    /**
     * Pays orderInfo off the main thread; Alipay's result Map (resultStatus, memo, result) arrives at
     * handler as a message with the given what and the Map as obj.
     */
    public static void startAlipay(final Activity activity, final Handler handler, final int what, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = Message.obtain(handler, what, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
