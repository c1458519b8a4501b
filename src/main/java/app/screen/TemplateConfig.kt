/*
 * Derives template-screen sizes from the display's short side and tablet flag, then sets feature
 * switches from total device memory. initTemplateConfig sets the sides, isTablet and spanCount
 * first, computes the other sizes from them, and calls readMemoryInfo last. Both methods catch any
 * Throwable and only log it, so fields set before a failure keep their new values.
 */
package app.screen

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.dpToPxInt
import kotlin.math.max
import kotlin.math.min

object TemplateConfig {

    const val TAG = "TemplateConfig"

    // The spellings callers use besides the fields themselves (hence @JvmField on those fields).
    @JvmField val instance = this
    fun getInstance() = this
    fun isTablet() = isTablet
    fun getLongSide() = longSide
    fun getShortSide() = shortSide
    fun getSpanCount() = spanCount
    fun getBottomSheetHeight() = bottomSheetHeight
    fun getBottomSheetMaxHeight() = bottomSheetMaxHeight

    // 模板界面配置
    @JvmField var isTablet = false              // 标记是否为平板
    const val DEFAULT_SCALE = 1f
    // 当前设备屏幕长边
    @JvmField var longSide = 0               // 分辨率最大边
    // 当前设备屏幕短边
    @JvmField var shortSide = 0               // 分辨率最小边
    // 模板列表网格列数
    @JvmField var spanCount = 2               // 模板列表网格列数
    // banner高度
    var bannerHeight = 100        // banner高度
    var bannerRatio = 100f        // banner高度
    /**
     * These values of 100 stay in place until initTemplateConfig overwrites them.
     */
    var templateNewHeight = 100
    var templateNewWidth = 100
    var templateGapY = 100
    var templateGapX = 100
    // 缩略图
    var thumbWidth = 100  // 缩略图宽度
    // 模板底部弹窗高度（剩余高度）
    @JvmField var bottomSheetHeight = 0      // 模板底部弹窗高度（剩余高度）
    @JvmField var bottomSheetMaxHeight = 0      // 模板底部弹窗最大高度
    // 底部动画加载框
    var isShowBottomLottie = true
    // 模板滑动面板
    var isShowTemplatePager = true

    // 广告显示开关
    var isShowAds = false

    // 判断设备内存多少 是否低内存
    var isLowMemory = false
    var maxTemplates = 0


    // ---------- 工具方法 ----------
    // 判断当前设备是否为平板
    fun isTabletLayout(context: Context): Boolean {
        // The infix and binds tighter than >=, so only the masked size class is compared; LARGE
        // and XLARGE both count as a tablet.
        return context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Long arithmetic is needed because 4 GiB in bytes exceeds Int range.
     */
    const val LOW_MEMORY_BYTES = 4L * 1024 * 1024 * 1024
    const val ADS_MEMORY_BYTES = 3L * 1024 * 1024 * 1024

    /**
     * With 4 GiB or less marked as low memory and more than 3 GiB needed for ads, a 3.5 GiB device
     * gets both flags.
     */
    fun readMemoryInfo(context: Context) {
        try {
            // 读取内存信息，并按总内存设置功能开关
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memoryInfo)

            val total = memoryInfo.totalMem
            val availableMemory = memoryInfo.availMem
            val isLowMemoryDevice = memoryInfo.lowMemory

            DebugLog.logDebug(TAG, "totalMemory : ${total / (1024 * 1024)} MB")
            DebugLog.logDebug(TAG, "availableMemory : ${availableMemory / (1024 * 1024)} MB")
            // 总内存不超过 4GB 视为低内存；超过 3GB 才显示广告
            isLowMemory = total <= LOW_MEMORY_BYTES
            isShowAds = total > ADS_MEMORY_BYTES
            DebugLog.logDebug(TAG, "LowMemory : $isLowMemoryDevice  lowVersion = $isLowMemory  totalMem = $total  value = $LOW_MEMORY_BYTES  showAds = $isShowAds")

            // This only switches the two flags off; nothing here sets them back to true.
            if (isLowMemory){
                isShowBottomLottie = false
                isShowTemplatePager = false
            }
            DebugLog.logDebug(TAG, "showBottomLottie : $isShowBottomLottie  showTemplatePager : $isShowTemplatePager")

        } catch (e: Throwable) {
            // A failed ActivityManager cast or lookup lands here, and the flags keep their earlier
            // values.
            DebugLog.logDebug(TAG, "TemplateConfig runMemoryInfo onFail : ${e.message}")
        }
    }

    /*
    * 初始化：读取设备屏幕长宽，配置模板界面尺寸 与界面UI
    * */
    fun initTemplateConfig(context: Context) {
        try {
            val dm = context.resources.displayMetrics
            val dw = dm.widthPixels
            val dh = dm.heightPixels

            // Sorting the sides makes the sizes below the same in portrait and landscape.
            longSide = max(dw, dh)
            shortSide = min(dw, dh)

            isTablet = isTabletLayout(context)

            // 模板列表网格列数初始化
            spanCount = if (isTablet) 3 else 2

            // 模板卡片尺寸
            if (isTablet) {
                templateNewHeight = ((shortSide - 72f.dpToPx()) / spanCount - 24f.dpToPx()).toInt()
            } else {
                // With shortSide 1080 at density 3, this gives (1080 − 60) / 2 − 42 = 468 px.
                templateNewHeight = ((shortSide - 20f.dpToPx()) / spanCount - 14f.dpToPx()).toInt()
            }
            // Holds a pixel length, 12% (tablet) or 14% (phone) of the short side.
            bannerRatio = if (isTablet) 0.12f * shortSide else 0.14f * shortSide

            templateNewWidth = templateNewHeight

            templateGapY = (shortSide - 51f.dpToPxInt()) / 2
            templateGapX = templateGapY

            bottomSheetHeight = shortSide - 100f.dpToPxInt()
            bottomSheetMaxHeight = bottomSheetHeight

            DebugLog.logDebug(TAG, "dw = $shortSide dh = $longSide  templateSpanCount $spanCount templateNewWidth $templateNewWidth templateNewHeight = $templateNewHeight")

            // Scales shortSide less 58dp by 110/356; 1080 at density 3 gives 906 / 356 × 110 ≈ 279
            // px.
            bannerHeight = ((shortSide.toFloat() - 58f.dpToPx()) / 356 * 110).toInt()
            thumbWidth = ((shortSide.toFloat() - 54f.dpToPx()) / spanCount).toInt()

            readMemoryInfo(context)
        } catch (e: Throwable) {
            DebugLog.logDebug(TAG, "TemplateConfig init onFail : ${e.message}")
        }
    }

}
