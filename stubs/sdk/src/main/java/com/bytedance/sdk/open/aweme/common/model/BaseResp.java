// Stand-in for the Douyin open SDK's BaseResp (no registry serves that SDK).
package com.bytedance.sdk.open.aweme.common.model;

/**
 * A response from Douyin; errorCode 0 is success.
 */
public abstract class BaseResp {

    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
