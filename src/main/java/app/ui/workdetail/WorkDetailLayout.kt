/*
 * Defines one contract for the work detail screen's widgets so the same screen code can drive
 * different layout variants. A subclass inflates its layout in createRootView, and
 * getOrCreateRootView caches that root in rootView. Every widget accessor is nullable because a
 * variant may lack a widget or may not be inflated yet.
 */
package app.ui.workdetail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.view.round.RoundTextView
import com.google.android.material.imageview.ShapeableImageView
import com.obtetro.velravia.marker.android.ui.mine.view.FollowStatusTextView2
import me.grantland.widget.AutofitTextView

abstract class WorkDetailLayout {
    /**
     * Public and mutable, so setting it to null makes the next getOrCreateRootView call run
     * createRootView again.
     */
    var rootView: View? = null

    //Root view
    fun getOrCreateRootView(context: Context): View {
        // When rootView is null, createRootView(context) runs and its result is stored before
        // returning. Later calls ignore the context and return the stored view.
        return rootView ?: createRootView(context).also { rootView = it }
    }

    abstract fun createRootView(context: Context): View

    //底部区域
    abstract fun getBottomLayout(): ConstraintLayout?

    //顶部区域
    abstract fun getHeaderLayout(): ConstraintLayout?
    //收藏
    abstract fun getCollectImage(): ImageView?
    // 头像
    abstract fun getAvatarImage(): ShapeableImageView?
    // 返回
    abstract fun getBackImage(): AppCompatImageView?
    // 详情图片
    abstract fun getDetailsImage(): AppCompatImageView?
    // 详情更多
    abstract fun getMoreImage(): AppCompatImageView?
    // 点赞
    abstract fun getLikeImage(): ImageView?
    // 收藏
    abstract fun getCollectLayout(): LinearLayout?
    // 绘制
    abstract fun getDrawingLayout(): LinearLayout?
    // 点赞
    abstract fun getLikeLayout(): LinearLayout?

    // 评论区域
    abstract fun getCommentsList(): RecyclerView?
    // 复制数量
    abstract fun getCopyCountText(): TextView?
    // 关注
    abstract fun getAttentionView(): FollowStatusTextView2?
    // 评论
    abstract fun getCommentsEditView(): RoundTextView?
    // 用户名
    abstract fun getUsernameText(): AutofitTextView?
    //点赞数量
    abstract fun getLikeCountText(): TextView?


}
