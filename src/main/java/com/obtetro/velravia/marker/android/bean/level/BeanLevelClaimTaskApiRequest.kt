/*
 * Request body whose only field, the project id, is required.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelClaimTaskApiRequest(
    val projectId: String
)
