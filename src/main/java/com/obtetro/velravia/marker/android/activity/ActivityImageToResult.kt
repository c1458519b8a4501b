package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.pic.activity.ActivityPicToPixel

/**
 * The photo-to-pixel result screen under its earlier name.
 */
typealias ActivityImageToResult = ActivityPicToPixel
