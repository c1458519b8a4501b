package handler

import android.app.Activity
import android.content.Context
import android.view.View
import app.operation.OperationJumpRouter
import com.obtetro.velravia.marker.android.bean.message2.Message2SystemMessageItem
import com.obtetro.velravia.marker.android.tools.WebPageLauncher
import com.obtetro.velravia.marker.android.ui.message2.activity.Message2SystemDetailActivity

/**
 * Handles a tap on a system message. A take-down notice opens its full text; other messages open
 * their link, an app route or a web page.
 */
object Message2ItemActionHandler {

    fun onItemClick(context: Context, item: Message2SystemMessageItem, anchorView: View) {
        if (item.isDownShelfNotice) {
            Message2SystemDetailActivity.start(context, item.title, item.content, item.iconUrl, item.timestamp)
            return
        }
        val targetUrl = item.targetUrl?.trim().orEmpty()
        if (targetUrl.isEmpty()) return
        if (OperationJumpRouter.tryOpenDeepLink(context, targetUrl)) return
        val activity = context as? Activity ?: return
        if (OperationJumpRouter.isHttpUrl(targetUrl)) {
            WebPageLauncher.show(activity, anchorView, item.title, targetUrl)
        }
    }
}
