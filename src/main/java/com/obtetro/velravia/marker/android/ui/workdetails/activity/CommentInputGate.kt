/*
 * Chooses how comment input opens: directly when a phone is bound, otherwise via the bind-mobile
 * dialog.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import app.pixel.PixelSpfConfig

internal fun WorkDetailsActivity.gateCommentInput(inputContext: WorkDetailsActivity.CommentInputContext) {
    if (PixelSpfConfig.hasBoundPhone) {
        showCommentInputBar(inputContext)
    } else {
        showBindMobileDialogForCommentInput(inputContext)
    }
}
