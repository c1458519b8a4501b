package com.obtetro.velravia.marker.android

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.canhub.cropper.CropImageView
import com.obtetro.velravia.marker.android.databinding.ActivityCropPicBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The linked resources: a first-commit binding inflates its layout, and pinned ids keep their names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun bindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PixelArt)
        val binding = ActivityCropPicBinding.inflate(LayoutInflater.from(context))
        assertTrue(binding.cropImageView is CropImageView)
        assertEquals(R.id.ivBack, binding.ivBack.id)
    }

    @Test
    fun pinnedIdResolvesToItsFirstCommitName() {
        val resources = RuntimeEnvironment.getApplication().resources
        // R.string.public_network_error = 2131886860 and R.style.Theme_PixelArt = 2131952487 in the first commit.
        assertEquals("com.velravia.maker.android:string/public_network_error", resources.getResourceName(2131886860))
        assertEquals("com.velravia.maker.android:style/Theme.PixelArt", resources.getResourceName(2131952487))
    }
}
