/*
 * Holds one listener in a single shared instance; attachEvent replaces any earlier listener, and
 * dispatch turns an error code into a success, cancel or error callback followed by
 * onResponseCode.
 */
package com.dralero.common_base.pay.wx;

/**
 * Passes WeChat's payment answer (WXPayEntryActivity) to the attached listener.
 */
public class WxPaymentManager {
    private static final WxPaymentManager instance = new WxPaymentManager();
    private OnPayResultListener listener;

    public static WxPaymentManager getInstance() {
        return instance;
    }

    public void attachEvent(OnPayResultListener listener) {
        this.listener = listener;
    }

    /** errCode 0 paid, -2 cancelled by the user, anything else failed. */
    public void dispatch(int errCode) {
        if (listener == null) {
            // With no listener attached, the result is dropped.
            return;
        }
        if (errCode == 0) {
            listener.onSuccess();
        } else if (errCode == -2) {
            listener.onCancel();
        } else {
            listener.onError();
        }
        // Runs for every code after the matching callback, e.g. -2 gives onCancel, then
        // onResponseCode(-2).
        listener.onResponseCode(errCode);
    }

    public interface OnPayResultListener {
        void onCancel();

        void onSuccess();

        void onError();

        void onResponseCode(int resultCode);
    }
}
