// Stand-in for the QQ Connect SDK's com.tencent.tauth.UiError (no registry serves that SDK).
package com.tencent.tauth;

/**
 * An error reported to {@link IUiListener#onError}.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
