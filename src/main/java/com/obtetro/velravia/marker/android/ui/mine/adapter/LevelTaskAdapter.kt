/*
 * Binds level-center task rows and styles each row's action button by task status: finished,
 * claimable, or any other status treated as in progress. Name, description, reward and icon come
 * straight from the task. The button label is the task's own completed-action text, or a
 * status-specific string resource when that text is blank. Taps on the button go to the callback
 * given to the constructor.
 */
package com.obtetro.velravia.marker.android.ui.mine.adapter

import android.graphics.Color

import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.level.BeanLevelTask
import com.obtetro.velravia.marker.android.bean.level.LevelTaskStatus
import com.obtetro.velravia.marker.android.databinding.AdapterLevelTaskBinding

/**
 * 等级中心-任务适配器
 */
class LevelTaskAdapter(
    private val mOnTaskClick: (BeanLevelTask) -> Unit
) : LayoutQuickAdapter<BeanLevelTask>(R.layout.adapter_level_task) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, task: BeanLevelTask?) {
        if (task == null) return
        // The binding is built from the recycled item view on every bind rather than kept in the
        // holder.
        val binding = AdapterLevelTaskBinding.bind(holder.itemView)
        binding.tvLevelTaskName.setText(task.taskName)
        binding.tvLevelTaskDes.setText(task.taskDesc)
        // The reward number is turned into text first, so it is shown as digits instead of being
        // taken as a resource id.
        binding.tvLevelTaskReward.setText(task.expReward.toString())

        Glide.with(binding.ivLevelTaskIcon)
            .load(task.iconUrl)
            .placeholder(R.drawable.ic_task_default_icon)
            .error(R.drawable.ic_task_default_icon)
            .into(binding.ivLevelTaskIcon)

        val isFinished = task.status == LevelTaskStatus.FINISHED
        val isClaimable = task.status == LevelTaskStatus.CLAIMABLE
        
        // Every branch sets background, stroke color, stroke width and text color, so a recycled
        // row never keeps the style of a task in another status.
        if (isFinished) {
            // 已完成状态
            binding.tvLevelTaskAction.setText(
                task.completedActionText.ifBlank { context.getString(R.string.level_center_task_finished) }
            )
            binding.tvLevelTaskAction.setBackgroundColor(Color.parseColor("#FFF5F5F5"))
            binding.tvLevelTaskAction.setStrokeColor(Color.TRANSPARENT)
            binding.tvLevelTaskAction.setStrokeWidth(0)
            binding.tvLevelTaskAction.setTextColor(Color.parseColor("#FF999999"))
        } else if (isClaimable) {
            // 待领取状态
            binding.tvLevelTaskAction.setText(
                task.completedActionText.ifBlank { context.getString(R.string.level_center_task_claim) }
            )
            binding.tvLevelTaskAction.setBackgroundColor(Color.TRANSPARENT)
            binding.tvLevelTaskAction.setStrokeColor(Color.parseColor("#FF759915"))
            binding.tvLevelTaskAction.setStrokeWidth(2)
            binding.tvLevelTaskAction.setTextColor(Color.parseColor("#FF759915"))
        } else {
            // 进行中状态
            binding.tvLevelTaskAction.setText(
                task.completedActionText.ifBlank { context.getString(R.string.level_center_task_go) }
            )
            binding.tvLevelTaskAction.setBackgroundColor(Color.parseColor("#FFADDF28"))
            binding.tvLevelTaskAction.setStrokeColor(Color.TRANSPARENT)
            binding.tvLevelTaskAction.setStrokeWidth(0)
            binding.tvLevelTaskAction.setTextColor(Color.parseColor("#FF0D0D0D"))
        }

        // Finished tasks get a disabled button, so taps on it do not reach the callback; claimable
        // and in-progress tasks stay tappable.
        binding.tvLevelTaskAction.setEnabled(!isFinished)
        // The listener is replaced on each bind so it captures the task now at this position.
        binding.tvLevelTaskAction.setOnClickListener {
            mOnTaskClick.invoke(task)
        }
    }
}
