package navigation

import android.app.Activity
import android.view.View
import app.operation.OperationJumpRouter
import com.obtetro.velravia.marker.android.bean.message2.Message2ActivityMessageItem
import com.obtetro.velravia.marker.android.tools.WebPageLauncher

/**
 * Opens what an activity message links to: an app route when the link is one, else the web page.
 */
object Message2Dispatcher {

    fun handleActivityItemClick(activity: Activity, item: Message2ActivityMessageItem, anchorView: View) {
        val targetUrl = item.targetUrl.trim()
        if (targetUrl.isEmpty()) return
        if (OperationJumpRouter.tryOpenDeepLink(activity, targetUrl)) return
        if (OperationJumpRouter.isHttpUrl(targetUrl)) {
            WebPageLauncher.show(activity, anchorView, item.title, targetUrl)
        }
    }
}
