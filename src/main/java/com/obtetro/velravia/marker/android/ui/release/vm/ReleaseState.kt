/*
 * Models a release flow as one of four states: Loading, Failure, Idle, or Success carrying a
 * release id.
 */
package com.obtetro.velravia.marker.android.ui.release.vm

sealed class ReleaseState {
    data object Loading : ReleaseState()
    data object Failure : ReleaseState()
    data class Success(val releaseId: String) : ReleaseState()
    data object Idle : ReleaseState()
}
