/*
 * Shows a full-screen, transparent dialog that grows one image from a caller-given point and width
 * up to its laid-out square, then swaps it for a horizontal paging list of image URLs.
 * showWithImage loads the image and, once layout has run, animateOpen scales it up from
 * targetWidth/width with the pivot at the top-left corner; when the animation ends, the list is
 * shown and the image view is hidden. When paging settles, the listener receives the page index
 * and the hidden image view is reloaded with that URL, so closeToPoint shrinks the picture now on
 * screen back to a point and then dismisses. runningAnimator and isZooming are shared by both
 * animations, the scroll listener and the container tap. Each new animation cancels the one before
 * it, and taps are ignored while isZooming is set.
 */
package com.obtetro.velravia.marker.android.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.screen.TemplateConfig

import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.BaseQuickAdapter
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterDialogZoomImg
import com.obtetro.velravia.marker.android.appInterface.IDialogZoomImgEventListener
import com.obtetro.velravia.marker.android.databinding.LayoutDialogZoomImgBinding

import com.bumptech.glide.request.RequestOptions

/**
 * listener is a public var, so it can be set after construction; it receives the settled page
 * index and container taps.
 */
class DialogZoomImg(mContext: Context, var listener: IDialogZoomImgEventListener? = null) :
    Dialog(mContext) {
    /**
     * The layout is inflated with no parent, so its root's own layout params are ignored; the
     * window sizing in init decides the size.
     */
    private val binding: LayoutDialogZoomImgBinding =
        LayoutDialogZoomImgBinding.bind(
            View.inflate(mContext, R.layout.layout_dialog_zoom_img, null)
        )

    /**
     * Created lazily, on first use in setupRecyclerView during init, with the item click handler
     * already attached.
     */
    private val adapter: AdapterDialogZoomImg by lazy {
        createAdapter()
    }

    private lateinit var zoomImageLayout: ConstraintLayout
    private lateinit var zoomImageRecyclerView: RecyclerView
    private lateinit var zoomImageView: ImageView
    /**
     * Holds the open or close set in progress, or null when none is running; each animate method
     * cancels it first, so two sets never drive the image at once.
     */
    private var runningAnimator: AnimatorSet? = null
    /**
     * Kept so the scroll and click handlers can ask which positions are visible.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * Width in px of the image's starting size, stored by showWithImage so that animateClose can
     * shrink back to the same size.
     */
    private var targetWidth = 0
    /**
     * True while the open animation runs or the list is being dragged or settling; container taps
     * are dropped while it is set.
     */
    private var isZooming = false

    private fun createAdapter(): AdapterDialogZoomImg {
        val mAdapter = AdapterDialogZoomImg()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        return mAdapter
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    init {
        val dialogWidth = TemplateConfig.shortSide
        val dialogHeight = TemplateConfig.longSide
        // These attribute values are later overridden by the setLayout call at the end of init,
        // which makes the window MATCH_PARENT in both directions.
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = dialogWidth
        lp?.height = dialogHeight
        // requestFeature has to come before setContentView; the framework throws if content has
        // already been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        zoomImageLayout = binding.dialogZoomImageLayout
        zoomImageRecyclerView = binding.dialogZoomImgRecyclerView
        zoomImageView = binding.dialogZoomImgAnimationImg

        // the animated image is a square based on the short screen side
        val params = zoomImageView.layoutParams
        // For example, with a short side of 1080 px and 80 dp = 240 px at density 3, the image is
        // 840 x 840, the same size that loadImageUrl passes to Glide's override.
        params?.width = dialogWidth - dpToPxInt(80f)
        params?.height = dialogWidth - dpToPxInt(80f)

        setupRecyclerView(mContext)

        setCanceledOnTouchOutside(true)
        zoomImageLayout.setOnClickListener {
            onContainerClick(it)
        }
        zoomImageView.setOnClickListener {
            onImageClick(it)
        }

        // A ColorDrawable with color 0 is fully transparent, so only the layout's own content is
        // drawn.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * x and y are the starting X/Y of the image's top-left corner (its pivot is 0,0), and
     * targetWidth is its starting width in px.
     */
    fun showWithImage(x: Float, y: Float, targetWidth: Int, imageUrl: String) {
        zoomImageView.visibility = View.VISIBLE
        this.targetWidth = targetWidth
        loadImageUrl(imageUrl)
        // post waits for layout, because before layout the view's width, left and top are 0 and
        // the scale fraction would divide by zero.
        zoomImageView.post {
            startZoomIn(x, y, targetWidth)
        }
        this.show()
    }

    fun setImageList(
        imageUrlList: List<String>,
        currentPosition: Int
    ) {
        // Only a valid index fills the list: with 3 URLs, position 3 is ignored and the list keeps
        // its old content.
        if (imageUrlList.size > currentPosition) {
            adapter.submitList(imageUrlList)
            zoomImageRecyclerView.scrollToPosition(currentPosition)
        }
    }

    private fun setupRecyclerView(mContext: Context) {
        // A one-span grid laid out horizontally acts as a single-row list, so each item is one
        // page.
        layoutManager = GridLayoutManager(
            mContext,
            1,
        )
        layoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        zoomImageRecyclerView.layoutManager = layoutManager
        zoomImageRecyclerView.adapter = adapter

        // 添加 PagerSnapHelper
        val pagerSnapHelper = PagerSnapHelper() // 创建 SnapHelper 实例
        pagerSnapHelper.attachToRecyclerView(zoomImageRecyclerView) // 将 SnapHelper 附加到 RecyclerView

        // 监听页面滚动停止
        zoomImageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState : Int) {
                // Dragging or settling counts as zooming, which blocks container taps until the
                // list stops.
                isZooming = newState != RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取当前可见的项目
                    val lastPosition = layoutManager?.findLastVisibleItemPosition()
                    if (lastPosition != null && lastPosition < adapter.items.size) {
                        listener?.onZoomLevelSelected(lastPosition)
                        // The hidden zoom image follows the current page, so a later closeToPoint
                        // animates the picture that is actually showing.
                        loadImageUrl(adapter.items[lastPosition])
                    }
                }
            }
        })
    }

    private fun onContainerClick(view: View) {
        // Taps during the open animation or while a page is still moving are dropped.
        if (isZooming) {
            return
        }

        // a listener that takes the current page keeps the dialog open
        val currentPosition = layoutManager?.findFirstVisibleItemPosition()
        if (currentPosition != null) {
            val currentListener = listener
            if (currentListener != null) {
                currentListener.onZoomChanged(currentPosition)
                return
            }
        }

        // Reached when no listener is set, which closes the dialog with no animation.
        this.dismiss()
    }

    private fun onImageClick(view: View) {
    }

    /**
     * Logs the measured bounds of the image view, then starts the open animation.
     */
    private fun startZoomIn(x: Float, y: Float, targetWidth: Int) {
        zoomImageView.let {
            DebugLog.logError(
                "Pixel",
                "post scaleView left = ${it.left} " +
                        "right = ${it.right}  " +
                        "top = ${it.top}  " +
                        "bottom = ${it.bottom} " +
                        "width = ${it.width}"
                )
            animateOpen(x, y, targetWidth, it)
        }
    }

    /**
     * Runs animateOpen in reverse: the image moves from its laid-out left/top at scale 1 to (x, y)
     * at scale targetWidth/width; for example, 210/840 gives 0.25.
     */
    private fun animateClose(scaleView: View, x: Float, y: Float) {
        runningAnimator?.cancel()

        val numerator: Float = this.targetWidth.toFloat()
        val denominator: Float = scaleView.width.toFloat()
        val fraction = numerator / denominator

        // A top-left pivot makes the image shrink toward its corner, so that X/Y marks where the
        // scaled top-left ends up.
        scaleView.pivotX = 0F
        scaleView.pivotY = 0F

        scaleView.visibility = View.VISIBLE

        // The image, already loaded with the current page, stands in for the hidden list while it
        // shrinks.
        zoomImageRecyclerView.visibility = View.INVISIBLE

        val animatorSet = AnimatorSet()
        val animatorScaleUp: AnimatorSet.Builder = animatorSet.play(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.X,
                /* ...values = */ scaleView.left.toFloat(), x
            )
        )
        animatorScaleUp.with(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.Y,
                /* ...values = */ scaleView.top.toFloat(), y
            )
        )
        animatorScaleUp.with(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.SCALE_X,
                /* ...values = */ 1F, fraction
            )
        )
        animatorScaleUp.with(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.SCALE_Y,
                /* ...values = */ 1F, fraction
            )
        )
        animatorSet.duration = 500

        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd is also called after a cancel, so this flag keeps a close that was
            // cut short, for example by a new animateOpen, from still dismissing the dialog.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                runningAnimator = null
            }

            override fun onAnimationEnd(animation: Animator) {
                runningAnimator = null
                if (!cancelled) this@DialogZoomImg.dismiss()
            }
        })
        animatorSet.start()
        runningAnimator = animatorSet
    }

    /**
     * The image starts at scale targetWidth/width at (x, y) and grows to scale 1 at its laid-out
     * left/top; for example, 210/840 starts it at 0.25.
     */
    private fun animateOpen(x: Float, y: Float, targetWidth: Int, scaleView: View) {
        isZooming = true
        DebugLog.logError(
            "Pixel",
            "scaleView left = ${scaleView.left} " +
                    "right = ${scaleView.right}  " +
                    "top = ${scaleView.top}  " +
                    "bottom = ${scaleView.bottom} " +
                    "width = ${scaleView.width}"
        )
        // Cancelling a running close here also keeps that close from dismissing the dialog,
        // through its cancelled flag.
        runningAnimator?.cancel()

        val numerator: Float = targetWidth.toFloat()
        val denominator: Float = scaleView.width.toFloat()
        val fraction = numerator / denominator

        scaleView.pivotX = 0F
        scaleView.pivotY = 0F

        scaleView.visibility = View.VISIBLE

        zoomImageRecyclerView.visibility = View.INVISIBLE

        val animatorSet = AnimatorSet()
        val animatorScaleUp: AnimatorSet.Builder = animatorSet.play(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.X,
                /* ...values = */ x, scaleView.left.toFloat()
            )
        )
        animatorScaleUp.with(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.Y,
                /* ...values = */ y, scaleView.top.toFloat()
            )
        )
        animatorScaleUp.with(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.SCALE_X,
                /* ...values = */ fraction, 1F
            )
        )
        animatorScaleUp.with(
            ObjectAnimator.ofFloat(
                /* target = */ scaleView,
                /* propertyName = */ View.SCALE_Y,
                /* ...values = */ fraction, 1F
            )
        )
        animatorSet.duration = 500

        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                runningAnimator = null
            }

            // This also runs after a cancel, so the list is shown and isZooming is cleared in
            // either case.
            override fun onAnimationEnd(animation: Animator) {
                runningAnimator = null
                zoomImageRecyclerView.visibility = View.VISIBLE
                zoomImageView.visibility = View.GONE
                isZooming = false
            }
        })

        animatorSet.start()

        runningAnimator = animatorSet
    }

    fun loadImageUrl(imageUrl: String) {
        var requestBuilder = Glide.with(this.context)
            .load(imageUrl)

        // Glide's one-argument override uses this size for both width and height, which matches
        // the square image view sized in init.
        requestBuilder = requestBuilder.override(
            TemplateConfig.shortSide - dpToPxInt(80f)
        )

        // CenterCrop comes before RoundedCorners(20), so the 20 px corners are rounded on the
        // already cropped square; the placeholder shows until loading finishes.
        requestBuilder = requestBuilder.apply(
            RequestOptions().transform(
                CenterCrop(),
                RoundedCorners(20)
            )
        )
            .placeholder(R.mipmap.placeholder)
        // 使用 Glide 加载网络图片到 ImageView
        requestBuilder.into(zoomImageView)
    }

    /**
     * Shrinks the image back to (x, y) at the targetWidth stored by the last showWithImage, then
     * dismisses unless it is cancelled.
     */
    fun closeToPoint(x: Float, y: Float) {
        animateClose(zoomImageView, x, y)
    }
}
