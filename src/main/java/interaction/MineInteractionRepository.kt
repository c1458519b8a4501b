package interaction

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide bus for changes made on one page that other pages (mine, hall) must reflect: likes,
 * collects, follows, level changes and saved, deleted or (un)published works.
 *
 * Every event gets a version one above the last, starting at 1. The latest event is replayed to a
 * new collector, so collectors skip a version they have already handled.
 */
object MineInteractionRepository {

    enum class InteractionType {
        LIKE,
        COLLECT,
        FOLLOW,
        WORK,
        LEVEL
    }

    enum class Action {
        LIKE_RECORD,
        LIKE_CANCEL,
        LIKE_REFRESH,
        COLLECT_TAG,
        FOLLOW,
        WORK_CREATED,
        WORK_UPDATED,
        WORK_REPLACED,
        MERGE_WORK_UPDATED,
        TEMPLATE_CREATED,
        WORK_DELETED,
        USER_INFO_UPDATED
    }

    /**
     * creationId is the work type name ("Template", "FreeCreator", "Album", "Copy") and
     * creationData its business type; mineWorkId is the id of the work or moment concerned.
     */
    data class InteractionEvent(
        val version: Long,
        val type: InteractionType,
        val action: Action,
        val momentId: String? = null,
        val mineWorkId: String? = null,
        val targetUserId: String? = null,
        val liked: Boolean = false,
        val creationId: String? = null,
        val creationData: String? = null
    )

    private val versionCounter = AtomicLong(0L)

    private val eventFlow = MutableSharedFlow<InteractionEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun events(): SharedFlow<InteractionEvent> = eventFlow.asSharedFlow()

    /**
     * userId is the author of the moment, so a like on one of the viewer's own works can be
     * applied in place.
     */
    fun updateLikeState(momentId: String, liked: Boolean, userId: String?) {
        emit(
            InteractionType.LIKE, Action.LIKE_REFRESH,
            momentId = momentId, mineWorkId = momentId, targetUserId = userId, liked = liked
        )
    }

    /**
     * Listeners reload the collect and follow data, so the new state itself is not carried.
     */
    fun setCollected(momentId: String, collected: Boolean) {
        emit(InteractionType.COLLECT, Action.COLLECT_TAG, momentId = momentId)
    }

    fun notifyFollowChanged(targetUserId: String, relationship: String?) {
        emit(InteractionType.FOLLOW, Action.FOLLOW, targetUserId = targetUserId)
    }

    fun onLevelChanged() {
        emit(InteractionType.LEVEL, Action.USER_INFO_UPDATED)
    }

    /**
     * A local work of workType was saved (created or changed).
     */
    fun onMineWorkSaved(workType: String, businessType: String?) {
        emit(
            InteractionType.WORK, Action.WORK_UPDATED,
            creationId = workType, creationData = businessType
        )
    }

    /**
     * A work was added (added true) or deleted; mineWorkId is its published id when it has one.
     */
    fun notifyWorkCountChanged(
        mineWorkId: String?,
        added: Boolean,
        workType: String?,
        businessType: String?
    ) {
        emit(
            InteractionType.WORK, if (added) Action.WORK_CREATED else Action.WORK_DELETED,
            mineWorkId = mineWorkId, creationId = workType, creationData = businessType
        )
    }

    /**
     * A work was published (readOnlyEnabled true: it is now a read-only moment) or taken back
     * (false). localType and businessType are null when the local work is unknown.
     */
    fun notifyReleaseChanged(
        momentId: String,
        readOnlyEnabled: Boolean,
        localType: String?,
        businessType: String?
    ) {
        emit(
            InteractionType.WORK,
            if (readOnlyEnabled) Action.WORK_REPLACED else Action.WORK_UPDATED,
            momentId = momentId, mineWorkId = momentId,
            creationId = localType, creationData = businessType
        )
    }

    private fun emit(
        type: InteractionType,
        action: Action,
        momentId: String? = null,
        mineWorkId: String? = null,
        targetUserId: String? = null,
        liked: Boolean = false,
        creationId: String? = null,
        creationData: String? = null
    ) {
        // With DROP_OLDEST the buffer never suspends, so tryEmit always succeeds.
        eventFlow.tryEmit(
            InteractionEvent(
                version = versionCounter.incrementAndGet(),
                type = type,
                action = action,
                momentId = momentId,
                mineWorkId = mineWorkId,
                targetUserId = targetUserId,
                liked = liked,
                creationId = creationId,
                creationData = creationData
            )
        )
    }
}
