/*
 * Top-anchored dialog with edit, release and delete buttons, each registered with this dialog as
 * its click listener and handled in onClick by view id. Unlike the sibling dialogs it sets no
 * window width, so the layout and the window defaults decide its size.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.obtetro.velravia.marker.android.R

class DialogEditReleaseDelete(mContext: Context) : Dialog(mContext), View.OnClickListener {

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(
            LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_release_delete, null, false)
        )
        // Places the window at the top of the screen instead of the default centered position.
        window?.setGravity(Gravity.TOP)
        findViewById<TextView>(R.id.edit_button).setOnClickListener(this)
        findViewById<TextView>(R.id.release_button).setOnClickListener(this)
        findViewById<TextView>(R.id.delete_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            com.velravia.maker.android.R.id.edit_button -> {

            }
            com.velravia.maker.android.R.id.release_button -> {

            }
            R.id.delete_button -> {

            }
        }
    }
}
