/*
 * Fragment base that inflates the binding and runs initView, then runs initData either at view
 * creation or through lazy loading. It keeps the attached context for dialogs. A permission dialog
 * built lazily from that context can send the user to this app's system settings page.
 */
package com.obtetro.velravia.marker.android.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.dialog.LoadingDialog
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.popup.PrivacyTipsPopup

abstract class BaseFragment<VB : ViewBinding> : com.base.module.tools.model_base.base.BaseFragment<VB>(),
    View.OnClickListener {
    /**
     * The dialog's cancel button carries the settings label, so a cancel click opens app settings
     * while confirm does nothing.
     */
    private class SettingsDialogListener(private val fragment: BaseFragment<*>) : IDialogClickEventListener {
        override fun onConfirmClick() {
        }

        override fun onCancelClick() {
            fragment.openAppSettings()
        }
    }

    var mContext: Context? = null

    /**
     * Lazy values are fixed on first access, so reading this or mPrivacyTips before onAttach
     * caches null for the fragment's lifetime.
     */
    val mLoadingDialog: LoadingDialog? by lazy {
        mContext?.let { LoadingDialog(it) }
    }
    val mPrivacyTips: PrivacyTipsPopup? by lazy {
        mContext?.let { PrivacyTipsPopup(it) }
    }

    var callback: OnBackPressedCallback?  = null

    /**
     * Uses requireActivity and getString, so the first access must happen while the fragment is
     * attached, or it throws.
     */
    val dialogPermission: PublicTwoButtonDialog by lazy {
        PublicTwoButtonDialog(
            mContext = requireActivity(),
            title = getString(R.string.dialog_album_permission_title),
            tips = getString(R.string.dialog_album_permissions_tip_content),
            cancelButton = getString(R.string.dialog_album_permissions_setting),
            operateButton = getString(R.string.public_cancel),
            eventListener = SettingsDialogListener(this)
        )
    }

    open fun changeTabRefreshData() {

    }

    open fun changeTabEventTD() {

    }

    abstract override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VB

    abstract override fun initData()

    abstract override fun initView()


    open fun needLazyLoad(): Boolean = true

    /**
     * initData runs here only when needLazyLoad is true; otherwise onViewCreated calls it, so the
     * two paths are split by needLazyLoad.
     */
    override fun lazyLoadData() {
        if (needLazyLoad()) {
            initData()
        }
    }



    final override fun initObserver() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        this.mContext = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before the root is returned, so the binding exists by the time onViewCreated
        // calls initView.
        mBinding = initViewBinding(inflater,container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewCreated = true
        if (Logger.isEnabled()) {
            // Debug message is built but not output
            "BaseFragment onViewCreated initView  needLazyLoad = ${this.needLazyLoad()}"
        }
        initView()
        initObserver()
        if (!needLazyLoad()) {
            initData()
        }
    }


    private fun openAppSettings() {
        // Returns early once the fragment is detached, since onDetach clears mContext.
        val context = mContext ?: return
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package: URI selects this app's details screen in system settings.
            data = Uri.parse("package:${context.packageName}")
        }
        startActivity(intent)
    }

}
