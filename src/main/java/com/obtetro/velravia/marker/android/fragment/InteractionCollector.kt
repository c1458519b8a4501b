/*
 * Receives interaction events from a flow and turns each new one into a refresh on
 * MinePageFragment. The last handled version is kept on the fragment itself, so it survives a new
 * collector instance.
 */
package com.obtetro.velravia.marker.android.fragment

import interaction.MineInteractionRepository.InteractionEvent
import interaction.MineInteractionRepository.InteractionType
import kotlinx.coroutines.flow.FlowCollector

class InteractionCollector(
    private val fragment: MinePageFragment
) : FlowCollector<InteractionEvent> {

    override suspend fun emit(value: InteractionEvent) {
        handleInteraction(value)
    }

    private fun handleInteraction(event: InteractionEvent) {
        // Versions zero or below, and repeats of the last version, are dropped. With the last
        // version at 5, a second 5 is skipped and a 6 is handled. Only equality is checked, so an
        // older 4 arriving after 6 still runs.
        if (event.version <= 0L || event.version == fragment.mLastMineInteractionVersion) {
            return
        }
        // The version is stored before dispatch, so a re-emission of the same event during a
        // refresh is ignored.
        fragment.mLastMineInteractionVersion = event.version
        // FOLLOW and LEVEL both re-run the logged-in path, WORK passes the changed creation, and
        // any other type refreshes interaction data.
        when (event.type) {
            InteractionType.LIKE -> {
                fragment.applyOwnCreationLikeState(event)
                fragment.refreshLikedData()
            }

            InteractionType.FOLLOW -> fragment.dispatchLoginStateChanged(true)
            InteractionType.WORK -> fragment.refreshCreationData(event.creationId, event.creationData)
            InteractionType.LEVEL -> fragment.dispatchLoginStateChanged(true)
            else -> fragment.refreshInteractionData()
        }
    }
}
