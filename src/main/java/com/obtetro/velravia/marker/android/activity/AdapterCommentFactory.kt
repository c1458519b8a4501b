/*
 * Builds a new AdapterComment on every call; the shared companion instance serves as a no-argument
 * factory.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.adapter.AdapterComment

class AdapterCommentFactory : () -> AdapterComment {
    override fun invoke(): AdapterComment = AdapterComment()

    companion object {
        val instance = AdapterCommentFactory()
    }
}
