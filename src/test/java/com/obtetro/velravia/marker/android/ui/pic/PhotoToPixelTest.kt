package com.obtetro.velravia.marker.android.ui.pic

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.activity.ImgCropActivity
import com.obtetro.velravia.marker.android.activity.launchMain
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.tools.PermissionHelper
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.pic.activity.ActivityPicToPixel
import com.obtetro.velravia.marker.android.view.ImageToPreviewImageView
import com.obtetro.velravia.marker.android.view.SeekBarView
import com.obtetro.velravia.marker.android.view.crop.view.PhotoCropView
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Photo import: a picture is cropped, then turned into a grid of palette colours at a chosen size. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoToPixelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun homePhotoImportBecomesPaletteGridAtTwoSizesAndOpensInTheEditor() {
        // Four blocks, each a little off a palette colour: red, blue / green, yellow.
        val file = picture(200, 100) { x, y ->
            when {
                y < 50 && x < 100 -> 0xFFE73A36.toInt()
                y < 50 -> 0xFF2297F2.toInt()
                x < 100 -> 0xFF4DB051.toInt()
                else -> 0xFFFFEC3C.toInt()
            }
        }
        val pixel = convert(crop(file, fromHome = true))
        val grid = grid(pixel)
        assertEquals(52, grid.width)
        assertEquals(52, grid.height)
        assertCorners(grid, 0xFFE53935, 0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B)

        // The canvas size panel: the smallest preset, then confirm.
        click(pixel, R.id.clPicToPixelSizeRootLayout)
        click(pixel, R.id.clMinPreviewLayout)
        click(pixel, R.id.canvasSizeFinishTv)
        await { grid(pixel).width == 32 }
        val small = grid(pixel)
        assertEquals(32, small.height)
        assertCorners(small, 0xFFE53935, 0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B)

        // Edit this work: it is saved as an album work and the editor opens on it at 32 x 32.
        click(pixel, R.id.tvPicToPixelEdit)
        val intent = started(pixel, ActivityPixelEdit::class.java)
        val args = ActivityPixelEdit.parseArgs(intent)
        assertEquals(listOf(FileType.Album.ordinal, 32, 32), listOf(args.type, args.width, args.height))
        // The editor finds the photo's stored row, leaves its loading dialog and shows the photo's grid.
        val edit = Robolectric.buildActivity(ActivityPixelEdit::class.java, intent).setup().get()
        await { !edit.dialogLoading.isShowing }
        val data = ViewModelProvider(edit)[ViewModelPixel::class.java].mPixelRuntimeData!!
        assertEquals(32 to 32, data.width to data.height)
        assertEquals(
            listOf(0xFFE53935, 0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B).map { it.toInt() },
            listOf(0, 31, 32 * 31, 32 * 32 - 1).map { data.mClickRectColorHashMap[it] }
        )
    }

    @Test
    fun unreadablePictureShowsTheImportError() {
        val file = File(app.cacheDir, "not-a-picture.png").apply { writeText("no image here") }
        val crop = Robolectric.buildActivity(ImgCropActivity::class.java, cropIntent(file, fromHome = true)).setup().get()
        await { MeTestSupport.latestToastText() != null }
        assertEquals(app.getString(R.string.photo_import_select_fail), MeTestSupport.latestToastText())
        assertFalse(crop.findViewById<View>(R.id.imgCropTvPreview).isEnabled)
    }

    @Test
    fun gridSizeFollowsTheLongerSideAndTruncatesTheOther() {
        // A tall picture kept whole: 60 x 150 at canvas size 52 gives 20.8, cut to 20, by 52.
        val file = picture(60, 150) { _, _ -> 0xFF4DB051.toInt() }
        val grid = grid(convert(crop(file, R.id.imgCropModeFree, 60, 150)))
        assertEquals(20, grid.width)
        assertEquals(52, grid.height)
    }

    @Test
    fun coloursSnapToThePaletteAndRareNearColoursMerge() {
        // Mostly near-red, one clear corner, a small speck of the palette's next red and one of blue.
        val file = picture(100, 100) { x, y ->
            when {
                x < 20 && y < 20 -> 0
                x in 40 until 44 && y in 40 until 44 -> 0xFFF44336.toInt()
                x in 70 until 74 && y in 70 until 74 -> 0xFF2196F3.toInt()
                else -> 0xFFE73A36.toInt()
            }
        }
        val pixels = pixels(grid(convert(crop(file))))
        assertEquals(0, pixels.first())
        // The rare red lies within the merge distance of the main red and joins it; blue does not.
        assertEquals(
            setOf(0, 0xFFE53935.toInt(), 0xFF2196F3.toInt()),
            pixels.toSet()
        )
    }

    @Test
    fun cropKeepsTheFrameOfItsMode() {
        // Black edges 50 wide round a white middle: the square frame is the middle, the origin frame all.
        val file = picture(200, 100) { x, _ -> if (x < 50 || x >= 150) 0xFF000000.toInt() else 0xFFFFFFFF.toInt() }
        val square = decode(crop(file))
        assertEquals(100, square.width)
        assertEquals(100, square.height)
        assertEquals(setOf(0xFFFFFFFF.toInt()), pixels(square).toSet())

        val origin = decode(crop(file, R.id.imgCropModeOrigin, 200, 100))
        assertEquals(200, origin.width)
        assertEquals(100, origin.height)
        assertEquals(0xFF000000.toInt(), origin.getPixel(0, 0))
    }

    @Test
    fun cropFrameFollowsAFingerOnLongPictures() {
        // 1600 x 16 shows thinner than the smallest frame: a finger on it takes the frame's top edge.
        val thin = cropView(picture(1600, 16) { _, _ -> 0xFF4DB051.toInt() })
        dragFromCentre(thin, 0f, -20f)
        assertEquals(16, thin.getCroppedImage()!!.height)
        // A tall shot turned on its side gets a new square frame, which the finger then moves.
        val tall = cropView(picture(517, 3328) { _, _ -> 0xFF4DB051.toInt() })
        click(tall.context as Activity, R.id.imgCropTvRotate)
        dragFromCentre(tall, -20f, 0f)
        assertEquals(517, tall.getCroppedImage()!!.width)
    }

    @Test
    fun freeColorModeChosenInItsPanelIsKept() {
        val pixel = convert(crop(picture(100, 100) { _, _ -> 0xFF4DB051.toInt() }))
        click(pixel, R.id.clPicToPixelColorModeLayout)
        click(pixel, R.id.clColorModeFreeLayout)
        click(pixel, R.id.tvColorModeFinish)
        assertEquals(
            pixel.getString(R.string.color_card_mode_free),
            pixel.findViewById<TextView>(R.id.tvPicToPixelColorModeInfo).text.toString()
        )
    }

    @Test
    fun paletteCardsEachKeepTheirOwnFill() {
        val pixel = convert(crop(picture(100, 100) { _, _ -> 0xFF4DB051.toInt() }))
        // The colour list sits under the bottom buttons until the page is scrolled up, as a finger does.
        pixel.findViewById<NestedScrollView>(R.id.svPicToPixelContentLayout).fullScroll(View.FOCUS_DOWN)
        click(pixel, R.id.tvColorChange)
        click(pixel, R.id.tvColorChangeNewColor)
        val fills = views(pixel.findViewById(R.id.fmPicToPixelColorListLayout)).filter { it.id == R.id.tvAdapterPicCardItem }
            .map { (it.background as GradientDrawable).color!!.defaultColor }
        assertTrue(fills.toString(), fills.toSet().size > 1)
    }

    @Test
    fun effectBarFiltersThePictureWhenReleased() {
        val pixel = convert(crop(picture(100, 100) { _, _ -> 0xFF4DB051.toInt() }))
        val before = grid(pixel)
        val colour = before.getPixel(0, 0)
        click(pixel, R.id.clEffectAdjustContentLayout)
        val panel = pixel.findViewById<ViewGroup>(R.id.fmPicToPixelLayout)
        val bar = panel.findViewById<SeekBarView>(R.id.svBrightnessProgress)
        // The finger takes the thumb at the centre and carries it to the right end: the number follows it.
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val y = at[1] + bar.height / 2f
        val end = at[0] + bar.width - bar.paddingEnd.toFloat()
        touch(bar, MotionEvent.ACTION_DOWN, at[0] + bar.paddingStart + (bar.width - bar.paddingStart - bar.paddingEnd) / 2f, y)
        touch(bar, MotionEvent.ACTION_MOVE, end, y)
        assertEquals("100", panel.findViewById<TextView>(R.id.tvBrightnessNumber).text.toString())
        // The picture is filtered once, on release, not while the finger is still down.
        await { !pixel.dialogLoading.isShowing }
        assertSame(before, grid(pixel))
        touch(bar, MotionEvent.ACTION_UP, end, y)
        await { grid(pixel) !== before && !pixel.dialogLoading.isShowing }
        assertNotEquals(colour, grid(pixel).getPixel(0, 0))
    }

    /** Writes a PNG into the app's cache, as a picked photo would be. */
    private fun picture(width: Int, height: Int, color: (Int, Int) -> Int): File {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, color(x, y))
        return File.createTempFile("photo", ".png", app.cacheDir).also { ImageIO.write(image, "png", it) }
    }

    /**
     * The crop screen's intent for a picked photo: from Home's photo import (signed in, the album
     * answering with the file), else as Home's selectPhotoFinish starts it.
     */
    private fun cropIntent(file: File, fromHome: Boolean = false): Intent {
        if (!fromHome) {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            ImgCropActivity.start(activity, Uri.fromFile(file).toString(), BusinessType.velravia.name)
            return shadowOf(activity).nextStartedActivity
        }
        MeTestSupport.signIn()
        shadowOf(app).grantPermissions(*PermissionHelper.getRequiredPermissions())
        val home = launchMain()
        await { home.findViewById<View>(R.id.homePhotoImport) != null }
        click(home, R.id.homePhotoImport)
        val album = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, album.action)
        shadowOf(home).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return started(home, ImgCropActivity::class.java)
    }

    /**
     * Crops the picture (in the given mode, once the crop frame shows the given size) and returns
     * the intent of the next screen.
     */
    private fun crop(file: File, modeId: Int? = null, width: Int = 0, height: Int = 0, fromHome: Boolean = false): Intent {
        val cropView = cropView(file, fromHome)
        val activity = cropView.context as Activity
        if (modeId != null) {
            click(activity, modeId)
            await { cropView.getCroppedImage()?.let { it.width == width && it.height == height } == true }
        }
        tap(activity.findViewById(R.id.imgCropTvPreview))
        return started(activity, ActivityPicToPixel::class.java)
    }

    /** The crop screen's frame, once the picture is in it. */
    private fun cropView(file: File, fromHome: Boolean = false): PhotoCropView {
        val activity = Robolectric.buildActivity(ImgCropActivity::class.java, cropIntent(file, fromHome)).setup().get()
        await { activity.findViewById<View>(R.id.imgCropTvPreview).isEnabled }
        return activity.findViewById(R.id.imgCropView)
    }

    /** A finger goes down at the middle of [view], moves by ([dx], [dy]) and lifts. */
    private fun dragFromCentre(view: View, dx: Float, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy)
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy)
    }

    /** Waits until the activity has started [screen] (the started list is shared by all activities). */
    private fun started(activity: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        await { intent = shadowOf(activity).nextStartedActivity; intent?.component?.className == screen.name }
        return intent!!
    }

    private fun convert(intent: Intent): ActivityPicToPixel {
        val activity = Robolectric.buildActivity(ActivityPicToPixel::class.java, intent).setup().get()
        await { activity.findViewById<View>(R.id.clInitLoadingLayout).visibility == View.GONE }
        return activity
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun decode(intent: Intent): Bitmap = BitmapFactory.decodeFile(intent.getStringExtra("photo"))

    private fun grid(activity: Activity): Bitmap =
        activity.findViewById<ImageToPreviewImageView>(R.id.ivPicToPixelPreviewIcon).originBitmap!!

    private fun pixels(bitmap: Bitmap): IntArray =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    private fun assertCorners(grid: Bitmap, topLeft: Long, topRight: Long, bottomLeft: Long, bottomRight: Long) {
        val w = grid.width - 1
        val h = grid.height - 1
        assertEquals(
            listOf(topLeft, topRight, bottomLeft, bottomRight).map { it.toInt() },
            listOf(grid.getPixel(0, 0), grid.getPixel(w, 0), grid.getPixel(0, h), grid.getPixel(w, h))
        )
    }

    /** Sends one touch [action] at window point ([x], [y]) through [view]'s window, as a finger does. */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the control [id] of the activity's window as a finger does, then lets its work run. */
    private fun click(activity: Activity, id: Int) {
        tap(activity.findViewById(id))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
