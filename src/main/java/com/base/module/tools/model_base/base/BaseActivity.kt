/*
 * Base activity for view-binding screens. onCreate builds mBinding from the subclass, makes the
 * status bar transparent, switches the window to edge-to-edge and pads the root only on its left
 * and right sides. It then sets the binding root as the content and calls initView, initObserver
 * and initData in that order. Subclasses must not read mBinding before initViewBinding has run.
 */
package com.base.module.tools.model_base.base

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * Base class for activities, providing methods to initialize views, observe data, and load data.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    // 标签，用于日志记录

    val TAG = this::class.simpleName

// 视图绑定对象
    lateinit var mBinding: VB

    // 初始化视图绑定
    abstract fun initViewBinding(): VB
    abstract fun initView()
    // 初始化观察者
    abstract fun initObserver()
    // 初始化数据
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置视图绑定
        mBinding = initViewBinding()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        // 启用边缘到边缘模式，全屏显示
        enableEdgeToEdge()
        // 获取根视图
        val root = mBinding.root
        // 应用窗口插图：仅左右方向留出系统栏的内边距
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top and bottom stay at zero so content draws under the status and navigation bars;
            // with side insets of 0 and 0, as in a plain portrait layout, no padding is added.
            v.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }

        // 设置视图内容
        setContentView(mBinding.root)
        // 初始化视图
        initView()
        // 初始化观察者
        initObserver()
        // initData runs last, so anything it loads can reach the observers set up just before.
        initData()
    }
}
