// Stand-in for the QQ Connect SDK's com.tencent.tauth.IUiListener (no registry serves that SDK).
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ login or API request.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
