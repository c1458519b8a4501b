/*
 * Holds phone and third-party binding state, with getters that return the same fields under other
 * names.
 */
package app.model

/**
 * Every field has a default, so AccountSafeUiState() gives an unbound, empty state with canUnbind
 * false.
 */
data class AccountSafeUiState(
    val phone: String = "",
    val maskedPhone: String = "",
    val phoneBound: Boolean = false,
    val wechatBound: Boolean = false,
    val qqBound: Boolean = false,
    val douyinBound: Boolean = false,
    val canUnbind: Boolean = false,
) {
    // The spellings the account safety screen reads
    val phoneValue: String get() = phone
    val maskedPhoneValue: String get() = maskedPhone
    val isPhoneBoundState: Boolean get() = phoneBound
    val isWechatBoundState: Boolean get() = wechatBound
    val isQqBoundState: Boolean get() = qqBound
    val isDouyinBoundState: Boolean get() = douyinBound
}
