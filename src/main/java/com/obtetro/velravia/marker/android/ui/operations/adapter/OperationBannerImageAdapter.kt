/*
 * Binds banner slot items to full-size image views in a carousel, choosing which image URL to load
 * from a screen style based on device type and orientation. The style is set in init and again
 * through updateOrientation, which redraws all pages only when the style changes. onBindView reads
 * the style on every bind, loads the image through Glide keyed by its URL, and rounds the corners
 * only when a non-zero radius was given.
 */
package com.obtetro.velravia.marker.android.ui.operations.adapter

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.screen.TemplateConfig

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import com.bumptech.glide.signature.ObjectKey

class OperationBannerImageAdapter(bannerDataList: List<BeanOperationSlotApiItem>, orientation: Int, private val mCorners: Int = 0) :
    BannerImageAdapter<BeanOperationSlotApiItem>(bannerDataList) {
    /**
     * Starts as the phone style, so the init call below notifies only when a tablet style is
     * chosen.
     */
    private var mScreenStyle = SCREEN_STYLE_PHONE

    init {
        updateOrientation(orientation)
    }

    override fun onBindView(holder: BannerImageHolder?, data: BeanOperationSlotApiItem?, position: Int, size: Int) {
        // Fallback happens only on null. On a tablet in landscape, a null landscape URL falls back
        // to the portrait one, then to imageUrl. An empty but non-null URL is kept and trims to
        // empty.
        val targetImageUrl = when (mScreenStyle) {
            SCREEN_STYLE_PHONE_PORTRAIT -> data?.padPortraitImageUrl ?: data?.imageUrl
            SCREEN_STYLE_PHONE_LANDSCAPE -> data?.padLandscapeImageUrl ?: data?.padPortraitImageUrl ?: data?.imageUrl
            else -> data?.imageUrl
        }?.trim().orEmpty()
        // A blank or missing URL loads nothing, so the holder's previous image is cleared.
        if (targetImageUrl.isEmpty()) {
            holder?.imageView?.let {
                Glide.with(it).clear(it)
                it.setImageDrawable(null)
            }
            return
        }
        if (mCorners == 0) {
            holder?.imageView?.let {
                // The URL itself is the cache signature, so binding the same URL again reuses the
                // cached image.
                Glide.with(it).load(targetImageUrl).signature(ObjectKey(targetImageUrl)).into(it)
            }
        } else {
            holder?.imageView?.let {
                Glide.with(it)
                    .load(targetImageUrl)
                    .signature(ObjectKey(targetImageUrl))
                    .transform(RoundedCorners(mCorners))
                    .into(it)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder? {
        // Without a parent there is no context to build the view, so no holder is created.
        val context = parent?.context ?: return null
        val imageView = AppCompatImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return BannerImageHolder(imageView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateOrientation(orientation: Int) {
        // Phones ignore orientation; only tablets are split into the portrait and landscape
        // styles.
        val nextScreenStyle = if (TemplateConfig.instance.isTablet()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                SCREEN_STYLE_PHONE_LANDSCAPE
            } else {
                SCREEN_STYLE_PHONE_PORTRAIT
            }
        } else {
            SCREEN_STYLE_PHONE
        }
        // Returning on an unchanged style avoids redrawing every page on repeated calls.
        if (mScreenStyle == nextScreenStyle) return
        mScreenStyle = nextScreenStyle
        notifyDataSetChanged()
    }

    private companion object {
        const val SCREEN_STYLE_PHONE = 0
        const val SCREEN_STYLE_PHONE_PORTRAIT = 1
        const val SCREEN_STYLE_PHONE_LANDSCAPE = 2
    }
}
