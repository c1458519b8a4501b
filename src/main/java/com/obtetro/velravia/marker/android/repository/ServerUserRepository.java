/*
 * Implements UserRepository by passing every call, with the same arguments in the same order, to
 * the shared ServerUserManager.INSTANCE and returning whatever it returns. Each method is the Java
 * form of a Kotlin suspend function. It takes a Continuation and returns Object, which is either
 * the finished result or the coroutine suspension marker; in the second case the result reaches
 * the caller later through the continuation. The class has no field besides INSTANCE, so it adds
 * no caching, checking or ordering of its own, and any state or call order belongs to the manager.
 */
package com.obtetro.velravia.marker.android.repository;

import com.obtetro.velravia.marker.android.bean.BeanCheckCopy;
import com.obtetro.velravia.marker.android.bean.BeanLikedList;
import com.obtetro.velravia.marker.android.bean.BeanMessage;
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter;
import com.obtetro.velravia.marker.android.bean.BeanUserCreateHallData;
import com.obtetro.velravia.marker.android.bean.BeanUserProfileData;
import com.obtetro.velravia.marker.android.bean.ChildComment;
import com.obtetro.velravia.marker.android.bean.MainComment;
import com.obtetro.velravia.marker.android.bean.search.SearchMomentRecords;
import com.obtetro.velravia.marker.android.bean.search.SearchUserInfoRecords;
import com.obtetro.velravia.marker.android.net.ServerUserManager;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM;
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM;
import com.obtetro.velravia.marker.module_api.bean.ResponseMessageSummary;
import com.obtetro.velravia.marker.module_api.bean.ResponseMomentDetail;
import com.obtetro.velravia.marker.module_api.bean.ResponseNewHotData;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method delegates to the manager singleton, so any instance of this class behaves the same
 * as INSTANCE.
 */
public final class ServerUserRepository implements UserRepository {

    /**
     * Created eagerly when the class is initialized, and shared by all callers.
     */
    @NotNull
    public static final ServerUserRepository INSTANCE = new ServerUserRepository();

    @Nullable
    @Override
    public Object checkStatus(@NotNull String fileName, @NotNull Continuation<? super Boolean> continuation) {
        // Returning the manager's value directly, including a suspension marker, lets the
        // manager's coroutine resume the caller's continuation without this class taking part.
        return ServerUserManager.INSTANCE.checkStatus(fileName, continuation);
    }

    /**
     * limit, last and sort are forwarded untouched, and the call completes with a
     * ResponseNewHotData wrapping a list of BeanUserCreateHallData.
     */
    @Nullable
    @Override
    public Object getUserCreateHallData(int limit, @NotNull String last, @NotNull String sort, @NotNull Continuation<? super ResponseNewHotData<List<BeanUserCreateHallData>>> continuation) {
        return ServerUserManager.INSTANCE.getUserCreateHallData(limit, last, sort, continuation);
    }

    /**
     * Completes with a single MainComment, whereas getMainComments further down completes with a
     * wrapped list of them.
     */
    @Nullable
    @Override
    public Object getMainComment(@NotNull String idEncode, @NotNull String token2, @NotNull Continuation<? super MainComment> continuation) {
        return ServerUserManager.INSTANCE.getMainComment(idEncode, token2, continuation);
    }

    @Nullable
    @Override
    public Object getUserInfo(@NotNull String name, @NotNull String sign, @NotNull Continuation<? super BeanActionResponse<BeanUserInfoDBM>> continuation) {
        // getUserInfo, getUserInfoById and getUserInfoWith all complete with a BeanActionResponse
        // around BeanUserInfoDBM and differ only in the pair of strings they forward.
        return ServerUserManager.INSTANCE.getUserInfo(name, sign, continuation);
    }

    /**
     * Completes with a BeanUserProfileData directly, with no action-response wrapper.
     */
    @Nullable
    @Override
    public Object getUserProfile(@NotNull String uid, @NotNull Continuation<? super BeanUserProfileData> continuation) {
        return ServerUserManager.INSTANCE.getUserProfile(uid, continuation);
    }

    @Nullable
    @Override
    public Object getUserInfoById(@NotNull String id, @NotNull String idEncode, @NotNull Continuation<? super BeanActionResponse<BeanUserInfoDBM>> continuation) {
        return ServerUserManager.INSTANCE.getUserInfoById(id, idEncode, continuation);
    }

    @Nullable
    @Override
    public Object getLikedList(@NotNull String type, int namePlus, int idPlus, @NotNull String id, @NotNull String key, @NotNull Continuation<? super BeanLikedList> continuation) {
        // Both int arguments are forwarded exactly as given, with no range check at this layer.
        return ServerUserManager.INSTANCE.getLikedList(type, namePlus, idPlus, id, key, continuation);
    }

