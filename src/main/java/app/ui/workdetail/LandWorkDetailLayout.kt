/*
 * Supplies the Land variant of the work detail layout by inflating a view binding once and
 * exposing its widgets through the accessors declared in WorkDetailLayout. Callers obtain the root
 * through getOrCreateRootView, which calls createRootView. Every accessor reads the binding, so
 * each returns null until that first call has run.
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
import com.obtetro.velravia.marker.android.databinding.LayoutWorkDetailLandBinding
import com.obtetro.velravia.marker.android.ui.mine.view.FollowStatusTextView2
import me.grantland.widget.AutofitTextView

class LandWorkDetailLayout: WorkDetailLayout() {

    /**
     * Stays null until createRootView runs, and it is the only source for the widget accessors
     * below.
     */
    var binding: LayoutWorkDetailLandBinding? = null

    override fun createRootView(context: Context): View {
        // Inflation happens only on the first call, so repeated calls return the same root and the
        // margin adjustments below are applied once.
        if (binding == null) {
            // Inflated with no parent view, so the root is returned unattached.
            binding = LayoutWorkDetailLandBinding.inflate(LayoutInflater.from(context))
            // Both the back and avatar images get the setMargins helper called with 10 dp,
            // converted to whole pixels, for each argument.
            binding?.ivWorkDetailsBack?.let {
                it.setMargins(dpToPxInt(10f), dpToPxInt(10f))
            }
            binding?.ivWorkDetailsAvatar?.let {
                it.setMargins(dpToPxInt(10f), dpToPxInt(10f))
            }
        }
        return binding?.root ?: View(context)
    }

    override fun getBottomLayout(): ConstraintLayout? {
        return binding?.clWorkDetailsBottom
    }

    override fun getHeaderLayout(): ConstraintLayout? {
        return binding?.clWorkDetailsHeader
    }

    override fun getCollectImage(): ImageView? {
        return binding?.ivWorkCollect
    }

    override fun getAvatarImage(): ShapeableImageView? {
        return binding?.ivWorkDetailsAvatar
    }

    override fun getBackImage(): AppCompatImageView? {
        return binding?.ivWorkDetailsBack
    }

    /**
     * Unlike NormalWorkDetailLayout, this variant has a details image, so the accessor returns it
     * once the binding exists.
     */
    override fun getDetailsImage(): AppCompatImageView? {
        return binding?.ivWorkDetailsImage
    }

    override fun getMoreImage(): AppCompatImageView? {
        return binding?.ivWorkDetailsMore
    }

    override fun getLikeImage(): ImageView? {
        return binding?.ivWorkLike
    }

    override fun getCollectLayout(): LinearLayout? {
        return binding?.llWorkCollect
    }

    override fun getDrawingLayout(): LinearLayout? {
        return binding?.llWorkDrawing
    }

    override fun getLikeLayout(): LinearLayout? {
        return binding?.llWorkLike
    }

    override fun getCommentsList(): RecyclerView? {
        return binding?.rvWorkDetailsComments
    }

    override fun getCopyCountText(): TextView? {
        return binding?.tvWorkCopyCount
    }

    override fun getAttentionView(): FollowStatusTextView2? {
        return binding?.tvWorkDetailsAttention
    }

    override fun getCommentsEditView(): RoundTextView? {
        return binding?.tvWorkDetailsCommentsEdit
    }

    override fun getUsernameText(): AutofitTextView? {
        return binding?.tvWorkDetailsUsername
    }

    override fun getLikeCountText(): TextView? {
        return binding?.tvWorkLikeCount
    }




}
