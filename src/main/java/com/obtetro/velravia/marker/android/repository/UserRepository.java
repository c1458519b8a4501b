/*
 * Declares the user-side data operations as Kotlin suspend functions: each takes a Continuation
 * last and returns Object, which is either the result or the coroutine-suspended marker. The
 * operations span sign-in and verification codes, file and resource upload, notification switches,
 * user and moment search, profile edits, follow and block state, comments on moments, and moment
 * likes, favorites, copying, editing, deletion and reports. Results come back as plain values, as
 * BeanActionResponse or ApiV2Result wrappers, or as page types for lists. DefaultImpls holds
 * static helpers that fill omitted arguments from a bit mask and then delegate to the same
 * repository.
 */
package com.obtetro.velravia.marker.android.repository;

import com.obtetro.velravia.marker.android.bean.BeanUploadParameter;
import com.obtetro.velravia.marker.android.bean.ChildComment;
import com.obtetro.velravia.marker.android.bean.MainComment;
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPage;
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentCopyPermission;
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetail;
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem;
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage;
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome;
import com.obtetro.velravia.marker.android.bean.resource.BeanResourceUploadResult;
import com.obtetro.velravia.marker.android.bean.search.BeanSearchPage;
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserInfo;
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserRepository {

        /**
         * Takes an account and a code and resolves to BeanAuthActionResult, the same type as both
         * login methods and bindAccount, so one result path can serve all of them.
         */
        Object registerAccount(@NotNull String account, @NotNull String code, @NotNull Continuation<? super BeanAuthActionResult> continuation);

        /**
         * Adds a type argument ahead of account and code; registerAccount and loginByPassword take
         * no type.
         */
        Object loginByCode(@NotNull String type, @NotNull String account, @NotNull String code , @NotNull Continuation<? super BeanAuthActionResult> continuation);

        Object loginByPassword(@NotNull String account, @NotNull String password, @NotNull Continuation<? super BeanAuthActionResult> continuation);

        /**
         * 向手机/邮箱发送验证码
         */
        Object userSendCode(@NotNull String triple_type, @NotNull String phone, @NotNull Continuation<? super BeanAuthActionResult> continuation);

        Object bindAccount(@NotNull String type, @NotNull String account, @NotNull Continuation<? super BeanAuthActionResult> continuation);

        /**
         * Resolves to a plain String. uploadResource, by contrast, also takes a fileKey and
         * resolves to a BeanResourceUploadResult.
         */
        Object uploadFile(@NotNull File file , @NotNull Continuation<? super String>  continuation);

        Object uploadResource(@NotNull File file ,@NotNull String fileKey, @NotNull Continuation<? super BeanResourceUploadResult> continuation);

        /**
         * Takes a BeanUploadParameter and resolves to a token String. Nothing in this interface
         * ties that token to uploadFile or uploadResource, and neither of them takes a token.
         */
        Object requestUploadToken(@NotNull BeanUploadParameter beanUploadParameter , @NotNull Continuation<? super String> continuation);

        /**
         * is_close and channel are plain booleans, so both must always be given; DefaultImpls has
         * no helper for this method.
         */
        Object setNotifySwitch(@NotNull String notify_type, boolean is_close, boolean channel , @NotNull Continuation<? super Boolean> continuation);

        /**
         * Both reportUser and reportMoment resolve to BeanActionResponse<String>. This one
         * identifies content by id and type, while reportMoment takes a moment id, a report type
         * and a reason.
         */
        Object reportUser(@NotNull String content_id, @NotNull String content_type,@NotNull String report_type, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        /**
         * keyword and filters may be null, but pageToken may not. Results arrive as a
         * BeanSearchPage of BeanSearchUserInfo.
         */
        Object searchUserInfo(@Nullable String keyword,
                              int pageSize,
                              @NotNull String pageToken,
                              @Nullable String filters,
                              @NotNull Continuation<? super BeanSearchPage<BeanSearchUserInfo>> continuation);

        /**
         * Each of nickname, avatarUrl and bio may be null, and userInfoUpdate$default passes null
         * for any the caller omits. A caller can therefore set one field and leave the other two
         * null.
         */
        Object userInfoUpdate(@Nullable String nickname, @Nullable String avatarUrl, @Nullable String bio, @NotNull Continuation<? super ApiV2Result<BeanProfileHome>> continuation);

        /**
         * Takes the BeanPixelRelationDBM record together with separate ids and flags. Both user
         * ids may be null, while following and followedBy are required booleans.
         */
        Object saveRelation(@NotNull BeanPixelRelationDBM relation,
                            @Nullable String current_user_id,
                            @Nullable String follow_user_id,
                            boolean following,
                            boolean followedBy,
                            @NotNull Continuation<? super String> continuation);

        /**
         * isFollowing and isBlocked share one shape: a target user id goes in and a Boolean comes
         * out.
         */
        Object isFollowing(@NotNull String target_user_id, @NotNull Continuation<? super Boolean> continuation);

        Object isBlocked(@NotNull String target_user_id, @NotNull Continuation<? super Boolean> continuation);

        /**
        * 发表评论
        * @param momentId 动态ID
        * @param content 评论内容
        * @param images 图片列表
        * @return v2 返回值
        */
        Object publishComment(
                @NotNull String momentId,
                @NotNull String content,
                @NotNull List<String> images,
                @NotNull Continuation<? super ApiV2Result<MainComment>> continuation
        );

    /**
     * 查询动态评论(一级)
     * @param momentId 动态ID
     */
    Object queryMainComments(@NotNull String momentId, @NotNull Continuation<? super BeanCommentPage<MainComment>> continuation);
        /**
         * 删除二级评论
         * @param momentId 动态ID
         * @param mainCommentId 一级评论ID
         * @param commentId 自己评论ID
         */
        Object deleteComment(
                @NotNull String momentId,
                @NotNull String mainCommentId,
                @NotNull String commentId,
                @NotNull Continuation<? super BeanActionResponse<String>> continuation
        );

        /**
         * 查询主页面
        * @param userId 用户ID
        * @param pageNum 页码
        * @param pageSize 每页数量
        * @param cursor 游标
        */
        Object queryProfileWorkData(
                @NotNull String userId,
                @NotNull String postType,
                int pageNum,
                int pageSize,
                @NotNull String cursor,
                @NotNull Continuation<? super BeanMomentListPage> continuation
        );

        /**
         * Unlike queryProfileWorkData, this has no postType, and both cursor and sort are
         * required. Its default helper uses page 0 and 30 per page, not 20.
         */
        Object queryUserLikedData(
                @NotNull String userId,
                int pageNum,
                int pageSize,
                @NotNull String cursor,
                @NotNull String sort,
                @NotNull Continuation<? super BeanMomentListPage> continuation
        );

        /**
         * 查询广场动态流
         */
        Object queryHallFeed(
                @NotNull String feedType,
                @Nullable String pageToken,
                int pageSize,
                @Nullable String filters,
                @NotNull Continuation<? super BeanMomentListPage> continuation
        );

        /**
        * 查询动态子评论（二级）
        * @param momentId 动态ID
        * @param mainCommentId 一级评论ID
        */
        Object queryChildComments(
                @NotNull String momentId,
                @NotNull String mainCommentId,
                @NotNull Continuation<? super BeanCommentPage<ChildComment>> continuation
        );
        /**
         * 查询个人主页
         * @param userId 用户ID
         */
        Object queryProfileHome(
                @NotNull String userId,
                @NotNull Continuation<? super BeanProfileHome> continuation
        );

    /**
     * Resolves to an ApiV2Result wrapper rather than a bare BeanMomentDetail, so callers unwrap it
     * the same way as for publishComment and addSubComment.
     */
    Object queryMomentDetail(@NotNull  String momentId,     @NotNull Continuation<? super ApiV2Result<BeanMomentDetail>> continuation
    );
         /**
        * 添加子评论（二级）
        * @param momentId 动态ID
        * @param mainCommentId 一级评论ID
        * @param content 评论内容
        * @param images 图片列表
        * @return v2 返回值
        */
        Object addSubComment(
                @NotNull String momentId,
                @NotNull String mainCommentId,
                @NotNull String userId,
                @NotNull String content,
                @Nullable String replied_user_id,
                @Nullable String replied_user_name,
                @Nullable Integer sort,
                @NotNull List<String> images,
                @NotNull Continuation<? super ApiV2Result<ChildComment>> continuation
        );

        /**
         * likeComment and unlikeComment take the same three ids and return the same type, so a
         * toggle can call one or the other with unchanged arguments.
         */
        Object likeComment(@NotNull  String momentId,
                           @NotNull String commentId,
                           @NotNull String userId,
                           @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        Object unlikeComment(
                @NotNull  String momentId,
                @NotNull String commentId,
                @NotNull String userId,
                @NotNull Continuation<? super BeanActionResponse<String>> continuation);


        /**
         * isLike is a String rather than a boolean, so callers pass its text form.
         * sendMomentAction has the same shape, with a free action string instead.
         */
        Object likeMoment(@NotNull String momentId,@NotNull String userId,@NotNull String isLike, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        Object sendMomentAction(@NotNull String momentId, @NotNull String userId, @NotNull String action, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        /**
         * addFavorite and removeFavorite identify only the moment. Unlike collectMoment, they take
         * no user id or source.
         */
        Object addFavorite(@NotNull  String momentId, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        Object removeFavorite(@NotNull  String momentId, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        Object unlikeMomentComment(@NotNull String momentId, @NotNull String commentId, @NotNull String content, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        Object replyToComment(@NotNull String momentId, @NotNull String targetId, @NotNull String content, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        Object collectMoment(@NotNull String userId, @NotNull String momentId, @NotNull String source, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

        /**
         * Takes the same three parameters in the same order as collectMoment and returns the same
         * response type.
         */
        Object requestCopyMoment(@NotNull String userId, @NotNull String momentId, @NotNull String source, @NotNull Continuation<? super BeanActionResponse<String>> continuation);


    /**
     * Same parameter order and default mapping as searchUserInfo, but each page holds
     * BeanMomentListItem entries.
     */
    Object searchMoment(  @Nullable String keyword, int pageSize, @NotNull String pageToken,@Nullable String filters, @NotNull Continuation<? super BeanSearchPage<BeanMomentListItem>> continuation         );



    Object deleteMoment(@NotNull String momentId, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

    /**
     * description and privacy are both required Strings, so a call cannot change one while leaving
     * the other out.
     */
    Object updateMoment(@NotNull String momentId, @NotNull String description, @NotNull String privacy, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

    /**
     * 作品版权纯查询
     */
    Object queryCopyPermission(@NotNull String momentId, @NotNull Continuation<? super BeanMomentCopyPermission> continuation);

    /**
     * 举报动态
     */
    Object reportMoment(@NotNull String momentId, @NotNull String reportType, @NotNull String reason, @NotNull Continuation<? super BeanActionResponse<String>> continuation);

    /**
     * Kotlin 默认参数的静态桥接方法
     */
    final class DefaultImpls {
        /**
         * Bits 0x10, 0x20, 0x40 and 0x80 of mask mark replied_user_id, replied_user_name, sort and
         * images as omitted. The first three then become null and images becomes an empty list.
         * For example, mask 0xF0 sends null, null, null and an empty list whatever values were
         * passed, while momentId, mainCommentId, userId and content are always forwarded.
         */
        public static Object addSubComment$default(UserRepository repository, String momentId, String mainCommentId,
                String userId, String content, String replied_user_id, String replied_user_name, Integer sort,
                List images, Continuation continuation, int mask, Object handler) {
            // handler must be null; any other value throws UnsupportedOperationException before
            // the repository is called. Every helper below applies the same check.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addSubComment");
            }
            return repository.addSubComment(momentId, mainCommentId, userId, content,
                    (mask & 0x10) != 0 ? null : replied_user_id, (mask & 0x20) != 0 ? null : replied_user_name,
                    (mask & 0x40) != 0 ? null : sort, (mask & 0x80) != 0 ? CollectionsKt.emptyList() : images,
                    continuation);
        }

        /**
         * Bit 4 marks images as omitted. With mask 4, an empty list is sent even if images held
         * entries, so callers passing real images must leave that bit clear.
         */
        public static Object publishComment$default(UserRepository repository, String momentId, String content,
                List images, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: publishComment");
            }
            return repository.publishComment(momentId, content, (mask & 4) != 0 ? CollectionsKt.emptyList() : images,
                    continuation);
        }

        /**
         * Bit 2 clears pageToken, bit 4 forces 20 per page and bit 8 clears filters, while
         * feedType is always forwarded. For example, mask 14 turns any pageToken, a pageSize of 50
         * and any filters into null, 20 and null.
         */
        public static Object queryHallFeed$default(UserRepository repository, String feedType, String pageToken,
                int pageSize, String filters, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryHallFeed");
            }
            return repository.queryHallFeed(feedType, (mask & 2) != 0 ? null : pageToken, (mask & 4) != 0 ? 20 : pageSize,
                    (mask & 8) != 0 ? null : filters, continuation);
        }

        /**
         * Bits 4 and 8 replace pageNum with 0 and pageSize with 20. userId, postType and cursor
         * have no default and pass through unchanged.
         */
        public static Object queryProfileWorkData$default(UserRepository repository, String userId, String postType,
                int pageNum, int pageSize, String cursor, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryProfileWorkData");
            }
            return repository.queryProfileWorkData(userId, postType, (mask & 4) != 0 ? 0 : pageNum,
                    (mask & 8) != 0 ? 20 : pageSize, cursor, continuation);
        }

        /**
         * Bits 2 and 4 give page 0 and 30 per page. With mask 6, a call asking for page 3 with 10
         * per page becomes page 0 with 30 per page.
         */
        public static Object queryUserLikedData$default(UserRepository repository, String userId, int pageNum,
                int pageSize, String cursor, String sort, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryUserLikedData");
            }
            return repository.queryUserLikedData(userId, (mask & 2) != 0 ? 0 : pageNum, (mask & 4) != 0 ? 30 : pageSize,
                    cursor, sort, continuation);
        }

        /**
         * Bit 1 nulls keyword, bit 2 sets 20 per page and bit 8 nulls filters. Bit 4 is not read,
         * so pageToken is always forwarded as given.
         */
        public static Object searchMoment$default(UserRepository repository, String keyword, int pageSize,
                String pageToken, String filters, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchMoment");
            }
            return repository.searchMoment((mask & 1) != 0 ? null : keyword, (mask & 2) != 0 ? 20 : pageSize, pageToken,
                    (mask & 8) != 0 ? null : filters, continuation);
        }

        /**
         * Uses the same mapping as searchMoment$default: bits 1, 2 and 8 give a null keyword, a
         * page size of 20 and null filters, and pageToken is never replaced.
         */
        public static Object searchUserInfo$default(UserRepository repository, String keyword, int pageSize,
                String pageToken, String filters, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchUserInfo");
            }
            return repository.searchUserInfo((mask & 1) != 0 ? null : keyword, (mask & 2) != 0 ? 20 : pageSize,
                    pageToken, (mask & 8) != 0 ? null : filters, continuation);
        }

        /**
         * Bits 1, 2 and 4 null out nickname, avatarUrl and bio. Mask 6 keeps only the nickname
         * passed in.
         */
        public static Object userInfoUpdate$default(UserRepository repository, String nickname, String avatarUrl,
                String bio, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userInfoUpdate");
            }
            return repository.userInfoUpdate((mask & 1) != 0 ? null : nickname, (mask & 2) != 0 ? null : avatarUrl,
                    (mask & 4) != 0 ? null : bio, continuation);
        }

        /**
         * Only bit 2 is read: it replaces the phone argument with the string "login", while
         * triple_type is always forwarded.
         */
        public static Object userSendCode$default(UserRepository repository, String triple_type, String phone,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userSendCode");
            }
            return repository.userSendCode(triple_type, (mask & 2) != 0 ? "login" : phone, continuation);
        }
    }

}
