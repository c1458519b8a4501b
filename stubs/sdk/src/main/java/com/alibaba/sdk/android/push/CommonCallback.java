// Stand-in for Alibaba Cloud Push's CommonCallback (no registry serves that SDK).
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
