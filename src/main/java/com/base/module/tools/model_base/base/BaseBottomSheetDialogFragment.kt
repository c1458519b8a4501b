/*
 * Base for bottom-sheet dialog fragments that subclasses fill in with a view binding and three
 * init steps; onCreateView builds mBinding and onViewCreated then runs the steps. Callers set the
 * public fields (height, peek, start state, drag, hide and back-key rules) before showing, and
 * every onStart copies them onto the sheet container and its behavior. Each show entry point first
 * removes this same instance from the fragment manager. A listener passed to show receives slide
 * and state events through sheetCallback, and the dismiss event through onDismiss.
 */
package com.base.module.tools.model_base.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.base.module.tools.model_base.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var mBinding: VB

    val TAG = this::class.simpleName

    /**
     * Set by show(fm, listener) or assigned directly; while null, sheet events and the dismiss
     * event are dropped by the safe calls.
     */
    var listener: BottomSheetDialogListener? = null

    /**
     * Hands the sheet's drags and state changes to listener.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            listener?.onStateChanged(bottomSheet, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            listener?.onSlide(bottomSheet, slideOffset)
        }
    }

    var widthScale: Float = 1.0f

    var initState = BottomSheetBehavior.STATE_EXPANDED

    var peekHeight = 0

    /**
     * Given to the sheet container in onStart; WRAP_CONTENT sizes the sheet to its content, while
     * a pixel value fixes its height.
     */
    var expandHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    var isDraggable = true

    /**
     * Also decides dialog cancelability in onStart, so false blocks both hiding by swipe and
     * cancelling by back key or outside touch.
     */
    var isHideable = true

    var skipCollapsed = true

    /**
     * 设置系统返回键是否可以关闭
     */
    var allowBackClose = true

    /**
     * Null until a dialog exists, otherwise that dialog's showing state.
     */
    fun isShowing() = dialog?.isShowing

    /**
     * 重写show以尝试移除上一个相同的Fragment
     * 如果有dismiss事件，自行回调this
     */
    @CallSuper
    fun show(fm: FragmentManager, listener: BottomSheetDialogListener) {
        // The removal is committed asynchronously, so it is queued ahead of the add that
        // super.show commits.
        removeLastFragmentIfHas(fm, this)
        this.listener = listener
        // The tag is the runtime class's simple name, so a subclass named ShareSheet is added
        // under "ShareSheet".
        super.show(fm, this.javaClass.simpleName)
    }

    /**
     * 重写show以尝试移除上一个相同的Fragment
     */
    @CallSuper
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // 移除已存在的Fragment，由super.show统一提交事务
        transaction.remove(this)
        // Removal and re-add of this instance go into the caller's single transaction, which
        // super.show commits.
        return super.show(transaction, tag)
    }

    /**
     * 重写show以尝试移除上一个相同的Fragment
     */
    @CallSuper
    override fun show(manager: FragmentManager, tag: String?) {
        removeLastFragmentIfHas(manager, this)
        super.show(manager, tag)
    }

    /**
     * 重写showNow以尝试移除上一个相同的Fragment
     */
    @CallSuper
    override fun showNow(manager: FragmentManager, tag: String?) {
        removeLastFragmentIfHas(manager, this)
        super.showNow(manager, tag)
    }


    /**
     * Acts on this exact instance, not on other fragments that share its tag, and commits in a
     * transaction of its own.
     */
    private fun removeLastFragmentIfHas(fm: FragmentManager, fragment: Fragment) {
        fm.beginTransaction().remove(fragment).commit()
    }

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView()
    abstract fun initObserver()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because it must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DefaultBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // mBinding is usable from here on; the container is passed so subclasses can inflate
        // against its layout params.
        mBinding = initViewBinding(inflater, container)
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super on every dismissal, including a swipe-hide or a cancel.
        listener?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        //设置高度
        val dialog = dialog as BottomSheetDialog
        // The cast relies on the dialog that BottomSheetDialogFragment creates; the container is
        // found by the Material library id, and the size steps are skipped when it is absent.
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.layoutParams?.height = expandHeight
        bottomSheet?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置背景透明，不透明的部分由XML设置
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bottomSheetBehavior = dialog.behavior
        // Applied on every onStart, so a sheet that comes back from the background returns to
        // initState.
        bottomSheetBehavior.state = initState
        bottomSheetBehavior.peekHeight = peekHeight
        bottomSheetBehavior.isDraggable = isDraggable
        bottomSheetBehavior.isHideable = isHideable
        bottomSheetBehavior.skipCollapsed = skipCollapsed
        // A callback already added is skipped, so the behavior holds it once however often this runs.
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
        // Cancelability follows isHideable and not allowBackClose, so a non-hideable sheet ignores
        // back even when allowBackClose is true.
        dialog.setCancelable(isHideable)
        // With allowBackClose false the back key is taken here, so it does not close the sheet.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !allowBackClose }
    }

    /**
     * Subclass setup runs only once the view exists, in the order initView, initObserver,
     * initData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initData()
    }

    /**
     * Only dismiss must be implemented; onSlide and onStateChanged default to doing nothing.
     */
    interface BottomSheetDialogListener {

        /**
         * See [BottomSheetBehavior.BottomSheetCallback.onSlide]
         * @param bottomSheet 视图
         * @param slideOffset 偏移量
         */
        fun onSlide(bottomSheet: View, slideOffset: Float) {
            //空方法
        }

        /**
         * See [BottomSheetBehavior.BottomSheetCallback.onStateChanged]
         * @param bottomSheet 视图
         * @param newState 状态
         */
        fun onStateChanged(bottomSheet: View, newState: Int) {
            //空方法
        }

        /**
         * See [BottomSheetDialogFragment.onDismiss]
         * 回调关闭事件
         */
        fun dismiss()
    }
}
