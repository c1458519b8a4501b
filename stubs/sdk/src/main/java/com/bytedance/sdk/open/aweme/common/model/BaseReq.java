// Stand-in for the Douyin open SDK's BaseReq (no registry serves that SDK).
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A request to Douyin. callerLocalEntry names the caller's activity that receives the response.
 */
public abstract class BaseReq {

    public String callerLocalEntry;

    public abstract int getType();
}
