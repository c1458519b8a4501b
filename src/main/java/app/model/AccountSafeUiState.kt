package app.model

/**
 * Defaults describe an account with nothing bound and unbinding disallowed.
 */
data class AccountSafeUiState(
    val phone: String = "",
    val maskedPhone: String = "",
    val isPhoneBound: Boolean = false,
    val isWechatBound: Boolean = false,
    val isQqBound: Boolean = false,
    val isDouyinBound: Boolean = false,
    val canUnbind: Boolean = false,
)
