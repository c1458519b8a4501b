package com.obtetro.velravia.marker.pixelpaint.extends_

import android.graphics.Color
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 颜色工具扩展类
 */


/**
 * 确保颜色字符串以 # 开头
 */
fun String.ensureHashPrefix(): String {
    // Looks for "#" anywhere in the string, not only at the start, so any string that already
    // contains "#" is returned unchanged.
    return if (!contains("#")) "#$this" else this
}


/**
 * 在指定延迟时间后执行协程任务
 * @receiver 用于获取 Lifecycle 的 View
 * @param durationInMills 延迟时间（毫秒）
 * @param dispatcher 协程调度器
 * @param block 要执行的挂起函数
 * @return 协程任务
 */
fun View.launchAfterDelay(
    durationInMills: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend () -> Unit
): Job? {
    // Returns null and schedules nothing when no lifecycle owner is found for the view. The job is
    // cancelled when that lifecycle is destroyed, so the block may never run.
    return findViewTreeLifecycleOwner()
        ?.lifecycle
        ?.coroutineScope
        ?.launch(dispatcher) {
            delay(durationInMills)
            block.invoke()
        }
}


/**
 * 将布尔值转换为 View 的可见性常量
 * @return View.VISIBLE 如果为 true，否则 View.INVISIBLE
 */
fun Boolean?.visibilityFromBoolean(): Int {
    return if (this == true) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}



fun String.normalizeColorString(): String {
    // 如果是 8 位颜色且包含 Alpha 通道
    return if (this == "00000000") {
        // 特殊处理全透明色
        this
    } else if (length == 8 && !contains("#")) {
        // Keeps the first six characters of an eight-character string without "#", so "11223344"
        // becomes "112233". "00000000" is handled above and keeps all eight characters.
        substring(0, 6)
    } else {
        this
    }
}

/**
 * 把颜色字符串转换为 Int，如果转换失败返回 defaultColor
 */
fun String?.parseColorOrDefault(defaultColor: Int = Color.TRANSPARENT): Int {
    return this?.parseColorOrNull() ?: defaultColor
}

/**
 * 抽出共用逻辑 把颜色字符串转换为 Int，如果转换失败返回 null
 */
fun String?.parseColorOrNull(): Int? {
    // 支持 null 自动处理
    val processed = this?.ensureHashPrefix() ?: return null
    // Color.parseColor throws on a format it does not accept; runCatching turns that into null.
    return runCatching { Color.parseColor(processed) }.getOrNull()
}
