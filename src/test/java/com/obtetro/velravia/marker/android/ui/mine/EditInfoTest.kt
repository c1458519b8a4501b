/*
 * Covers the edit-info page opened from the Me tab. A new nickname is saved through a popup,
 * confirmed on the server and passed back to the Me tab as an activity result. A new avatar is
 * picked from the album, cropped on CropPicActivity and uploaded, and the uploaded image is
 * checked to be the square crop. Each external page is answered by hand with receiveResult, in the
 * order the page starts them: chooser, picker, crop.
 */
package com.obtetro.velravia.marker.android.ui.mine

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.canhub.cropper.CropImageView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.CropPicActivity
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.activity.EditInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class EditInfoTest {

    /**
     * Used for popups, permissions and the cache directory.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The Me tab's [entry] (nickname or avatar) opens the edit page. */
    private fun openEditInfo(main: ActivityMain, entry: Int): EditInfoActivity =
        openFrom(main, main.findViewById(entry), EditInfoActivity::class.java)

    @Test
    fun nicknameIsSavedAndReturnedToTheMeTab() {
        // Keeps the signed-in user so the server profile can be queried directly.
        val me = MeTestSupport.signIn()
        val main = MeTestSupport.meTab()
        val activity = openEditInfo(main, R.id.tvMineNickName)

        tap(activity.findViewById(R.id.tvEditInfoNickName))
        // The nickname editor is the latest popup window shown on the application.
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<EditText>(R.id.nickname).setText("Pixel42")
        tap(popup.contentView.findViewById(R.id.change_nickname_save_button))

        await { activity.findViewById<TextView>(R.id.tvEditInfoNickName).text.toString() == "Pixel42" }
        // The server profile holds the new name too, not only the page.
        assertEquals("Pixel42", runBlocking { MarkerRepositoryImpl.queryProfileHome(me) }?.nickName)
        // Back on the Me tab, which takes the page's result.
        activity.finish()
        // Finishing alone does not deliver the result here: the edit page's result code and intent
        // are handed back to the Me tab explicitly.
        shadowOf(main).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        await { main.findViewById<TextView>(R.id.tvMineNickName).text.toString() == "Pixel42" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarPickedAndCroppedIsUploadedAsTheNewAvatar() {
        val me = MeTestSupport.signIn()
        // Granted in advance so the album path proceeds without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = openEditInfo(MeTestSupport.meTab(), R.id.ivMineHeader)
        // A 400x200 red PNG, wider than tall, so a square crop shows as a different size.
        val picked = File(app.cacheDir, "picked.png").also { file ->
            val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Robolectric has no EGL for the cropper's max-texture-size probe: give it the value a phone reports.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 4096)

        // Avatar, then "from album" in the chooser, the picker's answer, then Confirm on the crop page.
        tap(activity.findViewById(R.id.ivEditInfoAvatar))
        // The chooser dialog's album button, which starts the GET_CONTENT pick checked below.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_button))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // After the pick is answered, the page starts the crop page for result.
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropPage = Robolectric.buildActivity(CropPicActivity::class.java, crop.intent).setup().get()
        // Confirm is pressed only after the cropper has loaded the picked image.
        await { cropPage.findViewById<CropImageView>(R.id.cropImageView).imageUri != null }
        tap(cropPage.findViewById(R.id.tvConfirm))
        await { cropPage.isFinishing }
        // The crop page's result is returned to the edit page, which then uploads it.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropPage).resultCode, shadowOf(cropPage).resultIntent)

        await { runBlocking { MarkerRepositoryImpl.queryProfileHome(me) }?.headImgUrl?.contains("/files/resources/") == true }
        // Waits for the progress dialog to close, after the page has handled the upload reply and
        // set its result.
        await { !ShadowDialog.getLatestDialog().isShowing } // the page has taken the server's answer
        activity.finish()
        // The new URL is read from the result the page set for the Me tab.
        val url = shadowOf(activity).resultIntent.getStringExtra(EditInfoActivity.EXTRA_RESULT_HEAD_IMG_URL)!!
        // The 1:1 crop window's cut from the 400x200 picture, not the picture itself.
        val avatar = MeTestSupport.offMain { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
        // A 1:1 window in a 400x200 picture is limited by the 200 side, hence 200x200. The full
        // picture would read 400x200.
        assertEquals("200x200", "${avatar.width}x${avatar.height}")
    }
}
