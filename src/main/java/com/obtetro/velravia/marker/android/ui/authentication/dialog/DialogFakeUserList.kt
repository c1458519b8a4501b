/*
 * Bottom sheet listing fake users in a two-column grid. Tapping a user dismisses the sheet and
 * hands that user to the callback passed to showFakeUserList. The callback is kept in a plain
 * field rather than in arguments. An instance recreated by the FragmentManager therefore starts
 * with it null, and a tap then only dismisses.
 */
package com.obtetro.velravia.marker.android.ui.authentication.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.base.module.tools.model_base.base.BaseBottomSheetDialogFragment
import com.obtetro.velravia.marker.android.bean.authentication.BeanFakeUser
import com.obtetro.velravia.marker.android.databinding.DialogFakeUserLoginBinding
import com.obtetro.velravia.marker.android.ui.authentication.adapter.FakeUserAdapter
import repository.SearchRepository

class DialogFakeUserList : BaseBottomSheetDialogFragment<DialogFakeUserLoginBinding>() {

    companion object {

        private const val TAG_FAKE_USER_LIST = "TAG_FAKE_USER_LIST"

        /**
         * Each call creates a fresh instance, so calling twice shows two sheets under the same
         * tag.
         */
        fun showFakeUserList(fragmentManager: FragmentManager, itemClickListener: (BeanFakeUser) -> Unit) {
            DialogFakeUserList().apply {
                mFakeUserClickListener = itemClickListener
            }.show(fragmentManager, TAG_FAKE_USER_LIST)
        }

    }

    private var mFakeUserClickListener: ((BeanFakeUser) -> Unit)? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFakeUserLoginBinding =
        DialogFakeUserLoginBinding.inflate(inflater, container, false)

    /**
     * Lazy, so initView and initData share one adapter whichever of them runs first. On a tap the
     * sheet is dismissed before the callback runs, and both happen within the same click.
     */
    private val mFakeUserAdapter: FakeUserAdapter by lazy {
        FakeUserAdapter {
            dismissAllowingStateLoss()
            mFakeUserClickListener?.invoke(it)
        }
    }

    override fun initView() {
        mBinding.ivFakeUserClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Two columns per row.
        mBinding.rvFakeUserList.layoutManager = GridLayoutManager(requireContext(), 2);
        mBinding.rvFakeUserList.adapter = mFakeUserAdapter
    }

    override fun initObserver() {

    }

    override fun initData() {
        // The whole list comes from a single call to SearchRepository, and submitList replaces any
        // list shown before.
        mFakeUserAdapter.submitList(SearchRepository.getFakeUserList())
    }

}
