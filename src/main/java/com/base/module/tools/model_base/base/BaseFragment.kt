/*
 * Base fragment that builds a view binding, runs initView, initObserver and initData once the view
 * exists, and tracks whether the user can see it. Visibility reaches onVisibilityChangedToUser
 * from three sources: onResume and onPause, hide and show through onHiddenChanged, and the older
 * user-visible hint. The first visible call that comes after the view exists runs lazyLoadData
 * once. alreadyLazyLoad is never cleared, so a recreated view on the same instance does not load
 * again. popBackStack pops the activity's fragment stack, or hands back handling to the activity
 * when that stack is empty.
 */
package com.base.module.tools.model_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.base.module.tools.model_base.tools.PixelArtLog

/**
 * 您可以使用此基类来创建Fragment。此基类提供了创建Fragment所需的基本功能。
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    // 视图是否创建
    var isViewCreated: Boolean = false

    // 用于记录和调试的标签
    val TAG = this::class.simpleName

    // 视图绑定器，用于将视图和布局文件绑定在一起
    lateinit var mBinding: VB

    // 懒加载标记
    private var alreadyLazyLoad = false

    // Fragment是否可见
    private var isFragmentVisible = false

    /**
     * 初始化视图绑定器
     *
     * 此方法用于初始化视图绑定器，并返回初始化后的视图绑定器实例。
     *
     * @return 初始化后的视图绑定器实例
     */
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图
     *
     * 此方法用于初始化Fragment的视图，例如设置布局、查找视图等。
     */
    abstract fun initView()

    /**
     * 初始化观察者
     *
     * 此方法用于初始化Fragment的观察者，例如注册广播接收器、事件总线等。
     */
    abstract fun initObserver()

    /**
     * 初始化数据
     *
     * 此方法用于初始化Fragment中要显示或处理的数据。
     */

    abstract fun initData()

    /**
     * 懒加载数据
     * 懒加载，只会调用一次，并且在视图创建之后执行
     */
    open fun lazyLoadData() {
        // 空
    }

    /**
     * 创建Fragment的视图
     *
     * 此方法用于创建Fragment的视图。它首先调用initViewBinding方法来初始化视图绑定器，然后返回视图绑定器对象的根视图。
     *
     * @param inflater      用于填充视图的LayoutInflater对象
     * @param container     可选的ViewGroup容器，用于放置Fragment的视图
     * @param savedInstanceState    可选的Bundle对象，用于保存和恢复Fragment的状态
     * @return Fragment的视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化视图绑定器
        mBinding = initViewBinding(inflater, container)

        // 返回视图绑定器的根视图
        return mBinding.root
    }

    /**
     * 视图内容创建完成
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true

        // 初始化视图、观察者和数据
        initView()
        initObserver()
        initData()
    }

    /**
     * 显示/隐藏时调用
     */
    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show count only while resumed; a fragment shown before it resumes is reported
        // later by onResume's isHidden check.
        if (isResumed) {
            onVisibilityChangedToUser(!hidden, true, false)
        }
    }

    /**
     * Fragment 已暂停
     */
    @CallSuper
    override fun onPause() {
        super.onPause()
        // A hidden fragment, or one whose hint is false, was never reported visible, so pausing it
        // reports nothing.
        if (!isHidden && userVisibleHint) {
            onVisibilityChangedToUser(false, false, false)
        }
    }

    /**
     * 当前Fragment显示触发
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        if (!isHidden && userVisibleHint) {
            onVisibilityChangedToUser(true, false, false)
        }
    }

    /**
     * 显示/隐藏时调用
     * 原生方法
     */
    @CallSuper
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            // Before resume the new hint is only stored, and onResume reports it later.
            onVisibilityChangedToUser(userVisibleHint, false, true)
        }
    }

    /**
     * 显示/隐藏
     *
     * @param visible Fragment可见性
     * @param fromHiddenChange 来自隐藏事件
     * 仅在hidden()状态切换
     * @param fromUserVisibleHint 来自用户可见性
     * 仅在用户可见性状态切换
     */
    @CallSuper
    open fun onVisibilityChangedToUser(
        visible: Boolean,
        fromHiddenChange: Boolean,
        fromUserVisibleHint: Boolean
    ) {
        if (visible) {
            // 切换为可见状态
            isFragmentVisible = true
            // Fragment 可见状态，懒加载只调用一次
            if (isViewCreated) {
                // If visibility arrives before the view exists, the lazy load waits for a later
                // visible call.
                if (!alreadyLazyLoad) {
                    lazyLoadData()
                    // The flag is set only after lazyLoadData returns, so a load that throws
                    // leaves it false and runs again on the next visible call.
                    alreadyLazyLoad = true
                }
            }
        } else {
            isFragmentVisible = false
            // 切换为隐藏状态
        }
    }

    /**
     * 出栈
     */
    fun popBackStack() {
        // 回退栈为空时交由Activity处理返回
        val backStackEntryCount = requireActivity().supportFragmentManager.backStackEntryCount
        PixelArtLog.logDebug(TAG, "popBackStack = $backStackEntryCount")
        // With zero entries, as on the first screen, the activity handles back itself; otherwise
        // the top entry is popped.
        if (backStackEntryCount < 1) {
            requireActivity().onBackPressed()
        } else {
            // Pending transactions run and the pop happens right away instead of being queued.
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }
    }
}
