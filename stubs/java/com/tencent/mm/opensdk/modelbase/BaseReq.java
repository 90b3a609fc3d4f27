/*
 * Stand-in for the WeChat SDK's com.tencent.mm.opensdk.modelbase.BaseReq (a billing service, not
 * rebuilt): the type of a request.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