    @Nullable
    @Override
    public Object fetchText(@NotNull String url, @NotNull Continuation<? super String> continuation) {
        // fetchText completes with the bare string, and fetchActionText with the string inside a
        // BeanActionResponse; neither checks url here.
        return ServerUserManager.INSTANCE.fetchText(url, continuation);
    }

    @Nullable
    @Override
    public Object fetchActionText(@NotNull String url, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.fetchActionText(url, continuation);
    }

    @Nullable
    @Override
    public Object updateStatus(@NotNull String token, @NotNull String title, @NotNull String id, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        // This and deleteItem, updateItem, submitAction, modifyItem, removeItem, changeItem,
        // applyItem and confirmItem all complete with BeanActionResponse<String>, so callers read
        // the outcome from that one wrapper type.
        return ServerUserManager.INSTANCE.updateStatus(token, title, id, continuation);
    }

    @Nullable
    @Override
    public Object getChildComments(@NotNull String auth1, @NotNull String auth2, @NotNull Continuation<? super ResponseNewHotData<List<ChildComment>>> continuation) {
        return ServerUserManager.INSTANCE.getChildComments(auth1, auth2, continuation);
    }

    /**
     * checkStatus and checkFlag take the same fileName argument and complete with a Boolean, while
     * this one completes with a BeanCheckCopy object.
     */
    @Nullable
    @Override
    public Object checkCopy(@NotNull String fileName, @NotNull Continuation<? super BeanCheckCopy> continuation) {
        return ServerUserManager.INSTANCE.checkCopy(fileName, continuation);
    }

    @Nullable
    @Override
    public Object uploadParameter(@NotNull BeanUploadParameter param, @NotNull Continuation<? super String> continuation) {
        // The bean reference is handed on as is, and the call completes with a String.
        return ServerUserManager.INSTANCE.uploadParameter(param, continuation);
    }

    @Nullable
    @Override
    public Object getLikedListPage(@NotNull String s, @NotNull String s1, int limit, int last, @NotNull String id, @NotNull Continuation<? super BeanLikedList> continuation) {
        // Has the same BeanLikedList result as getLikedList, but takes limit and last as ints
        // alongside three strings.
        return ServerUserManager.INSTANCE.getLikedListPage(s, s1, limit, last, id, continuation);
    }

    @Nullable
    @Override
    public Object isValid(@NotNull String title, @NotNull Continuation<? super Boolean> continuation) {
        return ServerUserManager.INSTANCE.isValid(title, continuation);
    }

    @Nullable
    @Override
    public Object getAllUserInfo(@NotNull Continuation<? super List<BeanUserInfoDBM>> continuation) {
        // Takes nothing but the continuation and completes with a plain list of BeanUserInfoDBM,
        // as getUserInfoList does.
        return ServerUserManager.INSTANCE.getAllUserInfo(continuation);
    }

    @Nullable
    @Override
    public Object deleteItem(@NotNull String token, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.deleteItem(token, continuation);
    }

    @Nullable
    @Override
    public Object updateItem(@NotNull String token, @NotNull String id, @NotNull String signature, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.updateItem(token, id, signature, continuation);
    }

    @Nullable
    @Override
    public Object createChildComment(@NotNull String targetId, @NotNull String idEncode, @NotNull String target, @NotNull String content, @NotNull Continuation<? super ChildComment> continuation) {
        // Completes with the ChildComment object rather than an action response.
        return ServerUserManager.INSTANCE.createChildComment(targetId, idEncode, target, content, continuation);
    }

    @Nullable
    @Override
    public Object submitAction(@NotNull String id, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.submitAction(id, continuation);
    }

    @Nullable
    @Override
    public Object modifyItem(@NotNull String token, @NotNull String id, @NotNull String signature, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.modifyItem(token, id, signature, continuation);
    }

    @Nullable
    @Override
    public Object checkFlag(@NotNull String fileName, @NotNull Continuation<? super Boolean> continuation) {
        return ServerUserManager.INSTANCE.checkFlag(fileName, continuation);
    }

    @Nullable
    @Override
    public Object saveRelation(@NotNull BeanPixelRelationDBM relation, @Nullable String likeCount, @Nullable String copyCount, boolean like, boolean copy, @NotNull Continuation<? super String> continuation) {
        // likeCount and copyCount may be null and are passed on as null; the two booleans go along
        // unchanged.
        return ServerUserManager.INSTANCE.saveRelation(relation, likeCount, copyCount, like, copy, continuation);
    }

    @Nullable
    @Override
    public Object checkExists(@NotNull String id, @NotNull Continuation<? super Boolean> continuation) {
        return ServerUserManager.INSTANCE.checkExists(id, continuation);
    }

    @Nullable
    @Override
    public Object removeItem(@NotNull String momentId, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.removeItem(momentId, continuation);
    }

