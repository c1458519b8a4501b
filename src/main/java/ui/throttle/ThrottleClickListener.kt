/*
 * Drops clicks that arrive less than minInterval milliseconds after the last accepted one and
 * forwards the rest to onThrottledClick. Both the item and item-child entry points share
 * lastClickTime. With 500 ms, a click accepted at 1000 blocks one at 1300 and allows one at 1500.
 * A negative gap, such as after the clock is set back, is also accepted.
 */
package ui.throttle

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 节流点击监听器
 * 在指定的时间间隔内，只响应第一次点击事件，忽略后续的点击
 *
 * @property minInterval 最小响应间隔（毫秒）
 */
abstract class ThrottleClickListener<T : Any>(
    private val minInterval: Long
) : BaseQuickAdapter.OnItemClickListener<T>, BaseQuickAdapter.OnItemChildClickListener<T> {

    /**
     * 最后一次有效点击的时间戳
     */
    private var lastClickTime = 0L

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTime
        if (diff >= minInterval || diff < 0) {
            // 超过间隔时间，更新时间戳并响应点击
            lastClickTime = now
            onThrottledClick(adapter, view, position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTime
        if (diff >= minInterval || diff < 0) {
            lastClickTime = now
            onThrottledClick(adapter, view, position)
        }
    }

    /**
     * 节流后的点击回调
     */
    protected abstract fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)
}
