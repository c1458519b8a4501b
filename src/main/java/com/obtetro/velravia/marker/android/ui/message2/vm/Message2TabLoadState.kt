/*
 * Pairs a message tab with whether loading it succeeded, compared by value.
 */
package com.obtetro.velravia.marker.android.ui.message2.vm

import model.Message2Tab

data class Message2TabLoadState(
    val tab: Message2Tab,
    val isSuccess: Boolean
)
