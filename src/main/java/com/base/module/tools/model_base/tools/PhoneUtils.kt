/*
 * Masks and validates 11-digit mobile numbers; validation needs one of the listed prefixes
 * followed by exactly eight more digits.
 */
package com.base.module.tools.model_base.tools

import java.util.regex.Pattern

object PhoneUtils {
    fun maskPhone(phone: String): String {
        return if (phone.length == 11) {
            // Example: 13812345678 becomes 138****5678.
            phone.replaceRange(3, 7, "****")
        } else phone
    }

    fun isMobileNumber(mobiles: String?): Boolean {
        mobiles ?: return false
        val telRegex = "^(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57]|19[012356789]|166)[0-9]{8}"
        val compile = Pattern.compile(telRegex)
        val matcher = compile.matcher(mobiles)
        return matcher.matches()
    }

}
