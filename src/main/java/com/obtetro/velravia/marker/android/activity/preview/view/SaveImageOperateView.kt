/*
 * Presents save options as a panel pinned to the bottom: grid lines or none, and a white or
 * transparent background. The choices live in withLine and transparentBg and are drawn onto the
 * views by updateSelection. Save reports the current pair through startHideAnimFun, while the
 * close icon or a tap outside the panel reports two nulls. The caller gets a lambda that starts
 * the slide-down, and endRemoveViewFun runs once that slide ends. The hiding flag lets only the
 * first save or close through.
 */
package com.obtetro.velravia.marker.android.activity.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.LayoutSaveImageOperateBinding
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn

/**
 * 保存图纸的选项面板：是否带格线编号（图纸）、背景白色或透明。
 */
class SaveImageOperateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated without attaching, so init can add the root itself with params that keep it full
     * width and at the bottom.
     */
    private val binding = LayoutSaveImageOperateBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Called with (with lines, transparent background, hideAnim) on save, and with (null, null,
     * hideAnim) on close; the caller runs hideAnim when it is done.
     */
    private var startHideAnimFun: ((Boolean?, Boolean?, () -> Unit) -> Unit)? = null
    private var endRemoveViewFun: (() -> Unit)? = null

    /**
     * Lines on and a white background are the defaults that the updateSelection call in init first
     * draws.
     */
    private var withLine = true
    private var transparentBg = false
    private var hiding = false

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.tvSaveImageSaveBtn.setText(R.string.save_btn)
        // Taps outside the panel close it; taps on the panel stay with it.
        setOnClickListener(this)
        // The root's id matches no branch in onClick, and the root is not this view, so its taps
        // reach the else branch and do nothing instead of passing through to the outer layer.
        binding.saveImageRootLayout.setOnClickListener(this)
        binding.ivSaveImageCloseIcon.setOnClickListener(this)
        binding.clSaveImageBoxLineLayout.setOnClickListener(this)
        binding.clSaveImageBoxNoLineLayout.setOnClickListener(this)
        binding.imSaveImageBgWhiteIcon.setOnClickListener(this)
        binding.tvSaveImageBgWhite.setOnClickListener(this)
        binding.imSaveImageBgTransIcon.setOnClickListener(this)
        binding.tvSaveImageBgTrans.setOnClickListener(this)
        binding.tvSaveImageSaveBtn.setOnClickListener(this)
        updateSelection()
    }

    /**
     * If this is never set, requestHide just plays the hide animation, and the chosen options are
     * reported to no one.
     */
    fun setStartHideAnimFun(function: (Boolean?, Boolean?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    fun playShowAnim() {
        binding.root.slideUpIn()
    }

    private fun playHideAnim() {
        // endRemoveViewFun runs only when the slide-down ends. This class does not remove itself
        // from its parent.
        binding.root.slideDownOut { endRemoveViewFun?.invoke() }
    }

    private fun requestHide(withLine: Boolean?, transparentBg: Boolean?) {
        // Only the first close or save counts while the panel is on its way out.
        if (hiding) return
        hiding = true
        // Read into a local once so that the null check and the call use the same function.
        val function = startHideAnimFun
        if (function == null) {
            playHideAnim()
        } else {
            // The hide animation waits for the caller to invoke the lambda. If the caller never
            // does, the panel stays on screen with hiding true, so later save and close taps do
            // nothing.
            function(withLine, transparentBg) { playHideAnim() }
        }
    }

    private fun updateSelection() {
        // INVISIBLE rather than GONE keeps the space of the hidden check icon, so the two rows do
        // not shift when the choice flips.
        binding.imSaveImageBoxLineSelectIcon.visibility = if (withLine) View.VISIBLE else View.INVISIBLE
        binding.imSaveImageBoxNoLineSelectIcon.visibility = if (withLine) View.INVISIBLE else View.VISIBLE
        binding.clSaveImageBoxLineLayout.isSelected = withLine
        binding.clSaveImageBoxNoLineLayout.isSelected = !withLine
        // An icon and its label are marked together, since a tap on either one picks the same
        // background.
        binding.imSaveImageBgWhiteIcon.isSelected = !transparentBg
        binding.tvSaveImageBgWhite.isSelected = !transparentBg
        binding.imSaveImageBgTransIcon.isSelected = transparentBg
        binding.tvSaveImageBgTrans.isSelected = transparentBg
    }

    /**
     * Option taps only change a flag and redraw; nothing reaches the caller until save or close.
     * For example, tapping the no-line row, then the transparent icon, then save calls
     * startHideAnimFun with (false, true, hideAnim).
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSaveImageCloseIcon -> requestHide(null, null)
            R.id.clSaveImageBoxLineLayout -> {
                withLine = true
                updateSelection()
            }

            R.id.clSaveImageBoxNoLineLayout -> {
                withLine = false
                updateSelection()
            }

            R.id.imSaveImageBgWhiteIcon, R.id.tvSaveImageBgWhite -> {
                transparentBg = false
                updateSelection()
            }

            R.id.imSaveImageBgTransIcon, R.id.tvSaveImageBgTrans -> {
                transparentBg = true
                updateSelection()
            }

            R.id.tvSaveImageSaveBtn -> requestHide(withLine, transparentBg)
            else -> if (v === this) requestHide(null, null)
        }
    }
}
