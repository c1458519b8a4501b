/*
 * An abstract base for hall list fragments that gives subclasses a hall view model and a like view
 * model, each created lazily on first access and scoped to the fragment. A subclass passes a
 * tapped list item to commitLikeAction, which sends a like or a cancel request to the like view
 * model. It wraps actions in executeAfterLogin so that they run behind a login check. It reports
 * clicks through logHallClick under one page and area.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.fragment.app.viewModels

import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.databinding.FragmentHallNewHotBinding
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.viewModel.ViewModelHall

import app.pixel.PixelSpfConfig

abstract class BaseHallListFragment : AbsListFragment<FragmentHallNewHotBinding>() {

    val mViewModelHall: ViewModelHall by viewModels()

    val mMomentLikeViewModel: MomentLikeViewModel by viewModels()

    fun commitLikeAction(item: BeanMomentListItem, position: Int, businessType: String) {
        // A null momentId makes the call a no-op, so no request is sent.
        val momentId = item.momentId ?: return
        // The item's current hasLike state picks the direction: a liked item is cancelled, any
        // other item is liked; the item itself is not updated here.
        if (item.hasLike) {
            mMomentLikeViewModel.cancelLikeMoment(
                item.productId,
                momentId,
                businessType,
                position,
                item.userId
            )
        } else {
            mMomentLikeViewModel.likeMoment(
                item.productId,
                momentId,
                businessType,
                position,
                item.userId
            )
        }
    }

    fun executeAfterLogin(type: String, action: () -> Unit) {
        val activityMain = activity as? ActivityMain
        if (activityMain != null) {
            // When the host is ActivityMain, its login gate decides whether and when the action
            // runs.
            activityMain.executeWithLoginGate("8", type, action)
        } else {
            // With any other host there is no prompt: the action runs at once only if a stored
            // userId2 exists, and is dropped otherwise.
            if (PixelSpfConfig.instance.userId2 != null) {
                action()
            }
        }
    }

    fun logHallClick(
        action: String,
        tabName: String,
        businessType: String,
        momentId: String = "",
    ) {
        // An action other than the three handled here logs nothing, and "profilephoto" is the only
        // one sent without moment_id.
        when (action) {
            "works" -> {
                EventTracker.logClickWithPage(
                    "find",
                    "content",
                    "works",
                    arrayListOf(
                        EventTracker.createProperty("tab_name", tabName),
                        EventTracker.createProperty("business_type", businessType),
                        EventTracker.createProperty("moment_id", momentId),
                    )
                )
            }

            "like" -> {
                EventTracker.logClickWithPage(
                    "find",
                    "content",
                    "like",
                    arrayListOf(
                        EventTracker.createProperty("tab_name", tabName),
                        EventTracker.createProperty("business_type", businessType),
                        EventTracker.createProperty("moment_id", momentId),
                    )
                )
            }

            "profilephoto" -> {
                EventTracker.logClickWithPage(
                    "find",
                    "content",
                    "profilephoto",
                    arrayListOf(
                        EventTracker.createProperty("tab_name", tabName),
                        EventTracker.createProperty("business_type", businessType),
                    )
                )
            }
        }
    }
}
