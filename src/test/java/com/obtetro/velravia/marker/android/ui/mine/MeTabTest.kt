/*
 * Prepares a fresh account's data before the Me tab opens: another user follows it over the server
 * API, and a released work row is written to the local database. The tab must then show the
 * nickname built from the phone, one fan, no follows, and the work as a reachable row.
 */
package com.obtetro.velravia.marker.android.ui.mine

import android.widget.TextView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    @Test
    fun meTabShowsTheUsersCountsAndWorks() {
        // Kept for the nickname check: 13900012345 gives "User2345".
        val phone = MeTestSupport.freshPhone()
        val me = MeTestSupport.signIn(phone)
        // A second new account does the following, and the user follows nobody, hence the zero
        // below.
        MeTestSupport.otherUser().post("/profile/users/$me/follow")
        // A published pixel work saved on this device, as the editor saves it.
        runBlocking {
            DBUserManager.getInstance().daoPixel().insertPixelRelation(
                BeanPixelRelationDBM(
                    userId = me,
                    uuid = "me-tab-castle",
                    id = "me-tab-castle",
                    type = "FreeCreator",
                    businessType = "velravia",
                    title = "My castle",
                    status = BeanPixelRelationDBM.STATUS_RELEASED,
                    lastUpdateTime = System.currentTimeMillis()
                )
            )
        }

        val main = MeTestSupport.meTab()
        await { main.findViewById<TextView>(R.id.tvMineNickName).text.toString() == "User" + phone.takeLast(4) }
        await { main.findViewById<TextView>(R.id.tvMineFans).text.toString() == "1 粉丝" }
        await { main.findViewById<TextView>(R.id.tvMineAttention).text.toString() == "0 关注" }
        // The work shows in the list under the header, where a finger can reach it.
        val row = MeTestSupport.awaitRow(main.findViewById(R.id.vpMine), "My castle")
        // isShown needs the row and all its ancestors to be visible; a height above 0 rules out a
        // collapsed row.
        assertTrue(row.isShown && row.height > 0)
    }
}
