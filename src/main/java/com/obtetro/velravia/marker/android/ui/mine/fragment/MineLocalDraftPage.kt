package com.obtetro.velravia.marker.android.ui.mine.fragment

import androidx.fragment.app.Fragment

/**
 * The local-draft page of ActivityMineLocalDraft: the work grid of one show type and business type
 * holding only unfinished local drafts. The draft page always lists the drafts it is given
 * (isNeedInitList) and has no shared-type drafts (isShareTypeDraft), so both only document the
 * caller's intent.
 */
@Suppress("UNUSED_PARAMETER")
fun newInstance(
    showType: String,
    type: String,
    isShareTypeDraft: Boolean,
    isNeedInitList: Boolean,
    topicId: String? = null,
    topicName: String? = null
): Fragment {
    return MineWorkFragmentFactory.newInstance(
        showType = showType,
        businessType = type,
        isProfile = false,
        onlyLocalDraft = true,
        topicId = topicId,
        topicName = topicName
    )
}
