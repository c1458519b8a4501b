package com.obtetro.velravia.marker.android.ui.message2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.FollowStatus
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.DateTimeParser
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ApiItem
import com.obtetro.velravia.marker.android.bean.message2.Message2ActivityMessageItem
import com.obtetro.velravia.marker.android.bean.message2.Message2CommentContext
import com.obtetro.velravia.marker.android.bean.message2.Message2InteractionMessageItem
import com.obtetro.velravia.marker.android.bean.message2.Message2InteractionType
import com.obtetro.velravia.marker.android.bean.message2.Message2NewFriendItem
import com.obtetro.velravia.marker.android.bean.message2.Message2SourceMessage
import com.obtetro.velravia.marker.android.bean.message2.Message2SystemMessageItem
import com.obtetro.velravia.marker.android.bean.message2.Message2TriggerUser
import com.obtetro.velravia.marker.android.constant.MessageTypeConstant
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.ui.comment.net.CommentRepository
import com.obtetro.velravia.marker.android.ui.message2.net.Message2Repository
import kotlinx.coroutines.launch
import model.Message2Tab
import java.util.Locale

/**
 * Shared by the message page and its four tab fragments: one paged list per channel, the unread
 * count of each channel, and read-all.
 *
 * The interaction sub-types are the names of Message2InteractionType in lower case (like_post,
 * like_comment, favorite_post, comment_post, reply_comment); other sub-types are not listed.
 */
class Message2ViewModel : ViewModel() {

    private val mMessage2Repository = Message2Repository()
    private val mCommentRepository = CommentRepository()

    /** The cursor of the next page per tab; null when the tab has no further page. */
    private val mNextCursorMap = mutableMapOf<Message2Tab, String?>()

    val liveDataInteractionList = MutableLiveData<List<Message2InteractionMessageItem>>()
    val liveDataInteractionHasMore = MutableLiveData<Boolean>()
    val liveDataNewFriendList = MutableLiveData<List<Message2NewFriendItem>>()
    val liveDataNewFriendHasMore = MutableLiveData<Boolean>()
    val liveDataSystemList = MutableLiveData<List<Message2SystemMessageItem>>()
    val liveDataSystemHasMore = MutableLiveData<Boolean>()
    val liveDataActivityList = MutableLiveData<List<Message2ActivityMessageItem>>()
    val liveDataActivityHasMore = MutableLiveData<Boolean>()

    /** Unread count per tab, from the channel summary. */
    val liveDataUnreadCount = MutableLiveData<Map<Message2Tab, Long>>(emptyMap())

    /** The outcome of each first-page load, so the page can mark a shown tab as read. */
    val liveDataTabLoadState = MutableLiveData<Message2TabLoadState>()

    fun refreshInteractionList() = loadList(Message2Tab.INTERACTION, false)

    fun loadMoreInteractionList() = loadList(Message2Tab.INTERACTION, true)

    fun refreshNewFriendList() = loadList(Message2Tab.NEW_FRIEND, false)

    fun loadMoreNewFriendList() = loadList(Message2Tab.NEW_FRIEND, true)

    fun refreshSystemList() = loadList(Message2Tab.SYSTEM, false)

    fun loadMoreSystemList() = loadList(Message2Tab.SYSTEM, true)

    fun refreshActivityList() = loadList(Message2Tab.ACTIVITY, false)

    fun loadMoreActivityList() = loadList(Message2Tab.ACTIVITY, true)

    /**
     * A load-more without a next page posts the list unchanged. A failed page posts the list as
     * it was, so the tab's loading indicator stops.
     */
    private fun loadList(tab: Message2Tab, isLoadMore: Boolean) {
        val cursor = if (isLoadMore) mNextCursorMap[tab] else null
        if (isLoadMore && cursor == null) {
            postList(tab, currentItems(tab), false)
            return
        }
        viewModelScope.launch {
            when (val result = mMessage2Repository.queryMessageList(tab.channel, cursor)) {
                is ApiV2Result.ApiV2Success -> {
                    val nextCursor = result.payload?.nextCursor?.takeIf { it.isNotBlank() }
                    mNextCursorMap[tab] = nextCursor
                    val items = mapItems(tab, result.payload?.items.orEmpty())
                    postList(tab, if (isLoadMore) currentItems(tab) + items else items, nextCursor != null)
                    if (!isLoadMore) {
                        liveDataTabLoadState.value = Message2TabLoadState(tab, true)
                    }
                }

                is ApiV2Result.Error -> {
                    postList(tab, currentItems(tab), mNextCursorMap[tab] != null)
                    if (!isLoadMore) {
                        liveDataTabLoadState.value = Message2TabLoadState(tab, false)
                    }
                }
            }
        }
    }

