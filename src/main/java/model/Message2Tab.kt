package model

import androidx.annotation.StringRes
import com.obtetro.velravia.marker.android.R

/**
 * The tabs of the message page, in display order. channel is the server's message channel.
 */
enum class Message2Tab(val channel: String, @StringRes val titleRes: Int) {
    INTERACTION("interaction", R.string.message2_tab_interaction),
    NEW_FRIEND("new_friend", R.string.public_new_friends),
    SYSTEM("system", R.string.message2_tab_system),
    ACTIVITY("activity", R.string.message2_tab_activity);

    companion object {
        fun fromChannel(channel: String?): Message2Tab? = entries.firstOrNull { it.channel == channel }
    }
}
