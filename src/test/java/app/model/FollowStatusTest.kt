package app.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The follow button's state, as the profile, work details, search and fan lists resolve it. */
class FollowStatusTest {

    @Test
    fun selfWinsThenTheServersStatusThenTheFollowedFlag() {
        assertEquals(FollowStatus.SELF, FollowStatus.resolve("following", followed = true, isSelf = true))
        assertEquals(FollowStatus.BILATERAL, FollowStatus.resolve(" Mutual ", followed = false, isSelf = false))
        assertEquals(FollowStatus.FOLLOWED_BY, FollowStatus.resolve("FOLLOWED_BY", followed = true, isSelf = false))
        assertEquals(FollowStatus.NONE, FollowStatus.resolve("none", followed = true, isSelf = false))
        assertEquals(FollowStatus.FOLLOWING, FollowStatus.resolve(null, followed = true, isSelf = false))
        assertEquals(FollowStatus.NONE, FollowStatus.resolve("blocked", followed = false, isSelf = false))
        // What a tap does: unfollow, follow (back), or nothing on one's own entry.
        assertEquals(
            listOf(false to true, true to false, true to false, false to false),
            listOf(FollowStatus.NONE, FollowStatus.FOLLOWING, FollowStatus.BILATERAL, FollowStatus.SELF)
                .map { it.isFollowing() to it.canFollow() },
        )
    }
}
