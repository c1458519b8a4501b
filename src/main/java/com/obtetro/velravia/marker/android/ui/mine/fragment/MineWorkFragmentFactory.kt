/*
 * Creates the fragment for one tab of the "mine" work list and gives it its arguments. newInstance
 * puts every parameter into a Bundle under the ARG_ keys below and attaches that Bundle to the
 * fragment that createFragment picks. For example, showType "FreeCreator" with both flags false
 * gives PixelSpellBeansMineWorkHotFragment.
 */
package com.obtetro.velravia.marker.android.ui.mine.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic

object MineWorkFragmentFactory {

    /**
     * Bundle keys that newInstance uses to store its parameters; null ids and names are stored
     * too.
     */
    const val ARG_SHOW_TYPE = "SHOW_TYPE"
    const val ARG_BUSINESS_TYPE = "BUSINESS_TYPE"
    const val ARG_IS_PROFILE = "IS_PROFILE"
    const val ARG_OTHER_USER_ID = "OTHER_USER_ID"
    const val ARG_ONLY_LOCAL_DRAFT = "ONLY_LOCAL_DRAFT"
    const val ARG_TOPIC_ID = "KEY_TOPIC_ID"
    const val ARG_TOPIC_NAME = "KEY_TOPIC_NAME"

    const val PROFILE_CREATE = "profile_create"
    const val PROFILE_COLLECT = "profile_collect"
    const val PROFILE_LIKED = "profile_liked"

    @JvmStatic
    fun newInstance(
        showType: String,
        businessType: String,
        isProfile: Boolean,
        otherUserId: String? = null,
        onlyLocalDraft: Boolean = false,
        topicId: String? = null,
        topicName: String? = null
    ): Fragment {
        val args = Bundle().apply {
            putString(ARG_SHOW_TYPE, showType)
            putString(ARG_BUSINESS_TYPE, businessType)
            putBoolean(ARG_IS_PROFILE, isProfile)
            putString(ARG_OTHER_USER_ID, otherUserId)
            putBoolean(ARG_ONLY_LOCAL_DRAFT, onlyLocalDraft)
            putString(ARG_TOPIC_ID, topicId)
            putString(ARG_TOPIC_NAME, topicName)
        }
        return createFragment(showType, isProfile, onlyLocalDraft).apply {
            arguments = args
        }
    }

    fun createFragment(showType: String, isProfile: Boolean, onlyLocalDraft: Boolean): Fragment {
        // Checks run in a fixed order: onlyLocalDraft comes first, then isProfile, then showType.
        // So isProfile = true gives the liked fragment whatever showType is, unless onlyLocalDraft
        // is also set.
        return when {
            onlyLocalDraft -> PixelSpellBeansMineWorkGridFragment()
            isProfile -> PixelSpellBeansLikedFragment()
            else -> when (showType) {
                "FreeCreator" -> PixelSpellBeansMineWorkHotFragment()
                // Both PROFILE_COLLECT and "like" open the liked list. Any showType that is not
                // matched falls back to the grid fragment.
                PROFILE_COLLECT, "like" -> PixelSpellBeansLikedFragment()
                else -> PixelSpellBeansMineWorkGridFragment()
            }
        }
    }
}
