/*
 * Supplies the normal variant of the work detail layout, inflating its binding on first use and
 * mapping each WorkDetailLayout accessor to the matching bound widget. It mirrors
 * LandWorkDetailLayout, except that only the back image gets its margins adjusted and no details
 * image exists. All accessors return null until createRootView has inflated the binding.
 */
package app.ui.workdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.base.module.tools.model_base.view.round.RoundTextView
import com.google.android.material.imageview.ShapeableImageView
import com.obtetro.velravia.marker.android.databinding.LayoutWorkDetailNormalBinding
import com.obtetro.velravia.marker.android.ui.mine.view.FollowStatusTextView2
import me.grantland.widget.AutofitTextView

class NormalWorkDetailLayout: WorkDetailLayout() {

    /**
     * Null until createRootView runs.
     */
    var binding: LayoutWorkDetailNormalBinding? = null

    override fun createRootView(context: Context): View {
        // The null check keeps one binding per instance, so later calls reuse it and do not repeat
        // the margin change.
        if (binding == null) {
            binding = LayoutWorkDetailNormalBinding.inflate(LayoutInflater.from(context))
            // setMargins is called with 10 dp, converted to whole pixels, for both arguments,
            // while the avatar keeps the margins from its layout.
            binding?.ivWorkDetailsBack?.let { it.setMargins(dpToPxInt(10f), dpToPxInt(10f)) }
        }
        return binding?.root ?: View(context)
    }

    override fun getBottomLayout(): ConstraintLayout? = binding?.clWorkDetailsBottom

    override fun getHeaderLayout(): ConstraintLayout? = binding?.clWorkDetailsHeader

    override fun getCollectImage(): ImageView? = binding?.ivWorkCollect

    override fun getAvatarImage(): ShapeableImageView? = binding?.ivWorkDetailsAvatar

    override fun getBackImage(): AppCompatImageView? = binding?.ivWorkDetailsBack

    /**
     * Always null, even after inflation, so shared code must treat the details image as optional.
     */
    override fun getDetailsImage(): AppCompatImageView? = null

    override fun getMoreImage(): AppCompatImageView? = binding?.ivWorkDetailsMore

    override fun getLikeImage(): ImageView? = binding?.ivWorkLike

    override fun getCollectLayout(): LinearLayout? = binding?.llWorkCollect

    override fun getDrawingLayout(): LinearLayout? = binding?.llWorkDrawing

    override fun getLikeLayout(): LinearLayout? = binding?.llWorkLike

    override fun getCommentsList(): RecyclerView? = binding?.rvWorkDetailsComments

    override fun getCopyCountText(): TextView? = binding?.tvWorkCopyCount

    override fun getAttentionView(): FollowStatusTextView2? = binding?.tvWorkDetailsAttention

    override fun getCommentsEditView(): RoundTextView? = binding?.tvWorkDetailsCommentsEdit

    override fun getUsernameText(): AutofitTextView? = binding?.tvWorkDetailsUsername

    override fun getLikeCountText(): TextView? = binding?.tvWorkLikeCount
}
