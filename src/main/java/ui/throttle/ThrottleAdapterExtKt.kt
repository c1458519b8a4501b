package ui.throttle

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 为 RecyclerView Adapter 的子 View 点击事件添加节流功能
 * 使用指定的时间间隔防止快速重复点击
 *
 * @param id 子 View 的资源 ID
 * @param interval 节流时间间隔（毫秒），默认 500ms
 * @param block 点击回调
 * @return 当前 Adapter（支持链式调用）
 *
 * @see ThrottleClickListener 节流监听器实现
 *
 * 使用示例：
 * ```
 * adapter.addOnItemChildClickThrottled<Item, ViewHolder>(R.id.button, interval = 500L) { adapter, view, position ->
 *     // 处理点击事件
 * }
 * ```
 */
fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.addOnItemChildClickThrottled(
    @IdRes id: Int,
    interval: Long = 500L,
    block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T, VH> {
    // Each call builds its own listener, so every child id keeps a separate timestamp and clicks
    // on one id never throttle another.
    return addOnItemChildClickListener(id, object : ThrottleClickListener<T>(interval) {
        override fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            // Only clicks that pass the interval reach block. Rejected clicks are dropped, not
            // delayed.
            block.onItemClick(adapter, view, position)
        }
    })
}

/**
 * 为 RecyclerView Adapter 的点击事件添加节流功能
 * 使用指定的时间间隔防止快速重复点击
 *
 * @param interval 节流时间间隔（毫秒），默认 500ms
 * @param block 点击回调
 * @return 当前 Adapter（支持链式调用）
 *
 * @see ThrottleClickListener 节流监听器实现
 *
 * 使用示例：
 * ```
 * adapter.setOnItemClickThrottled<Item, ViewHolder>(interval = 500L) { adapter, view, position ->
 *     // 处理点击事件
 * }
 * ```
 */
fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemClickThrottled(
    interval: Long = 500L,
    block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T, VH> {
    // The throttle state lives in this new listener, so calling this again starts a fresh
    // timestamp at 0.
    return setOnItemClickListener(object : ThrottleClickListener<T>(interval) {
        override fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onClick(adapter, view, position)
        }
    })
}
