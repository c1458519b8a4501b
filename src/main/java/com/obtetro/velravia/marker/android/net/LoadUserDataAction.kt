/*
 * Suspending wrapper that hands user data preloading to UserNetRepository.
 */
package com.obtetro.velravia.marker.android.net

internal object LoadUserDataAction {
    suspend fun execute() {
        UserNetRepository.preloadData()
    }
}
