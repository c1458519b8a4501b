/*
 * Base for dialog fragments built from a view binding. onCreate chooses the dimmed or plain style,
 * onCreateView builds mBinding, and onViewCreated sets isViewCreated before running initView,
 * initObserver and initData. Each onStart sizes the window and sets its background from the
 * subclass's abstract values.
 */
package com.base.module.tools.model_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.base.module.tools.model_base.R

/**
 * 您可以使用此基类来创建对话框片段。此基类提供了创建对话框片段所需的基本功能。
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    // 标签，用于日志输出，表示当前对话框片段的类名
    val TAG = this::class.simpleName

    // 标记视图是否已创建
    var isViewCreated = false

    /**
     * 初始化视图绑定器，该方法应由子类实现，用于创建视图绑定器。
     * 此方法应返回视图绑定器（ViewBinding）的实例。
     *
     * @return 视图绑定器（ViewBinding）的实例
     */
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图，该方法应由子类实现，用于初始化在视图绑定器中绑定的视图。
     * 此方法应执行一些初始化操作，例如查找视图、设置视图的样式和行为等。
     */
    abstract fun initView()

    /**
     * 初始化观测器，该方法应由子类实现，用于初始化观测器以观察数据源的变化并更新视图。
     * 此方法应执行一些初始化操作，例如创建观测器、注册观测器等。
     */
    abstract fun initObserver()

    /**
     * 初始化数据，该方法应由子类实现，用于初始化对话框中显示的数据。
     * 此方法应执行一些初始化操作，例如加载数据、更新视图等。
     */
    abstract fun initData()

    // 用于布局的参数：宽度按屏幕比例；高度大于0时按比例，否则直接作为布局值
    abstract fun widthParams(): Float
    abstract fun heightParams(): Float

    // 背景资源 ID
    @DrawableRes
    abstract fun backgroundDrawableResource(): Int

    // 是否使用黑暗主题，默认为不使用
    open fun isDimDark() = false

    // 视图绑定器，用于访问视图
    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框的样式
        if (isDimDark()) {
            // The style is picked in onCreate because it must be set before the dialog is created.
            setStyle(STYLE_NO_TITLE, R.style.DefaultDialogDimDarkStyle)
        } else {
            setStyle(STYLE_NO_TITLE, R.style.DefaultDialogStyle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 初始化视图绑定器
        mBinding = initViewBinding(inflater, container)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // 获取对话框实例，并设置背景和大小
        val dialog = dialog
        if (dialog != null) {
            // Width is always a share of the screen width: 0.8f on a 1080px screen gives 864px,
            // with toInt dropping any fraction.
            val width = (resources.displayMetrics.widthPixels * widthParams()).toInt()
            // A positive value scales the screen height, so 0.5f on a 2000px screen gives 1000px;
            // zero or a negative value passes through unchanged, so -2f becomes WRAP_CONTENT.
            val height = (if (heightParams() > 0) (resources.displayMetrics.heightPixels * heightParams()) else heightParams()).toInt()
            dialog.window?.setLayout(width, height)
            dialog.window?.setBackgroundDrawableResource(backgroundDrawableResource())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 标记视图已创建
        isViewCreated = true
        // 初始化视图、观测器和数据
        initView()
        initObserver()
        initData()
    }

}