    private fun currentItems(tab: Message2Tab): List<Any> = when (tab) {
        Message2Tab.INTERACTION -> liveDataInteractionList.value
        Message2Tab.NEW_FRIEND -> liveDataNewFriendList.value
        Message2Tab.SYSTEM -> liveDataSystemList.value
        Message2Tab.ACTIVITY -> liveDataActivityList.value
    }.orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun postList(tab: Message2Tab, items: List<Any>, hasMore: Boolean) {
        when (tab) {
            Message2Tab.INTERACTION -> {
                liveDataInteractionHasMore.value = hasMore
                liveDataInteractionList.value = items as List<Message2InteractionMessageItem>
            }

            Message2Tab.NEW_FRIEND -> {
                liveDataNewFriendHasMore.value = hasMore
                liveDataNewFriendList.value = items as List<Message2NewFriendItem>
            }

            Message2Tab.SYSTEM -> {
                liveDataSystemHasMore.value = hasMore
                liveDataSystemList.value = items as List<Message2SystemMessageItem>
            }

            Message2Tab.ACTIVITY -> {
                liveDataActivityHasMore.value = hasMore
                liveDataActivityList.value = items as List<Message2ActivityMessageItem>
            }
        }
    }

    private fun mapItems(tab: Message2Tab, items: List<BeanMessage2ApiItem>): List<Any> = when (tab) {
        Message2Tab.INTERACTION -> items.mapNotNull(::toInteractionItem)
        Message2Tab.NEW_FRIEND -> items.map(::toNewFriendItem)
        Message2Tab.SYSTEM -> items.map(::toSystemItem)
        Message2Tab.ACTIVITY -> items.map(::toActivityItem)
    }

    /**
     * Loads each tab's unread count; the total is kept for the Me tab's badge.
     */
    fun queryUnreadCount() {
        viewModelScope.launch {
            val result = mMessage2Repository.queryChannelSummary()
            if (result is ApiV2Result.ApiV2Success) {
                val countMap = result.payload?.channels.orEmpty()
                    .mapNotNull { item -> Message2Tab.fromChannel(item.channel)?.let { it to item.unreadCount } }
                    .toMap()
                liveDataUnreadCount.value = countMap
                PixelSpfConfig.messageUnreadCount = countMap.values.sum()
            }
        }
    }

    /**
     * Marks every message of the tab's channel as read, then reloads the unread counts.
     */
    fun readAllMessages(tab: Message2Tab) {
        viewModelScope.launch {
            val result = mMessage2Repository.readAllMessages(tab.channel)
            if (result is ApiV2Result.ApiV2Success && result.payload?.success == true) {
                queryUnreadCount()
            }
        }
    }

