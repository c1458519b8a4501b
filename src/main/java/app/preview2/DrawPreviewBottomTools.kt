/*
 * Keeps one bottom toolbar for the drawing preview in two inflated layouts, portrait and
 * landscape, and shows only the layout that matches the current orientation in its container.
 * Every state setter first stores its value in a field and then pushes it to both view holders, so
 * the hidden layout is already current when setOrientation swaps it in. ToolsViewHolder gives both
 * bindings one shape, so each update is written once. setupAutoSize and PreDrawAutoSizer reset the
 * colour-number text to its largest size and let autosizing shrink it on the next draw.
 */
package app.preview2

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DrawPreviewBottomToolsLandscapeBinding
import com.obtetro.velravia.marker.android.databinding.DrawPreviewBottomToolsPortraitBinding

/**
 * Each call to setOrientation empties both containers, so they should hold no views other than the
 * toolbar roots.
 */
class DrawPreviewBottomTools(
    layoutInflater: LayoutInflater,
    private val portraitContainer: FrameLayout,
    private val landscapeContainer: FrameLayout,
    clickListener: View.OnClickListener
) {

    // 0 until setOrientation has run
    private var orientation = 0

    /**
     * Null keeps whatever fill colour the tag background drawable already has; see updateTagStyle.
     */
    private var tagColor: Int? = null
    private var tagTextColor: Int = android.graphics.Color.BLACK
    private var colorTagText: CharSequence = ""
    private var colorNumberText: CharSequence = ""

    /**
     * Kept so refreshAll can reapply the selection backgrounds; the colour-card selection has no
     * such field.
     */
    private var highlightSelected = false
    private var timerSelected = false
    private var mirrorSelected = false

    // 1 = horizontal, 2 = vertical
    private var direction = 1

    /**
     * Inflated with attachToParent false, so neither root has a parent until setOrientation moves
     * one in.
     */
    private val portraitHolder: ToolsViewHolder
    private val landscapeHolder: ToolsViewHolder
    /**
     * Every setter loops over this list, so the detached layout is updated as well.
     */
    private val holders: List<ToolsViewHolder>

    init {
        portraitHolder = ToolsViewHolder(DrawPreviewBottomToolsPortraitBinding.inflate(layoutInflater, portraitContainer, false))
        landscapeHolder = ToolsViewHolder(DrawPreviewBottomToolsLandscapeBinding.inflate(layoutInflater, landscapeContainer, false))
        holders = listOf(portraitHolder, landscapeHolder)

        holders.forEach { holder ->
            holder.setClickListeners(clickListener)
        }

        // Applies the initial field values to both layouts before either is shown: empty texts,
        // black text, horizontal direction and nothing selected.
        refreshAll()
    }

    fun setOrientation(newOrientation: Int) {
        // Any value but ORIENTATION_LANDSCAPE, including ORIENTATION_UNDEFINED, is handled as
        // portrait.
        val effectiveOrientation =
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_LANDSCAPE
            else Configuration.ORIENTATION_PORTRAIT

        // tablet 直向時強制設定 root background
        if (TemplateConfig.isTablet &&
            effectiveOrientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            // This runs before the early return below, so it is applied on every portrait call,
            // not only when the orientation changes.
            portraitHolder.rootLayout.setBackgroundResource(R.mipmap.dialog_white_bg_portrait)
        }

        // 避免重複搬移同一個 root
        if (orientation == effectiveOrientation && isInContainer(effectiveOrientation)) {
            // A matching orientation alone is not enough to return; if the root has been detached
            // from its container, it is added again.
            return
        }

        orientation = effectiveOrientation

        // Both containers are cleared so the other orientation's root cannot stay visible next to
        // the new one.
        portraitContainer.removeAllViews()
        landscapeContainer.removeAllViews()

        when (effectiveOrientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                moveToContainer(landscapeHolder.root, landscapeContainer)
            }
            else -> {
                moveToContainer(portraitHolder.root, portraitContainer)
            }
        }
    }

    /**
     * A view can have only one parent, and addView throws IllegalStateException if the view is
     * still attached, so any current parent is dropped first.
     */
    fun moveToContainer(view: View, container: FrameLayout) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
    }

    /**
     * Checks by identity whether the root of that orientation's layout is a direct child of its
     * container; non-landscape values check the portrait pair.
     */
    fun isInContainer(orientation: Int): Boolean {
        return when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> landscapeHolder.root.parent === landscapeContainer
            else -> portraitHolder.root.parent === portraitContainer
        }
    }

    /**
     * A null tagColor leaves the background colour as it is, while both texts and the text colour
     * are always replaced.
     */
    fun setColorTag(
        tagColor: Int?,
        colorTagText: CharSequence,
        colorNumberText: CharSequence,
        @ColorInt tagTextColor: Int
    ) {
        this.tagColor = tagColor
        this.colorTagText = colorTagText
        this.colorNumberText = colorNumberText
        this.tagTextColor = tagTextColor
        holders.forEach { updateTagStyle(it) }
    }

    fun setHighlightSelected(selected: Boolean) {
        highlightSelected = selected
        holders.forEach { setSelectedBackground(it.highlightIcon, highlightSelected) }
    }

    fun setTimerSelected(selected: Boolean) {
        timerSelected = selected
        holders.forEach { setSelectedBackground(it.timerIcon, timerSelected) }
    }

    fun setMirrorSelected(selected: Boolean) {
        mirrorSelected = selected
        holders.forEach { setSelectedBackground(it.mirrorImageIcon, mirrorSelected) }
    }

    /**
     * This selection is not kept in a field, so refreshAll does not reapply it.
     */
    fun setColorCardSelected(selected: Boolean) {
        holders.forEach { setSelectedBackground(it.colorCardIcon, selected) }
    }

    /**
     * Only 1 and 2 change the icon; any other value is stored, but updateDirectionIcon leaves both
     * holders as they were.
     */
    fun setDirection(direction: Int) {
        this.direction = direction
        holders.forEach { updateDirectionIcon(it) }
    }

    fun updateTagStyle(holder: ToolsViewHolder) {
        holder.colorTagText.text = colorTagText

        // 先去掉舊 listener 再重設，避免累積
        setupAutoSize(holder)

        holder.colorNumberText.text = colorNumberText

        holder.colorTagText.setTextColor(tagTextColor)
        holder.colorNumberText.setTextColor(tagTextColor)

        // mutate() gives this view its own drawable state, so setting the colour does not change
        // other views that load the same drawable; backgrounds that are not a GradientDrawable
        // keep their colour.
        tagColor?.let { color ->
            val bg = holder.colorBg.background.mutate()
            (bg as? GradientDrawable)?.setColor(color)
        }
    }

    fun updateDirectionIcon(holder: ToolsViewHolder) {
        when (direction) {
            1 -> {
                // The icon goes in the top slot with its intrinsic bounds, and the label is set
                // with it so picture and text always match.
                holder.directionIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.pr_icon_crosswise, 0, 0)
                holder.directionIcon.setText(R.string.direction_horizontal)
            }
            2 -> {
                holder.directionIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.pr_icon_vertical, 0, 0)
                holder.directionIcon.setText(R.string.direction_vertical)
            }
        }
    }

    fun setSelectedBackground(view: View, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) R.drawable.drawable_preview_select_bg
            else R.drawable.drawable_preview_unselect_bg
        )
    }

    /**
     * Reapplies every stored field to both holders; the colour-card selection is not included.
     */
    fun refreshAll() {
        holders.forEach { holder ->
            updateTagStyle(holder)
            setSelectedBackground(holder.highlightIcon, highlightSelected)
            setSelectedBackground(holder.timerIcon, timerSelected)
            setSelectedBackground(holder.mirrorImageIcon, mirrorSelected)
            updateDirectionIcon(holder)
        }
    }

    @SuppressLint("RestrictedApi")
    fun setupAutoSize(holder: ToolsViewHolder) {
        val tv = holder.colorNumberText

        // 1) 取消舊 listener
        val vto = tv.viewTreeObserver
        val old = holder.preDrawListener
        if (old != null && vto.isAlive) {
            vto.removeOnPreDrawListener(old)
        }

        // 2) 設定 autosize 的「上限」狀態
        tv.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        // With autosizing off, the text is laid out at the largest allowed size in pixels. The
        // pre-draw listener then switches uniform autosizing back on, so the size can only shrink
        // from there: a long colour number starts at autoSizeMax and steps down by autoSizeStep
        // until it fits or reaches autoSizeMin.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.autoSizeMax.toFloat())

        // 3) 新 listener：只跑一次，算完自動移除
        val l = PreDrawAutoSizer(tv, holder)

        // 4) 記錄起來，下次切換才能正確移除
        holder.preDrawListener = l

        // PreDrawAutoSizer removes itself and clears holder.preDrawListener on the first pre-draw
        // pass, so each holder has at most one pending sizer.
        vto.addOnPreDrawListener(l)
    }

    /**
     * Gives the portrait and landscape bindings a common shape; both layouts must supply each of
     * these views with the same types.
     */
    class ToolsViewHolder(
        val root: View,
        val rootLayout: ConstraintLayout,

        val previousIcon: View,
        val nextIcon: View,

        val colorMoreIcon: View,
        val highlightIcon: AppCompatTextView,
        val colorCardIcon: View,
        val timerIcon: AppCompatTextView,
        val mirrorImageIcon: AppCompatTextView,
        val directionIcon: AppCompatTextView,

        val colorTagText: AppCompatTextView,
        val colorNumberText: AppCompatTextView,
        val colorBg: View
    ) {

        constructor(binding: DrawPreviewBottomToolsPortraitBinding) : this(
            root = binding.root,
            rootLayout = binding.clDrawPreviewBottomLayout,
            previousIcon = binding.ivPreviousIcon,
            nextIcon = binding.ivNextIcon,
            colorMoreIcon = binding.tvColorMoreIcon,
            highlightIcon = binding.tvHighlightIcon,
            colorCardIcon = binding.tvColorCardIcon,
            timerIcon = binding.tvTimerIcon,
            mirrorImageIcon = binding.tvMirrorImageIcon,
            directionIcon = binding.tvDirectionIcon,
            colorTagText = binding.tvColorTag,
            colorNumberText = binding.tvColorNumber,
            colorBg = binding.viewColorBg
        )

        constructor(binding: DrawPreviewBottomToolsLandscapeBinding) : this(
            root = binding.root,
            rootLayout = binding.clDrawPreviewBottomLayout,
            previousIcon = binding.ivPreviousIcon,
            nextIcon = binding.ivNextIcon,
            colorMoreIcon = binding.tvColorMoreIcon,
            highlightIcon = binding.tvHighlightIcon,
            colorCardIcon = binding.tvColorCardIcon,
            timerIcon = binding.tvTimerIcon,
            mirrorImageIcon = binding.tvMirrorImageIcon,
            directionIcon = binding.tvDirectionIcon,
            colorTagText = binding.tvColorTag,
            colorNumberText = binding.tvColorNumber,
            colorBg = binding.viewColorBg
        )

        /**
         * These three values are read once while the holder is built, before setupAutoSize first
         * turns autosizing off. They therefore keep the layout's own autosize settings for
         * PreDrawAutoSizer to restore.
         */
        @SuppressLint("RestrictedApi")
        val autoSizeMin: Int = colorNumberText.autoSizeMinTextSize

        @SuppressLint("RestrictedApi")
        val autoSizeMax: Int = colorNumberText.autoSizeMaxTextSize

        @SuppressLint("RestrictedApi")
        val autoSizeStep: Int = colorNumberText.autoSizeStepGranularity

        // 保存 listener
        var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

        /**
         * One listener handles all eight controls in both layouts; the clicked View it receives is
         * the only thing that tells the controls apart.
         */
        fun setClickListeners(clickListener: View.OnClickListener) {
            previousIcon.setOnClickListener(clickListener)
            nextIcon.setOnClickListener(clickListener)
            colorMoreIcon.setOnClickListener(clickListener)
            highlightIcon.setOnClickListener(clickListener)
            colorCardIcon.setOnClickListener(clickListener)
            timerIcon.setOnClickListener(clickListener)
            mirrorImageIcon.setOnClickListener(clickListener)
            directionIcon.setOnClickListener(clickListener)
        }
    }

}
