/*
 * Runs a message list screen whose subclasses supply a type string, back view, adapter,
 * RecyclerView and empty view, which this class wires together. initView sets up the back click
 * and a vertical list, then calls the onBindChildClickViews hook. initData observes the view
 * model's list LiveData and then requests the list for mParentType. Each non-empty emission is
 * submitted to the adapter, and the first one also swaps in a ConcatAdapter that appends a single
 * footer. Child clicks registered through bindMessageChildClickViews look up the BeanMessage at
 * the clicked position and pass it to onMessageItemChildClick.
 */
package com.obtetro.velravia.marker.android.ui.message.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.base.module.tools.model_base.tools.setVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.ui.message.vm.ViewModelMessage

/**
 * 消息列表页基类。
 *
 * 统一处理：
 * 1) 返回按钮点击；
 * 2) 拉取并绑定消息列表数据；
 * 3) 列表非空时追加表尾提示文案；
 * 4) 子类按需扩展子项点击事件。
 */
abstract class BaseMessageListActivity<VB : ViewBinding> : BaseActivity<VB>(), View.OnClickListener {

    /**
     * Created lazily and scoped to this activity, so the observer and the query in initData use
     * the same instance.
     */
    val mViewModelMessage: ViewModelMessage by viewModels()

    /**
     * Passed unchanged to queryMessageList; each subclass fixes it to one string.
     */
    abstract val mParentType: String

    abstract val mBackView: View

    abstract val mMessageAdapter: BaseQuickAdapter<BeanMessage, QuickViewHolder>

    abstract val mRecyclerView: RecyclerView

    abstract val mEmptyDataView: View

    /**
     * Limits footer creation to once per activity instance; without it every non-empty emission
     * would wrap the adapter again and inflate another footer.
     */
    private var mIsFooterAdded: Boolean = false

    /**
     * Final so subclasses extend only through onBindChildClickViews and the abstract views.
     */
    final override fun initView() {
        // 设置返回按钮左侧间距并绑定点击
        mBackView.setMargins(10f.dpToPxInt())
        mBackView.setOnClickListener(this)

        // RecyclerView 通用初始化：垂直线性列表 + 子类消息适配器
        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The bare message adapter stays attached until the first non-empty list arrives in
        // initData.
        mRecyclerView.adapter = mMessageAdapter

        // Runs after the adapter is attached; listeners are added to the same mMessageAdapter
        // instance that is later wrapped.
        onBindChildClickViews()
    }

    final override fun initData() {
        // 观察消息列表：空态切换、数据提交、底部补充文案三件事放一处处理
        mViewModelMessage.liveDataMessageList.observe(this) {
            // An empty list only shows the empty view; submitList is skipped, so the adapter keeps
            // whatever it last held.
            val isEmpty = it.isEmpty()
            mEmptyDataView.setVisible(isEmpty)
            if (!isEmpty) {
                mMessageAdapter.submitList(it)
                if (!mIsFooterAdded) {
                    val footer = footerView(mRecyclerView)
                    // The message adapter comes first, so positions 0 to n-1 are messages and the
                    // footer sits at n.
                    mRecyclerView.adapter = ConcatAdapter(
                        mMessageAdapter,
                        SingleViewAdapter(footer)
                    )
                    mIsFooterAdded = true
                }
            }
        }
        // 拉取当前类型的消息列表
        mViewModelMessage.queryMessageList(mParentType)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Only the back view is handled; clicks on any other view are ignored.
        if (v.id == mBackView.id) {
            finish()
        }
    }

    /**
     * 子类可覆写：绑定各自消息 item 子项的点击事件。
     */
    open fun onBindChildClickViews() {
        // 子类可覆写并绑定 item 点击事件
    }

    /**
     * 统一包裹“子项 child 点击”的绑定逻辑。
     *
     * 非 BeanMessage 的条目直接忽略。
     */
    fun bindMessageChildClickViews(vararg viewIds: Int) {
        for (id in viewIds) {
            mMessageAdapter.addOnItemChildClickListener(id) { adapter, view, position ->
                val bean = adapter.items.getOrNull(position) as? BeanMessage ?: return@addOnItemChildClickListener
                onMessageItemChildClick(bean, view, position)
            }
        }
    }

    /**
     * 子类可覆写：消息 item 子项点击分发。
     */
    open fun onMessageItemChildClick(beanMessage: BeanMessage, view: View, position: Int) {
        // 子类可覆写处理具体子项点击
    }

    private fun footerView(parent: RecyclerView): View {
        // The parent supplies layout params and attachToRoot is false, so the view stays
        // unattached until SingleViewAdapter displays it.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_recycler_footer, parent, false)
        view.findViewById<TextView>(R.id.tvRecyclerFooterText).text =
            getString(R.string.work_details_comments_no_more)
        return view
    }

}
