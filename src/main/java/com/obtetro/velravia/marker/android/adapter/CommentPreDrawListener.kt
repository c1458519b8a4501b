/*
 * Runs once per reply-row bind, just before the next draw. It unregisters itself, confirms the row
 * still carries the same bind key, and measures the meta block against the item view's width.
 */
package com.obtetro.velravia.marker.android.adapter

import android.view.View
import android.view.ViewTreeObserver
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.ChildComment

// One-shot check: hides the reply target's meta when it would be drawn past the item's right edge.
internal class CommentPreDrawListener(private val view: View, private val bindKey: String, private val holder: QuickViewHolder, private val adapter: AdapterComment, private val item: ChildComment) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // A different tag means the view was rebound for another item, so this check is stale and
        // drawing proceeds.
        if (view.getTag(R.id.tvChildCommentSecondName) != bindKey) {
            return true
        }
        val metaView = holder.getView<View>(R.id.llChildCommentSecondMeta)
        if (metaView.visibility != View.VISIBLE) {
            return true
        }
        val containerWidth = view.width
        // A width of 0 means the view is not laid out yet, so nothing is judged.
        if (containerWidth <= 0 || metaView.right <= containerWidth) {
            return true
        }
        // Rebinds the meta as hidden; returning false cancels this draw pass so the corrected
        // layout draws instead.
        adapter.bindChildCommentSecondMeta(holder, item, allowPreDraw = false)
        return false
    }
}
