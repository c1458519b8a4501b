/*
 * Covers the feedback page reached from the Me tab's settings. A bug report with a picked image
 * and text is submitted, then found in the history page, both in the view model's list and in the
 * rendered rows. Whitespace-only text is refused with a toast, and no submission starts. The
 * picker is answered through Robolectric's activity results, and server-side effects are waited
 * for with await.
 */
package com.obtetro.velravia.marker.android.ui.feedback

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackActivity
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackHistoryActivity
import com.obtetro.velravia.marker.android.ui.feedback.vm.FeedbackSubmitState
import com.obtetro.velravia.marker.android.ui.feedback.vm.FeedbackViewModel
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.latestToastText
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import com.obtetro.velravia.marker.android.ui.mine.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * Used for the cache directory where the test image file is written.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Signed in, from the Me tab's settings to the feedback page. */
    private fun openFeedback(): FeedbackActivity {
        // Signed in first, so the settings page and the feedback entry behave as for a logged-in
        // user.
        MeTestSupport.signIn()
        val main = MeTestSupport.meTab()
        val settings = openFrom(main, main.findViewById(R.id.ivMineSetting), SettingActivity::class.java)
        return openFrom(settings, settings.findViewById(R.id.tvSettingFeedback), FeedbackActivity::class.java)
    }

    @Test
    fun bugFeedbackWithAnImageIsSentAsABugAndFoundInTheHistory() {
        val activity = openFeedback()
        // A real 6x6 blue PNG on disk, so the page reads actual image data from the file Uri that
        // the picker returns.
        val shot = File(app.cacheDir, "shot.png").also { file ->
            val bitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // The add tile opens the picker.
        tap(activity.findViewById<RecyclerView>(R.id.rvFeedbackImage).getChildAt(0))
        // The add tile is expected to start an activity for result, and its intent is answered
        // below.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK with the file Uri stands for the user choosing the image.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        activity.findViewById<EditText>(R.id.etFeedbackDetail).setText("The canvas froze")
        // The bug type is chosen before submitting, so the stored type can be checked in the
        // history.
        tap(activity.findViewById(R.id.rbFeedbackTypeBug))
        tap(activity.findViewById(R.id.btnFeedbackSubmit))
        // The success card only appears after the server has accepted the submission.
        await { activity.findViewById<View>(R.id.cvFeedbackSuccess).visibility == View.VISIBLE }

        val history = openFrom(activity, activity.findViewById(R.id.tvFeedbackHistory), FeedbackHistoryActivity::class.java)
        // The provider is keyed to the history activity, so this is that page's view model and not
        // the feedback page's.
        val viewModel = ViewModelProvider(history)[FeedbackViewModel::class.java]
        await { viewModel.liveDataFeedbackHistoryList.value?.isNotEmpty() == true }
        // `single` also asserts that exactly one item exists, so a double submit would fail here.
        val item = viewModel.liveDataFeedbackHistoryList.value!!.single()
        assertEquals("The canvas froze", item.detail)
        // The server keeps it as a bug (its list answers the type the app labels so).
        assertEquals("产品Bug", item.feedbackType)
        // The picked image was uploaded and stored as a server resource URL, not kept as a local
        // path.
        assertTrue(item.imageUrlList.single().contains("/files/resources/"))
        await { texts(history.findViewById(R.id.rvFeedbackHistory)).contains("The canvas froze") }
    }

    @Test
    fun emptyFeedbackIsRefusedWithoutSending() {
        val activity = openFeedback()
        // Spaces only, so trimming leaves the detail empty.
        activity.findViewById<EditText>(R.id.etFeedbackDetail).setText("   ")
        tap(activity.findViewById(R.id.btnFeedbackSubmit))
        // Runs pending main-thread work so the toast and any state change have happened before
        // checking.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("Please describe the problem", latestToastText())
        val viewModel = ViewModelProvider(activity)[FeedbackViewModel::class.java]
        // Still Idle, which shows no submission was started.
        assertEquals(FeedbackSubmitState.Idle, viewModel.liveDataSubmitState.value)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cvFeedbackSuccess).visibility)
    }
}
