package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.main.model.AppDeepLinkRoute.MainRoute as Main

/**
 * Lets ActivityMain be used as a function over MainRoute values; each call hands the route to
 * handleMainDeepLinkRoute.
 */
class MainDeepLinkRouteAdapter(private val receiver: ActivityMain): (Main) -> Unit {

    override fun invoke(route: Main) {
        with(receiver) {
            handleMainDeepLinkRoute(route)
        }
    }
}
