package qqauth

import com.tencent.connect.auth.QQToken

/**
 * The signed-in session (app id, access token, open id) that user info requests need.
 */
typealias AuthToken = QQToken
