/*
 * Tracks one template that is being painted and publishes its pixel relation row through a
 * LiveData. It also emits counters that ask the Mine tab, its message count and its user info to
 * refresh. observeCurrentPaintedTemplate subscribes forever to the user's relation LiveData. Each
 * emission triggers a fresh DAO query on IO, and a matching result is published once. After that,
 * observation is cleared, so a caller must call observe again to follow more changes.
 */
package com.obtetro.velravia.marker.android.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 承接主页级 UI 状态与请求信号，不承载页面内业务编排。
class MainViewModel : ViewModel() {

    /**
     * Holds the last bean whose query still matched the current painted id and user when it
     * finished.
     */
    val liveDataCurrentPaintedTemplate = MutableLiveData<BeanPixelRelationDBM?>()
    /**
     * Each of these three carries a number that rises on every request, so every call gives
     * observers a new value.
     */
    val liveDataMineTabRefreshVersion = MutableLiveData<Long>()
    val liveDataMineMessageCountRefreshVersion = MutableLiveData<Long>()
    val liveDataMineUserInfoRefreshVersion = MutableLiveData<Long>()

    private var mMineTabRefreshVersion: Long = 0L
    private var mMineMessageCountRefreshVersion: Long = 0L
    private var mMineUserInfoRefreshVersion: Long = 0L
    /**
     * This pair records which user's relation stream is subscribed, letting a repeat call for the
     * same user reuse it.
     */
    private var mPixelRelationLiveData: LiveData<List<BeanPixelRelationDBM>>? = null
    private var mObservedPixelUserId: String? = null
    private var mCurrentPaintedId: String? = null
    /**
     * Set while a query runs, so a burst of emissions starts only one query at a time.
     */
    private var mIsRefreshingPixelRelation = false
    /**
     * The emitted list is ignored and used only as a signal to query again.
     */
    private val mPixelRelationObserver = Observer<List<BeanPixelRelationDBM>> {
        refreshCurrentPaintedTemplateDataFromDb()
    }

    private fun clearPixelRelationObserver() {
        mPixelRelationLiveData?.removeObserver(mPixelRelationObserver)
        mPixelRelationLiveData = null
        mObservedPixelUserId = null
    }

    // 这里不会直接消费 Room LiveData 里拿到的 entity。
    // 当数据库里的 pixel relation 发生变化时，我们只把它当成“刷新一下”的信号，
    // 然后从数据库重新查询当前正在绘制图的数据，
    // 再刷新LiveData
    private fun refreshCurrentPaintedTemplateDataFromDb() {
        val paintedId = mCurrentPaintedId ?: return
        if (mIsRefreshingPixelRelation) {
            return
        }
        mIsRefreshingPixelRelation = true
        // A null user id becomes an empty string, so it compares equal to the normalized id stored
        // at observe time.
        val loadUserId = mObservedPixelUserId.orEmpty()
        viewModelScope.launch {
            var isStale = false
            try {
                // If no row exists, a default bean of type "Template" for this painted id is
                // published instead of null.
                val bean = withContext(Dispatchers.IO) {
                    DBUserManager.getInstance()
                        .daoPixel()
                        .queryPixelRelationsByPackage(loadUserId, paintedId)
                        ?.firstOrNull()
                        ?: BeanPixelRelationDBM(
                            packageId = paintedId,
                            type = "Template"
                        )
                }
                // For example, if the query started for id A and the id changed to B meanwhile,
                // the result is dropped and the query reruns for B.
                isStale = paintedId != mCurrentPaintedId || loadUserId != mObservedPixelUserId.orEmpty()
                if (!isStale) {
                    liveDataCurrentPaintedTemplate.value = bean
                    clearObserveCurrentPaintedTemplate()
                }
            } finally {
                // The flag is reset before the rerun below; otherwise the rerun would return at
                // the guard.
                mIsRefreshingPixelRelation = false
            }
            if (isStale) {
                refreshCurrentPaintedTemplateDataFromDb()
            }
        }
    }

    // 停止观察当前绘制模板，并清空内存中的当前模板状态。
    fun clearObserveCurrentPaintedTemplate() {
        mCurrentPaintedId = null
        // Resetting here makes any running query see a null id and count as stale; its rerun then
        // stops at the first return.
        mIsRefreshingPixelRelation = false
        clearPixelRelationObserver()
    }


    // 观察当前正在使用的 pixel package，并在数据库变化后自动刷新当前模板展示。
    fun observeCurrentPaintedTemplate(userId: String?, paintedId: String?) {
        val normalizedPaintedId = paintedId?.trim()
        if (normalizedPaintedId.isNullOrEmpty()) {
            clearObserveCurrentPaintedTemplate()
            return
        }

        mCurrentPaintedId = normalizedPaintedId

        val normalizedUserId = userId?.trim().orEmpty()
        // Reusing a subscription only swaps the painted id; no query runs until the next database
        // emission.
        if (mObservedPixelUserId == normalizedUserId && mPixelRelationLiveData != null) {
            return
        }

        clearPixelRelationObserver()
        val liveData = DBUserManager.getInstance()
            .daoPixel()
            .observePixelRelations(normalizedUserId)

        mObservedPixelUserId = normalizedUserId
        mPixelRelationLiveData = liveData
        // The observer is not lifecycle-bound, so onCleared must remove it.
        liveData.observeForever(mPixelRelationObserver)
    }

    override fun onCleared() {
        clearObserveCurrentPaintedTemplate()
        super.onCleared()
    }

    fun requestMineTabRefresh() {
        mMineTabRefreshVersion += 1
        liveDataMineTabRefreshVersion.value = mMineTabRefreshVersion
    }

    fun requestMineMessageCountRefresh() {
        mMineMessageCountRefreshVersion += 1
        liveDataMineMessageCountRefreshVersion.value = mMineMessageCountRefreshVersion
    }

    // 请求刷新个人中心用户信息。
    // 版本号方式：每次调用版本号+1并通知观察者，
    // 保证观察者每次都能收到新值。
    fun requestMineUserInfoRefresh() {
        mMineUserInfoRefreshVersion += 1
        liveDataMineUserInfoRefreshVersion.value = mMineUserInfoRefreshVersion
    }
}
