/*
 * Stand-in for the WeChat SDK's com.tencent.mm.opensdk.modelbase.BaseResp (a billing service, not
 * rebuilt): WeChat's answer, errCode 0 paid, -2 cancelled by the user, other values failed.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
}
