/*
 * Fetches a user's level and growth data through LevelRepository on the IO dispatcher and turns it
 * into LiveData for a level center screen: level info, banner cards, a task list and toast
 * messages. Both queryLevelCenterData and claimTask end in publishGrowthData, which maps one
 * growth payload into all three data streams at once. Claiming posts the claim result first and
 * then re-queries growth so statuses and experience refresh. Results are sent with postValue
 * because they are produced off the main thread, and mClaimingTaskId is the only state shared
 * between a claim call and its coroutine.
 */
package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.level.BeanLevelBannerItem
import com.obtetro.velravia.marker.android.bean.level.BeanLevelCardApi
import com.obtetro.velravia.marker.android.bean.level.BeanLevelCenterInfo
import com.obtetro.velravia.marker.android.bean.level.BeanLevelGrowthApiRecords
import com.obtetro.velravia.marker.android.bean.level.BeanLevelSummaryApi
import com.obtetro.velravia.marker.android.bean.level.BeanLevelTask
import com.obtetro.velravia.marker.android.bean.level.BeanLevelTaskApi
import com.obtetro.velravia.marker.android.bean.level.LevelTaskStatus
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.ui.mine.net.LevelRepository

import app.pixel.PixelSpfConfig

import ext.orDefault

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LevelCenterViewModel : ViewModel() {

    /**
     * Id of the claim now in flight. It is set before the coroutine starts and cleared on claim
     * failure or after the follow-up refresh, so repeated taps on the same task are ignored. Only
     * one id is held, so starting a claim on a different task replaces it.
     */
    private var mClaimingTaskId: String? = null
    private val mLevelRepository = LevelRepository()
    private val liveDataLevelInfo = MutableLiveData<BeanLevelCenterInfo>()
    private val liveDataTaskList = MutableLiveData<List<BeanLevelTask>>()
    private val liveDataLevelBannerList = MutableLiveData<List<BeanLevelBannerItem>>()
    private val liveDataToast = MutableLiveData<String>()

    /**
     * Returns the mutable LiveData itself, so observers could also write to it.
     */
    fun getLiveDataLevelInfo(): MutableLiveData<BeanLevelCenterInfo> {
        return liveDataLevelInfo
    }

    fun getLiveDataTaskList(): MutableLiveData<List<BeanLevelTask>> {
        return liveDataTaskList
    }

    fun getLiveDataLevelBannerList(): MutableLiveData<List<BeanLevelBannerItem>> {
        return liveDataLevelBannerList
    }

    fun getLiveDataToast(): MutableLiveData<String> {
        return liveDataToast
    }

    /**
     * Returns silently when the stored user id is null or blank after trimming. On a request error
     * only a toast is posted, and earlier level, banner and task values stay as they were.
     */
    fun queryLevelCenterData() {
        val userId = PixelSpfConfig.userId2?.trim().orEmpty()
        if (userId.isEmpty()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // 一次请求成长数据即可刷新等级信息、横幅和任务列表。
            when (val growthResult = mLevelRepository.queryGrowth(userId)) {
                is ApiV2Result.ApiV2Success -> {
                    publishGrowthData(growthResult.payload)
                }
                is ApiV2Result.Error -> {
                    liveDataToast.postValue(growthResult.errorText)
                }
            }
        }
    }

    /**
     * The checks run in a fixed order. A missing id shows a toast, a repeat of the in-flight id is
     * dropped silently, an id such as "abc" or "0" shows a toast, and a missing user shows a login
     * prompt.
     */
    fun claimTask(task: BeanLevelTask) {
        val taskId = task.claimTaskId.orEmpty().trim()
        if (taskId.isEmpty()) {
            liveDataToast.postValue("当前任务暂不支持领取")
            return
        }
        if (mClaimingTaskId == taskId) {
            return
        }

        val taskIdLong = taskId.toLongOrNull()
        if (taskIdLong == null || taskIdLong <= 0L) {
            liveDataToast.postValue("当前任务暂不支持领取")
            return
        }

        val userId = PixelSpfConfig.userId2.orEmpty().trim()
        if (userId.isEmpty()) {
            liveDataToast.postValue("请先登录")
            return
        }

        // Set before launching so that a second tap arriving while the request runs is caught by
        // the check above.
        mClaimingTaskId = taskId
        viewModelScope.launch(Dispatchers.IO) {
            when (val claimResult = mLevelRepository.claimTask(taskIdLong)) {
                is ApiV2Result.ApiV2Success -> {
                    // Picks the toast text. With expAdded 5 it shows the gained experience. With 0
                    // and a blank message, or one equal to DEFAULT_SUCCESS_MESSAGE, it shows a
                    // plain success text. Otherwise it shows the server's message.
                    liveDataToast.postValue(
                        if (claimResult.payload.expAdded > 0) {
                            "领取成功 +${claimResult.payload.expAdded}经验"
                        } else if (claimResult.resultMessage.isBlank() ||
                            claimResult.resultMessage == DEFAULT_SUCCESS_MESSAGE
                        ) {
                            "领取成功"
                        } else {
                            claimResult.resultMessage
                        },
                    )
                }

                is ApiV2Result.Error -> {
                    liveDataToast.postValue(claimResult.errorText)
                    // Clearing the id lets the same task be claimed again. Returning early skips
                    // the growth refresh.
                    mClaimingTaskId = null
                    return@launch
                }
            }

            // Refreshes after a successful claim so the task's status and the experience totals
            // update. The guard is cleared below even when this refresh fails.
            when (val growthResult = mLevelRepository.queryGrowth(userId)) {
                is ApiV2Result.ApiV2Success -> {
                    publishGrowthData(growthResult.payload)
                }

                is ApiV2Result.Error -> {
                    liveDataToast.postValue(growthResult.errorText)
                }
            }

            mClaimingTaskId = null
        }
    }

    /**
     * Level info is mapped first because the banner fallback for an empty card list is built from
     * it.
     */
    private fun publishGrowthData(payload: BeanLevelGrowthApiRecords) {
        val levelInfo = mapLevelInfo(payload.levelSummary)
        liveDataLevelInfo.postValue(levelInfo)
        liveDataLevelBannerList.postValue(mapBannerList(payload.levelCards, levelInfo))
        liveDataTaskList.postValue(mapTaskList(payload.taskList))
    }

    /**
     * A null summary yields level 1, exp 0, name "Lv.1" and no next level. A missing level name
     * becomes "Lv.<level>".
     */
    private fun mapLevelInfo(summary: BeanLevelSummaryApi?): BeanLevelCenterInfo {
        val level = summary?.let { it.level.orDefault(DEFAULT_LEVEL) } ?: DEFAULT_LEVEL
        val currentLevelExp = summary?.let { it.currentLevelExp.orDefault(0) } ?: 0

        return BeanLevelCenterInfo(
            currentLevel = level,
            currentLevelName = summary?.levelName?.trim().orEmpty().ifEmpty { "Lv.$level" },
            currentExp = summary?.let { it.exp.orDefault(0) } ?: 0,
            currentLevelExp = currentLevelExp,
            nextLevelExp = summary?.nextLevelExp?.takeIf { it > currentLevelExp },
            nextLevelName = summary?.nextLevelName?.trim().orEmpty().ifEmpty { null },
        )
    }

    private fun mapBannerList(
        levelCards: List<BeanLevelCardApi>,
        levelInfo: BeanLevelCenterInfo,
    ): List<BeanLevelBannerItem> {
        // Cards are ordered by sortNo, then by level. The background URL prefers cardImage, then
        // background, and is null when both are blank after trimming.
        val bannerList = levelCards
            .sortedWith(
                compareBy<BeanLevelCardApi> { it.sortNo }
                    .thenBy { it.level },
            )
            .map { card ->
                val level = card.level.orDefault(DEFAULT_LEVEL)
                BeanLevelBannerItem(
                    level = level,
                    levelName = card.levelName?.trim().orEmpty().ifEmpty { "Lv.$level" },
                    statusText = card.statusText?.trim().orEmpty(),
                    upgradeProgressText = card.upgradeProgressText?.trim().orEmpty(),
                    bgImageUrl = card.cardImage?.url?.trim()?.takeIf { it.isNotEmpty() }
                        ?: card.background?.url?.trim()?.takeIf { it.isNotEmpty() },
                    0,
                    bgResId = mapLevelBackground(level),
                )
            }

        // When the server sends no cards, a single banner is built from the current level so the
        // banner area is never empty.
        return bannerList.ifEmpty {
            listOf(
                BeanLevelBannerItem(
                    level = levelInfo.currentLevel,
                    levelName = levelInfo.currentLevelName,
                    statusText = "",
                    upgradeProgressText = "",
                    bgImageUrl = null,
                    0,
                    bgResId = mapLevelBackground(levelInfo.currentLevel),
                ),
            )
        }
    }

    /**
     * Tasks are sorted by sortNo, then by taskId. Display ids fall back from taskId to taskCode to
     * "task_<index>", where index is the position after sorting. claimTaskId comes only from
     * taskId, so a task known only by its code cannot be claimed. The name filter runs after
     * indexing, so fallback indexes can have gaps.
     */
    private fun mapTaskList(taskList: List<BeanLevelTaskApi>): List<BeanLevelTask> {
        return taskList
            .sortedWith(
                compareBy<BeanLevelTaskApi> { it.sortNo }
                    .thenBy { it.taskId.orEmpty() },
            )
            .mapIndexed { index, item ->
                BeanLevelTask(
                    taskId = item.taskId?.trim()?.takeIf { it.isNotEmpty() }
                        ?: item.taskCode?.trim()?.takeIf { it.isNotEmpty() }
                        ?: "task_$index",
                    claimTaskId = item.taskId?.trim()?.takeIf { it.isNotEmpty() },
                    taskName = item.taskName?.trim().orEmpty(),
                    taskDesc = item.taskDesc?.trim()?.takeIf { it.isNotEmpty() }
                        ?: item.progress?.text?.trim().orEmpty(),
                    expReward = item.rewardExp.orDefault(0),
                    status = mapTaskStatus(item),
                    jumpRoute = mapTaskRoute(item),
                    actionText = item.buttonText?.trim()?.takeIf { it.isNotEmpty() }
                        ?: item.actionText?.trim().orEmpty(),
                    completedActionText = item.buttonText?.trim()?.takeIf { it.isNotEmpty() }
                        ?: item.completedActionText?.trim().orEmpty(),
                    iconUrl = item.icon?.url?.trim()?.takeIf { it.isNotEmpty() },
                )
            }
            .filter { task -> task.taskName.isNotEmpty() }
    }

    /**
     * Both state strings are trimmed and lowercased before comparison, so " Claim_Reward " matches
     * BUTTON_STATE_CLAIM_REWARD.
     */
    private fun mapTaskStatus(item: BeanLevelTaskApi): LevelTaskStatus {
        val buttonState = item.buttonState?.trim()?.lowercase().orEmpty()
        val actionStatus = item.actionStatus?.trim()?.lowercase().orEmpty()
        val progress = item.progress

        // A recognised buttonState decides the status alone. Otherwise progress decides it:
        // rewarded means FINISHED, done with actionStatus "enabled" means CLAIMABLE, done alone
        // means FINISHED, and anything else, including null progress, means UNFINISHED.
        return when (buttonState) {
            BUTTON_STATE_COMPLETED -> LevelTaskStatus.FINISHED
            BUTTON_STATE_CLAIM_REWARD -> LevelTaskStatus.CLAIMABLE
            BUTTON_STATE_GO_LOOK -> LevelTaskStatus.UNFINISHED
            else -> when {
                progress?.rewarded == true -> LevelTaskStatus.FINISHED
                progress?.done == true && actionStatus == ACTION_STATUS_ENABLED -> LevelTaskStatus.CLAIMABLE
                progress?.done == true -> LevelTaskStatus.FINISHED
                else -> LevelTaskStatus.UNFINISHED
            }
        }
    }

    /**
     * The route is the external URL, or an empty string when jumpConfig or its URL is null.
     */
    private fun mapTaskRoute(item: BeanLevelTaskApi): String {
        return item.jumpConfig?.externalUrl.orEmpty()
    }

    private fun mapLevelBackground(level: Int): Int {
        // Cycles levels over the six backgrounds, and the double modulo keeps the result in 0..5
        // for zero or negative levels. For example, level 7 gives (6 % 6 + 6) % 6 = 0, the level 1
        // banner. Level 0 gives (-1 + 6) % 6 = 5, the level 6 banner.
        val normalizedLevel = ((level - 1) % LEVEL_BACKGROUND_COUNT + LEVEL_BACKGROUND_COUNT) % LEVEL_BACKGROUND_COUNT
        return when (normalizedLevel) {
            0 -> R.drawable.ic_level_1_banner
            1 -> R.drawable.ic_level_2_banner
            2 -> R.drawable.ic_level_3_banner
            3 -> R.drawable.ic_level_4_banner
            4 -> R.drawable.ic_level_5_banner
            else -> R.drawable.ic_level_6_banner
        }
    }

    companion object {
        private const val DEFAULT_LEVEL = 1
        private const val DEFAULT_SUCCESS_MESSAGE = "处理完成"
        private const val LEVEL_BACKGROUND_COUNT = 6
        /**
         * These values are compared against lowercased input, so they must stay lowercase to ever
         * match.
         */
        private const val BUTTON_STATE_GO_LOOK = "go_look"
        private const val BUTTON_STATE_CLAIM_REWARD = "claim_reward"
        private const val BUTTON_STATE_COMPLETED = "completed"
        private const val ACTION_STATUS_ENABLED = "enabled"
        const val ROUTE_DAILY_LOGIN = "app://daily_login"
        const val ROUTE_HOME = "app://home"
        const val ROUTE_BIND_PHONE = "app://bind_phone"
        const val ROUTE_SAVE_BLUEPRINT = "app://save_blueprint"
        const val ROUTE_INTERACTION = "app://interaction"
        const val ROUTE_PUBLISH = "app://publish"
    }

}
