/*
 * Shows another user's profile: avatar, nickname, intro, three styled count labels, a follow
 * toggle and a two-page pager of work lists. The user id comes from the intent extra that start
 * sets. initData builds the pager first, then registers LiveData observers on the view model
 * before asking it to load that user. Both the loaded profile and later follow-state results pass
 * through updateAttentionStats. That keeps curHasAttention in step with the button, so onClick
 * knows whether to follow or unfollow.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.BeanUserProfileData
import com.obtetro.velravia.marker.android.databinding.ActivityProfileBinding
import com.obtetro.velravia.marker.android.fragment.MyWorkMineFragment
import com.obtetro.velravia.marker.android.viewModel.ViewModelHall
import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins

class ActivityProfile : BaseActivity<ActivityProfileBinding>(), View.OnClickListener {

    private val viewModelProfile: ViewModelHall by viewModels()

    /**
     * Holds the last state given to updateAttentionStats; it starts false, so a tap before the
     * profile loads calls clickAttention.
     */
    private var curHasAttention: Boolean = false

    /**
     * Read lazily from the intent on first access and null if the extra is absent; the click
     * handler and the query are skipped when it is null, while the pager pages receive an empty
     * string instead.
     */
    val otherUserId: String? by lazy { intent.getStringExtra(OTHER_USER_ID) }

    /**
     * The page fragments in tab order; index 0 is the created-works page and index 1 the liked
     * page, matching the mediator positions.
     */
    private val mProfileLikedList: MutableList<MyWorkMineFragment> = mutableListOf()

    override fun initView() {
        // 最小高度为状态栏高度
        mBinding.coToolbarLayout.minimumHeight = SystemBarInsets.top

        // The back button is placed 17dp from the start edge and 10dp below the status-bar inset,
        // so it stays below the status bar.
        mBinding.activityProfileBack.setMargins(
            dpToPxInt(17.0f),
            dpToPxInt(10.0f) + SystemBarInsets.top
        )
        mBinding.activityProfileBack.setOnClickListener(this)
        mBinding.activityProfileAttention.setOnClickListener(this)

        // verticalOffset runs from 0 down to -totalScrollRange, so alpha fades from 1 to 0 while
        // collapsing; with a range of 300 and an offset of -150, alpha is 150/300 = 0.5.
        mBinding.profileAppBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                appBarLayout.alpha =
                    (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange
            }
        )
    }

    override fun initData() {
        // The pager is built before the query, so the fragments exist regardless of when profile
        // data arrives.
        initViewPager()
        queryProfileData()
    }

    override fun initViewBinding(): ActivityProfileBinding {
        return ActivityProfileBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.activity_profile_back -> {
                finish()
            }

            R.id.activity_profile_attention -> {
                // The button is not changed here; the view model's result reaches
                // liveDataAttentionState, and its observer then updates the button and
                // curHasAttention.
                otherUserId?.let {
                    if (curHasAttention) {
                        viewModelProfile.clickCancelAttention(it)
                    } else {
                        viewModelProfile.clickAttention(it)
                    }
                }
            }
        }
    }

    private fun queryProfileData() {
        // Null emissions are ignored; each non-null emission reloads the avatar and rewrites the
        // name, intro, follow state and counts.
        viewModelProfile.profileListData.observe(this) {
            it?.let { data ->
                Glide.with(this)
                    .load(data.headImgUrl)
                    .apply(com.bumptech.glide.request.RequestOptions().transform(CenterCrop()))
                    .placeholder(R.mipmap.icon)
                    .into(mBinding.activityProfileHead)

                mBinding.activityProfileNickName.text = data.nickName
                // A null intro falls back to a fixed placeholder sentence rather than leaving the
                // view empty.
                mBinding.activityProfilePersonalIntroduction.text = data.userProfile ?: "TA还什么都没有说呢~"

                updateAttentionStats(data.hasAttention)

                initLikedView(data)
            }
        }
        viewModelProfile.liveDataAttentionState.observe(this) {
            updateAttentionStats(it)
        }

        // The query is issued only after both observers are registered, so its result is always
        // observed.
        otherUserId?.let {
            viewModelProfile.queryProfileData(it)
        }
    }

    private fun initLikedView(beanUserProfileData: BeanUserProfileData) {
        // Each count follows the same steps: format the resource with the number, find the label
        // word, then make everything before that word bold, black and 14dp. If the text were
        // "12获赞", index1 would be 2 and only "12" would be styled. This relies on the resource
        // putting the number before the label.
        var text =
            getString(R.string.mine_liked_count, beanUserProfileData.likesCount)
        var spannable = SpannableString(text)
        val index1 = spannable.indexOf("获赞")
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, index1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            index1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            index1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mBinding.profileLiked.text = spannable

        // The follow count uses the same styling, with the span ending where the follow label
        // begins.
        text = getString(R.string.mine_attention_count, beanUserProfileData.attentionCount)
        spannable = SpannableString(text)
        val index2 = spannable.indexOf("关注")
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, index2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            index2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            index2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mBinding.profileAttention.text = spannable

        // The fan count uses the same styling, with the span ending where the fan label begins.
        text = getString(R.string.mine_fan_count, beanUserProfileData.fansCount)
        spannable = SpannableString(text)
        val index3 = spannable.indexOf("粉丝")
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, index3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            index3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            index3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mBinding.profileFans.text = spannable
    }

    private fun initViewPager() {
        // Both pages get the same true flag and user id and differ only in the creator type name.
        mProfileLikedList.add(MyWorkMineFragment.newInstance(CreatorType.FreeCreator.name, true, otherUserId.orEmpty()))
        mProfileLikedList.add(MyWorkMineFragment.newInstance(CreatorType.like.name, true, otherUserId.orEmpty()))

        val adapter = AdapterViewPager(this, mProfileLikedList)
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        mBinding.profileViewPager.offscreenPageLimit = 2
        mBinding.profileViewPager.adapter = adapter

        // The mediator creates one tab per adapter page and sets the plain titles; initTabLayout
        // later replaces these with custom views.
        TabLayoutMediator(
            mBinding.profileTabLayout,
            mBinding.profileViewPager
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.profile_create)
                }

                1 -> {
                    tab.text = getString(R.string.profile_liked)
                }
            }

            // 禁止长按提示
            tab.view.isLongClickable = false
            // setTooltipText exists from API 26, so older devices only get long-click disabled.
            if (Build.VERSION.SDK_INT >= 26) {
                tab.view.setTooltipText(null)
            }
        }.attach()

        // This must run after attach(), because the tabs exist only once the mediator has
        // populated them. The selection listener is added afterwards, so the initial look comes
        // from initTabLayout, not updateTabView.
        initTabLayout(mBinding.profileTabLayout)
        mBinding.profileTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab!!, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab!!, false)
            }
        })
    }

    private fun initTabLayout(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.getTabCount()) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                // Inflated without a parent; the tab adopts it as its custom view further down.
                val view: View = View.inflate(this, R.layout.home_tab, null)
                val title: TextView = view.findViewById(R.id.home_tab_title)
                // getDimension returns pixels with the font scale already applied, so the size is
                // passed to setTextSize in pixels.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_13))
                when (i) {
                    0 -> {
                        title.text = getString(R.string.profile_create)
                    }

                    1 -> {
                        title.text = getString(R.string.profile_liked)
                        title.alpha = 0.3f
                    }
                }
                tab.customView = view
            }
        }
    }

    private fun updateTabView(tab: TabLayout.Tab, check: Boolean) {
        // Safe calls leave tabs without a custom title view unchanged.
        val tx: TextView? = tab.customView?.findViewById(R.id.home_tab_title)
        if (check) {
            tx?.isSelected = true
            tx?.alpha = 1.0f
        } else {
            tx?.isSelected = false
            tx?.alpha = 0.3f
        }
    }

    private fun updateAttentionStats(state: Boolean) {
        // Storing the state here keeps the next onClick choice consistent with what the button
        // shows.
        curHasAttention = state
        if (state) {
            // Following state: followed text, bg_attention background, no leading icon and
            // translucent black text.
            mBinding.activityProfileAttention.setText(R.string.activity_attention_state)
            mBinding.activityProfileAttention.background =
                ContextCompat.getDrawable(this, R.drawable.bg_attention)
            mBinding.activityProfileAttention.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            mBinding.activityProfileAttention.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_black_trans
                )
            )
        } else {
            // Not-following state: follow text, bg_un_attention background, a plus icon drawn at
            // the start and white text.
            mBinding.activityProfileAttention.setText(R.string.public_attention)
            mBinding.activityProfileAttention.background =
                ContextCompat.getDrawable(this, R.drawable.bg_un_attention)
            mBinding.activityProfileAttention.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.attention_add, null),
                null, null, null
            )
            mBinding.activityProfileAttention.setTextColor(
                ContextCompat.getColor(this, R.color.white)
            )
        }
    }

    companion object {
        const val OTHER_USER_ID = "otherUserId"

        @JvmStatic
        fun start(context: Context, otherUserId: String) {
            context.startActivity(
                Intent(context, ActivityProfile::class.java).putExtra(
                    OTHER_USER_ID,
                    otherUserId
                )
            )
        }
    }
}
