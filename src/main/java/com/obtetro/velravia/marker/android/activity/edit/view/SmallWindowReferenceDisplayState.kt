/*
 * Holds a reference image URL, whether the big view is shown, horizontal and vertical position
 * fractions, and an optional image transform state.
 */
package com.obtetro.velravia.marker.android.activity.edit.view

import com.obtetro.velravia.marker.android.view.ShowReferenceImgView

data class SmallWindowReferenceDisplayState(
    val imageUrl: String,
    val showBig: Boolean,
    val horizontalPositionFraction: Float,
    val verticalPositionFraction: Float,
    val imageTransformState: ShowReferenceImgView.ImageTransformState?
)
