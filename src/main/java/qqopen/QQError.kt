package qqopen

import com.tencent.tauth.UiError

/**
 * The QQ SDK's error as the login screen sees it (errorCode, errorMessage, errorDetail); an alias,
 * so IUiListener.onError can be overridden with it.
 */
typealias QQError = UiError