    @Nullable
    @Override
    public Object getHallDataPage(int pageSize, int pageNumber, @NotNull String age, @NotNull Continuation<? super ResponseNewHotData<List<BeanUserCreateHallData>>> continuation) {
        // Same result type as getUserCreateHallData, but paged by two ints, pageSize and
        // pageNumber, plus the age string.
        return ServerUserManager.INSTANCE.getHallDataPage(pageSize, pageNumber, age, continuation);
    }

    @Nullable
    @Override
    public Object getUserInfoList(@NotNull Continuation<? super List<BeanUserInfoDBM>> continuation) {
        return ServerUserManager.INSTANCE.getUserInfoList(continuation);
    }

    @Nullable
    @Override
    public Object getMainComments(@NotNull String type, @NotNull Continuation<? super ResponseNewHotData<List<MainComment>>> continuation) {
        return ServerUserManager.INSTANCE.getMainComments(type, continuation);
    }

    @Nullable
    @Override
    public Object uploadFile(@NotNull File file, @NotNull Continuation<? super String> continuation) {
        // The File goes to the manager without any check here that it exists or can be read.
        return ServerUserManager.INSTANCE.uploadFile(file, continuation);
    }

    @Nullable
    @Override
    public Object changeItem(@NotNull String token, @NotNull String id, @NotNull String pwd, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.changeItem(token, id, pwd, continuation);
    }

    @Nullable
    @Override
    public Object getMomentDetail(@NotNull String id, @NotNull Continuation<? super ResponseMomentDetail<BeanUserCreateHallData, BeanUserInfoDBM>> continuation) {
        // Completes with a ResponseMomentDetail typed over BeanUserCreateHallData and
        // BeanUserInfoDBM.
        return ServerUserManager.INSTANCE.getMomentDetail(id, continuation);
    }

    @Nullable
    @Override
    public Object findUserInfo(@Nullable String auth, @Nullable String idEncode, @Nullable String name, @NotNull Continuation<? super BeanUserInfoDBM> continuation) {
        // All three lookup arguments are nullable and reach the manager as given, null included;
        // the result is a bare BeanUserInfoDBM.
        return ServerUserManager.INSTANCE.findUserInfo(auth, idEncode, name, continuation);
    }

    @Nullable
    @Override
    public Object applyItem(@NotNull String auth, @NotNull String flag1, @NotNull String flag2, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.applyItem(auth, flag1, flag2, continuation);
    }

    @Nullable
    @Override
    public Object setFlag(@NotNull String id, boolean author, boolean saveFlag, @NotNull Continuation<? super Boolean> continuation) {
        // Both booleans are forwarded with id, and the call completes with a Boolean.
        return ServerUserManager.INSTANCE.setFlag(id, author, saveFlag, continuation);
    }

    @Nullable
    @Override
    public Object searchMoments(@Nullable String auth, @Nullable String idEncode, int limit, @NotNull String lastName, @Nullable String word, @NotNull Continuation<? super SearchMomentRecords> continuation) {
        // auth, idEncode and word may be null and pass through as null; the call completes with
        // SearchMomentRecords.
        return ServerUserManager.INSTANCE.searchMoments(auth, idEncode, limit, lastName, word, continuation);
    }

    @Nullable
    @Override
    public Object getUserInfoWith(@NotNull String token, @NotNull String id, @NotNull Continuation<? super BeanActionResponse<BeanUserInfoDBM>> continuation) {
        return ServerUserManager.INSTANCE.getUserInfoWith(token, id, continuation);
    }

    @Nullable
    @Override
    public Object getMessageSummary(@NotNull Continuation<? super ResponseMessageSummary<BeanMessage>> continuation) {
        // Needs no arguments besides the continuation and completes with a ResponseMessageSummary
        // typed over BeanMessage.
        return ServerUserManager.INSTANCE.getMessageSummary(continuation);
    }

    @Nullable
    @Override
    public Object confirmItem(@NotNull String credential, @NotNull String token, @NotNull String action, @NotNull Continuation<? super BeanActionResponse<String>> continuation) {
        return ServerUserManager.INSTANCE.confirmItem(credential, token, action, continuation);
    }

    @Nullable
    @Override
    public Object searchUsers(@Nullable String auth, @Nullable String idEncode, int limit, @NotNull String lastId, @Nullable String token, @NotNull Continuation<? super SearchUserInfoRecords> continuation) {
        // Same shape as searchMoments, with lastId and token in place of lastName and word,
        // completing with SearchUserInfoRecords.
        return ServerUserManager.INSTANCE.searchUsers(auth, idEncode, limit, lastId, token, continuation);
    }

    @Nullable
    @Override
    public Object getMessages(@NotNull String token, @NotNull Continuation<? super ResponseNewHotData<List<BeanMessage>>> continuation) {
        // Completes with a ResponseNewHotData wrapping a list of BeanMessage.
        return ServerUserManager.INSTANCE.getMessages(token, continuation);
    }
}