    /**
     * Likes the comment of an interaction message, or takes the like back when it is liked.
     */
    fun toggleInteractionCommentLike(messageId: String) {
        val item = liveDataInteractionList.value?.firstOrNull { it.id == messageId } ?: return
        val commentId = item.sourceMessage.commentId?.takeIf { it.isNotBlank() } ?: return
        val liked = item.sourceMessage.commentHasLike
        viewModelScope.launch {
            val result = if (liked) {
                mCommentRepository.cancelLikeComment(commentId, item.sourceMessage.commentLevel)
            } else {
                mCommentRepository.likeComment(commentId, item.sourceMessage.commentLevel)
            }
            if (result is ApiV2Result.ApiV2Success) {
                liveDataInteractionList.value = liveDataInteractionList.value.orEmpty().map {
                    if (it.id == messageId) {
                        it.copy(sourceMessage = it.sourceMessage.copy(commentHasLike = !liked))
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun updateNewFriendFollowStatus(targetUserId: String, followStatus: FollowStatus) {
        val list = liveDataNewFriendList.value ?: return
        liveDataNewFriendList.value = list.map {
            if (it.userId == targetUserId) it.copy(followStatus = followStatus) else it
        }
    }

    // ---------------------------------------------------------------- mapping

    private fun timestampOf(item: BeanMessage2ApiItem): Long {
        return item.msgTimestamp?.trim()?.toLongOrNull()
            ?: item.createTime?.let { DateTimeParser.parseToMillis(it) }
            ?: 0L
    }

    private fun sourceOf(item: BeanMessage2ApiItem): Message2SourceMessage {
        return Message2SourceMessage(
            messageId = item.messageId,
            channel = item.channel,
            subType = item.subType,
            momentId = item.momentId ?: item.action?.actionPayload?.momentId,
            momentThumb = item.momentThumb,
            commentText = item.commentText ?: item.content?.text,
            rootCommentId = item.rootCommentId,
            parentComment = item.parentComment ?: item.parentContent?.text,
            parentCommentId = item.parentCommentId,
            commentId = item.commentId ?: item.action?.actionPayload?.commentId,
            commentLevel = item.commentLevel,
            commentHasLike = item.commentHasLike == true
        )
    }

    /** The link a message opens: its jump config, else the action's. */
    private fun targetUrlOf(item: BeanMessage2ApiItem): String? {
        val payload = item.action?.actionPayload
        return listOf(
            item.jumpConfig?.url,
            item.jumpConfig?.externalUrl,
            payload?.jumpConfig?.url,
            payload?.jumpConfig?.externalUrl,
            payload?.externalUrl
        ).firstOrNull { !it.isNullOrBlank() }?.trim()
    }

    private fun toInteractionItem(item: BeanMessage2ApiItem): Message2InteractionMessageItem? {
        val subType = item.subType?.trim()?.uppercase(Locale.ROOT) ?: return null
        val type = Message2InteractionType.entries.firstOrNull { it.name == subType } ?: return null
        val source = sourceOf(item)
        // Likes of a work carry no comment; the other types show the comment and the one it answers.
        val commentContext = if (type == Message2InteractionType.LIKE_POST || type == Message2InteractionType.FAVORITE_POST) {
            null
        } else {
            Message2CommentContext(
                content = source.commentText.orEmpty(),
                isImageComment = item.content?.mediaList?.isNotEmpty() == true,
                parentContent = source.parentComment,
                isImageParentComment = item.parentContent?.mediaList?.isNotEmpty() == true
            )
        }
        return Message2InteractionMessageItem(
            id = item.messageId,
            type = type,
            timestamp = timestampOf(item),
            triggerUser = Message2TriggerUser(
                id = item.relatedUser?.userId ?: item.sendUserId.orEmpty(),
                name = item.relatedUser?.nickname ?: item.senderNickname.orEmpty(),
                avatarUrl = item.relatedUser?.avatarUrl ?: item.senderAvatar.orEmpty()
            ),
            postThumbnailUrl = item.momentThumb.orEmpty(),
            commentContext = commentContext,
            sourceMessage = source
        )
    }

    private fun toNewFriendItem(item: BeanMessage2ApiItem): Message2NewFriendItem {
        val userId = item.relatedUser?.userId ?: item.sendUserId.orEmpty()
        return Message2NewFriendItem(
            id = item.messageId,
            userId = userId,
            username = item.relatedUser?.nickname ?: item.senderNickname.orEmpty(),
            avatarUrl = item.relatedUser?.avatarUrl ?: item.senderAvatar.orEmpty(),
            timestamp = timestampOf(item),
            followStatus = FollowStatus.resolve(
                followStatus = item.relatedUser?.followStatus,
                followed = item.relatedUser?.followed == true,
                isSelf = userId == PixelSpfConfig.userId2
            ),
            sourceMessage = sourceOf(item)
        )
    }

    private fun toSystemItem(item: BeanMessage2ApiItem): Message2SystemMessageItem {
        return Message2SystemMessageItem(
            id = item.messageId,
            iconUrl = item.senderAvatar.orEmpty(),
            title = item.title.orEmpty(),
            content = item.content?.text.orEmpty(),
            timestamp = timestampOf(item),
            targetUrl = targetUrlOf(item),
            // A work taken down (rejected) is the notice whose details are shown in full.
            isDownShelfNotice = item.subType == MessageTypeConstant.SubType.momentRejected,
            sourceMessage = sourceOf(item)
        )
    }

    private fun toActivityItem(item: BeanMessage2ApiItem): Message2ActivityMessageItem {
        return Message2ActivityMessageItem(
            id = item.messageId,
            title = item.title.orEmpty(),
            content = item.content?.text.orEmpty(),
            timestamp = timestampOf(item),
            targetUrl = targetUrlOf(item).orEmpty(),
            coverUrl = item.content?.mediaList?.firstOrNull()?.url
        )
    }
}
