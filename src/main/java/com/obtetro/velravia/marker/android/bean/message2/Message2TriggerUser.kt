/*
 * Carries a user's id, name and avatar URL, all required non-null strings.
 */
package com.obtetro.velravia.marker.android.bean.message2

data class Message2TriggerUser(
    val id: String,
    val name: String,
    val avatarUrl: String
)
