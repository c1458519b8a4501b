/*
 * Grid layout manager that keeps the normal grid layout but never allows vertical scrolling.
 */
package com.obtetro.velravia.marker.android.ui.pic.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class WrapContentGridLayoutManager(mContext: Context, spanCount: Int) : GridLayoutManager(mContext, spanCount) {

    override fun canScrollVertically(): Boolean {
        return false
    }

}
