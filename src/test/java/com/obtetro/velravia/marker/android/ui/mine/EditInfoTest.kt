package com.obtetro.velravia.marker.android.ui.mine

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.canhub.cropper.CropImage
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.activity.EditInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditInfoTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The Me tab's [entry] (nickname or avatar) opens the edit page. */
    private fun openEditInfo(main: ActivityMain, entry: Int): EditInfoActivity =
        openFrom(main, main.findViewById(entry), EditInfoActivity::class.java)

    @Test
    fun nicknameIsSavedAndReturnedToTheMeTab() {
        val me = MeTestSupport.signIn()
        val main = MeTestSupport.meTab()
        val activity = openEditInfo(main, R.id.tvMineNickName)

        tap(activity.findViewById(R.id.tvEditInfoNickName))
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<EditText>(R.id.nickname).setText("Pixel42")
        tap(popup.contentView.findViewById(R.id.change_nickname_save_button))

        await { activity.findViewById<TextView>(R.id.tvEditInfoNickName).text.toString() == "Pixel42" }
        assertEquals("Pixel42", runBlocking { MarkerRepositoryImpl.queryProfileHome(me) }?.nickName)
        // Back on the Me tab, which takes the page's result.
        activity.finish()
        shadowOf(main).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        await { main.findViewById<TextView>(R.id.tvMineNickName).text.toString() == "Pixel42" }
    }

    @Test
    fun avatarPickedAndCroppedIsUploadedAsTheNewAvatar() {
        val me = MeTestSupport.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openEditInfo(MeTestSupport.meTab(), R.id.ivMineHeader)
        val picked = File(app.cacheDir, "picked.png").also { file ->
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // Avatar, then "from album" in the chooser, then the picker and the crop page answer.
        tap(activity.findViewById(R.id.ivEditInfoAvatar))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_button))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropped = CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(picked), null, floatArrayOf(), Rect(0, 0, 8, 8), 0, Rect(0, 0, 8, 8), 1)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", cropped))

        await { runBlocking { MarkerRepositoryImpl.queryProfileHome(me) }?.headImgUrl?.contains("/files/resources/") == true }
        await { !ShadowDialog.getLatestDialog().isShowing } // the page has taken the server's answer
        activity.finish()
        assertTrue(shadowOf(activity).resultIntent.getStringExtra(EditInfoActivity.EXTRA_RESULT_HEAD_IMG_URL)!!.contains("/files/resources/"))
    }
}
