/*
 * Linear layout manager that behaves like the stock one, except that vertical scrolling is always
 * refused.
 */
package com.obtetro.velravia.marker.android.ui.pic.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
