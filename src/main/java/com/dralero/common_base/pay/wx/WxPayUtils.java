/*
 * Registers the app with the WeChat SDK and sends it a payment request built from the server's
 * order fields. Call reg first and pass the IWXAPI it returns to pay; pay only sends the request.
 */
package com.dralero.common_base.pay.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WxPayUtils {
    /** The app's WeChat app id (the server's order answer carries the same under appid). */
    public static final String APP_ID = "wx0000000000example";
    /**
     * Single shared instance; it holds no state, so its methods behave the same as static ones.
     */
    private static final WxPayUtils instance = new WxPayUtils();

    public static WxPayUtils getInstance() {
        return instance;
    }

    public IWXAPI reg(Context context) {
        // The true flag asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    public void pay(IWXAPI api, WxPayReuqestParams params) {
        PayReq req = new PayReq();
        req.appId = params.appid;
        req.partnerId = params.partnerid;
        req.prepayId = params.prepayid;
        req.packageValue = params.packageX;
        req.nonceStr = params.noncestr;
        // The request takes the timestamp as a string, e.g. 1700000000 becomes "1700000000".
        req.timeStamp = String.valueOf(params.timestamp);
        req.sign = params.sign;
        api.sendReq(req);
    }

    public static class WxPayReuqestParams {
        /**
         * packageX holds the order's package value, which pay sends as PayReq.packageValue.
         */
        private String appid, noncestr, packageX, partnerid, prepayid, sign;
        private long timestamp;

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
