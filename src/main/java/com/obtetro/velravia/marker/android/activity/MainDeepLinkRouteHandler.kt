package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.main.model.AppDeepLinkRoute.Main

/**
 * Lets ActivityMain be used as a function over AppDeepLinkRoute.Main; each call hands the route to
 * handleMainDeepLinkRoute.
 */
class MainDeepLinkRouteHandler(private val receiver: ActivityMain): (Main) -> Unit {

    override fun invoke(route: Main) {
        with(receiver) {
            handleMainDeepLinkRoute(route)
        }
    }
}
