/* Stand-in for the UMeng share SDK's platform list (sign-in service, not served). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}
