/*
 * Binds each home category row: a title plus a grid of fixed slot views, each showing one entry of
 * the row's composeList as a rounded thumbnail with a mask until its pixel record is ready. Each
 * bind first picks the active slot set and a square item size from the device class and
 * orientation. It then resets and hides the unused slots and fills the active ones in list order.
 * Each filled slot gets a click that opens the editor through ActivityMain and logs a tracking
 * event. Thumbnails come from a local image when the entry is ready, and from the remote resource
 * URL otherwise. updateNotify patches pixel or package records into the held items by package id
 * and refreshes the matching row.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.BeanHomeCategoryDBM
import com.obtetro.velravia.marker.android.bean.BeanHomeComposeData
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessKeys
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import app.pixel.PixelSpfConfig
import com.bumptech.glide.request.RequestOptions
import app.screen.TemplateConfig
import com.bumptech.glide.signature.ObjectKey
import java.io.File

/**
 * Slot clicks open the editor only when mContext is an ActivityMain; with any other context a
 * click still logs its event.
 */
class AdapterHomeCategory(
    private val mContext: Context,
    list: MutableList<BeanHomeComposeData>? = null
) : LayoutQuickAdapter<BeanHomeComposeData>(R.layout.adapter_home_category, list) {

    /**
     * Pixel sizes are fixed at construction and shared by resolveTemplateItemSize and
     * ensureSlotLayout, so the computed item size accounts for the margins that are actually
     * applied.
     */
    private val containerPaddingHorizontal = 9f.dpToPxInt()
    private val slotMarginHorizontal = 8f.dpToPxInt()
    private val slotMarginTop = 11f.dpToPxInt()

    /**
     * Every slot id in the row layout; any slot outside the active set for the current device is
     * reset and hidden on each bind.
     */
    private val allSlotIds = intArrayOf(
        R.id.homeCategorySlot1, R.id.homeCategorySlot2, R.id.homeCategorySlot3, R.id.homeCategorySlot4,
        R.id.homeCategorySlot5, R.id.homeCategorySlot6, R.id.homeCategorySlot7, R.id.homeCategorySlot8,
        R.id.homeCategorySlot9, R.id.homeCategorySlot10
    )
    /**
     * Phones use six slots, leaving slot4 and slots 8 to 10 hidden.
     */
    private val phoneActiveSlotIds = intArrayOf(
        R.id.homeCategorySlot1, R.id.homeCategorySlot2, R.id.homeCategorySlot3,
        R.id.homeCategorySlot5, R.id.homeCategorySlot6, R.id.homeCategorySlot7
    )
    private val padPortraitActiveSlotIds = intArrayOf(
        R.id.homeCategorySlot1, R.id.homeCategorySlot2, R.id.homeCategorySlot3, R.id.homeCategorySlot4,
        R.id.homeCategorySlot5, R.id.homeCategorySlot6, R.id.homeCategorySlot7, R.id.homeCategorySlot8
    )
    /**
     * Order matters here: composeList index i goes to the i-th id, so index 4 lands in slot9 and
     * index 9 in slot10.
     */
    private val padLandscapeActiveSlotIds = intArrayOf(
        R.id.homeCategorySlot1, R.id.homeCategorySlot2, R.id.homeCategorySlot3, R.id.homeCategorySlot4,
        R.id.homeCategorySlot9, R.id.homeCategorySlot5, R.id.homeCategorySlot6, R.id.homeCategorySlot7,
        R.id.homeCategorySlot8, R.id.homeCategorySlot10
    )

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanHomeComposeData?) {
        val data = item ?: return

        holder.setText(R.id.homeCategoryTitle, data.category?.defaultText)

        val recommendList = data.composeList
        val templateItemSize = resolveTemplateItemSize()
        val activeSlots = resolveActiveSlotIds()
        // Set copy used only for the membership test in the hiding loop below.
        val activeSlotSet = activeSlots.toSet()
        val subtitle = data.category?.defaultText.orEmpty()

        // Hidden slots are reset too, so a recycled holder last bound under another layout drops
        // its old click listener and pending image load.
        allSlotIds.forEach { slotId ->
            if (slotId !in activeSlotSet) {
                val slotView = holder.getView<View>(slotId)
                resetSlot(slotView)
                slotView.visibility = View.GONE
            }
        }

        // Slots past the end of composeList get a null entry, and bindTemplateSlot turns them
        // INVISIBLE.
        activeSlots.forEachIndexed { index, slotId ->
            val homeCategoryDBM = recommendList.getOrNull(index)
            val slotView = holder.getView<View>(slotId)
            slotView.visibility = View.VISIBLE
            // Size and margins are enforced on every bind because the item size changes with
            // orientation and device class.
            ensureSlotLayout(slotView, templateItemSize)
            bindTemplateSlot(slotView, homeCategoryDBM, subtitle, templateItemSize)
        }
    }

    private fun bindTemplateSlot(
        slotView: View,
        data: BeanHomeCategoryDBM?,
        subtitle: String,
        itemSize: Int
    ) {
        val imageView = slotView.findViewById<ImageView>(R.id.homeCategoryTemplateImage)
        val maskView = slotView.findViewById<View>(R.id.homeCategoryTemplateMask)
        // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining slots keep
        // their grid positions.
        if (data == null) {
            slotView.visibility = View.INVISIBLE
            resetSlot(slotView)
            return
        }

        slotView.visibility = View.VISIBLE
        // A missing pixel record counts as status 0; only a status of 2 or more hides the mask and
        // allows the local thumbnail path.
        val isReady = (data.beanPixelDB?.status ?: 0) >= 2
        maskView.visibility = if (isReady) View.GONE else View.VISIBLE

        val beanBusinessRelation = data.beanExtensionCategoryRelation.beanBusinessRelation
        val beanResourceContentsDBM = beanBusinessRelation?.resources?.firstOrNull()
        val imageUrl = beanResourceContentsDBM?.contentSnapshot?.otherResource

        // Short-circuit: loadLocalThumbnail runs only for ready entries, and when it returns false
        // (no record, no usable path, no file) the remote URL is loaded instead.
        val loadedLocalThumbnail = isReady && loadLocalThumbnail(imageView, data, itemSize)
        if (!loadedLocalThumbnail) {
            Glide.with(mContext)
                .load(imageUrl)
                .override(itemSize)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(20))
                )
                .placeholder(R.mipmap.placeholder)
                .into(imageView)
        }

        // Values are read at click time from the relation object captured when the slot was bound.
        slotView.setOnClickListener {
            val resourceContentsDBM = beanBusinessRelation?.resources?.firstOrNull()
            val isTemplate = resourceContentsDBM?.contentSnapshot?.typeCode == "template"
            val isPinDouTemplate = resourceContentsDBM?.contentSnapshot?.typeCode == "pindouTemplate"
            // True only for an exact match with one fixed package texture description.
            val isCompositeTexture = beanBusinessRelation?.beanBusinessPackageDBM?.goodsTextureDesc == "积木材质"
            // When the package has no color count, the key derived from businessType is passed in
            // its place.
            val goodsColorCount = beanBusinessRelation?.beanBusinessPackageDBM?.colorsCount
            val productPk = resourceContentsDBM?.contentSnapshot?.code ?: ""
            val productName = resourceContentsDBM?.defaultText ?: ""

            var businessType = BusinessType.velravia
            // The default is velravia. Only a pindouTemplate type code switches to mixedbead.
            if (isPinDouTemplate && !isTemplate) {
                businessType = BusinessType.mixedbead
            }

            // Only ActivityMain can open the editor; for any other context the click goes straight
            // to logging.
            if (mContext is ActivityMain) {
                mContext.startActivityEdit(
                    beanBusinessRelation?.beanBusinessPackageDBM?.id,
                    FileType.Template.ordinal,
                    null, 0, 0, isCompositeTexture,
                    businessType,
                    "home",
                    goodsColorCount ?: BusinessKeys.businessTypeKey(businessType),
                    productPk,
                    null, null
                )
            }

            // islogin is 1 whenever a userId2 is stored and 0 otherwise.
            EventTracker.logClickWithPage(
                "home",
                "content",
                "model",
                listOf(
                    *arrayOf(
                        EventTracker.createProperty("islogin", if (PixelSpfConfig.instance.userId2 == null) 0 else 1),
                        EventTracker.createProperty("fodderpk_name", productPk),
                        EventTracker.createProperty("fodder_name", productName),
                        EventTracker.createProperty("business_type", businessType),
                        EventTracker.createProperty("subtitle", subtitle)
                    )
                )
            )
        }
    }

    /**
     * Reuses the slot's LinearLayout params, or builds new ones when it has another params type or
     * none. Width, height and margins are forced on each bind, and reassigning layoutParams
     * requests a new layout pass.
     */
    private fun ensureSlotLayout(slotView: View, itemSize: Int) {
        val params = slotView.layoutParams as? LinearLayout.LayoutParams
            ?: LinearLayout.LayoutParams(itemSize, itemSize)
        if (params.width != itemSize) {
            params.width = itemSize
        }
        if (params.height != itemSize) {
            params.height = itemSize
        }
        if (params.topMargin != slotMarginTop) {
            params.topMargin = slotMarginTop
        }
        if (params.marginStart != slotMarginHorizontal || params.marginEnd != slotMarginHorizontal) {
            params.marginStart = slotMarginHorizontal
            params.marginEnd = slotMarginHorizontal
        }
        slotView.layoutParams = params
    }

    /**
     * Returns true as soon as a Glide load is started, not when it succeeds, so once a path or
     * file is found the remote URL is not tried.
     */
    private fun loadLocalThumbnail(
        imageView: ImageView,
        data: BeanHomeCategoryDBM,
        itemSize: Int
    ): Boolean {
        val pixelDB = data.beanPixelDB ?: return false

        // A stored thumbnail path takes precedence over the history-folder file.
        if (!pixelDB.thumbnail.isNullOrEmpty()) {
            // The cache key follows lastUpdateTime when it is set, so a thumbnail rewritten at the
            // same path is reloaded; with no time, the path itself is the key.
            val signature = if (pixelDB.lastUpdateTime > 0) {
                ObjectKey(pixelDB.lastUpdateTime)
            } else {
                ObjectKey(pixelDB.thumbnail ?: "")
            }
            Glide.with(mContext)
                .load(pixelDB.thumbnail)
                .apply(
                    RequestOptions()
                        .transform(FitCenter(), RoundedCorners(20))
                )
                .placeholder(R.mipmap.placeholder)
                .signature(signature)
                .into(imageView)
            return true
        }

        val typeStr = pixelDB.type
        val uuid = pixelDB.uuid
        // The history thumbnail path needs both type and uuid; lacking either falls back to the
        // remote image.
        if (typeStr.isNullOrEmpty() || uuid.isNullOrEmpty()) {
            return false
        }

        val localThumbnailPath = FileUtils.getHistoryEntryPath(typeStr, uuid, "thumb.png")
        val localThumbnailFile = File(localThumbnailPath)
        if (!localThumbnailFile.exists()) {
            return false
        }

        // A fresh time-based signature on each call gives a new cache key every bind, so this file
        // is decoded again on every rebind.
        Glide.with(mContext)
            .load(localThumbnailFile)
            .override(itemSize)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(20))
            )
            .placeholder(R.mipmap.placeholder)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(imageView)
        return true
    }

    /**
     * Removes the listener and clears the image request, so a slot reused for an empty or hidden
     * position cannot show or open the previous entry.
     */
    private fun resetSlot(slotView: View) {
        val imageView = slotView.findViewById<ImageView>(R.id.homeCategoryTemplateImage)
        val maskView = slotView.findViewById<View>(R.id.homeCategoryTemplateMask)
        slotView.setOnClickListener(null)
        maskView.visibility = View.GONE
        Glide.with(mContext).clear(imageView)
    }

    /**
     * Tablet landscape uses ten slots, tablet portrait eight and phones six.
     */
    private fun resolveActiveSlotIds(): IntArray {
        return if (TemplateConfig.instance.isTabletLayout(mContext)) {
            if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                padLandscapeActiveSlotIds
            } else {
                padPortraitActiveSlotIds
            }
        } else {
            phoneActiveSlotIds
        }
    }

    /**
     * Column counts pair with the slot arrays: 10 slots over 5 columns, 8 over 4 and 6 over 3,
     * giving two rows each.
     */
    private fun resolveColumnsCount(): Int {
        return if (TemplateConfig.instance.isTabletLayout(mContext)) {
            if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 4
        } else {
            3
        }
    }

    /**
     * Example on a phone at density 3: padding 27px and margin 24px give 1080 - 54 - 24*2*3 = 882,
     * and 882 / 3 = 294px per item.
     */
    private fun resolveTemplateItemSize(): Int {
        val columnsCount = resolveColumnsCount()
        val availableWidth = mContext.resources.displayMetrics.widthPixels -
            containerPaddingHorizontal * 2 -
            slotMarginHorizontal * 2 * columnsCount
        if (availableWidth > 0) {
            return (availableWidth / columnsCount).coerceAtLeast(1)
        }
        // Used only when width minus padding and margins is zero or less; it derives the size from
        // the screen's short side minus a fixed dp amount per layout.
        return if (TemplateConfig.instance.isTabletLayout(mContext)) {
            if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (TemplateConfig.instance.shortSide - 96f.dpToPxInt()) / 5
            } else {
                (TemplateConfig.instance.shortSide - 80f.dpToPxInt()) / 4
            }
        } else {
            (TemplateConfig.instance.shortSide - 60f.dpToPxInt()) / 3
        }
    }

    /**
     * Either argument may be null, in which case that kind of patch is skipped.
     */
    fun updateNotify(beanPixelDB: BeanPixelRelationDBM? = null,
                     beanBusinessPackageDBM: BeanBusinessPackageDBM? = null) {
        val size = items.size
        var updateSuccess = false
        for (i in 0 until size) {
            val recommendList = items[i].composeList
            val resize = recommendList.size
            for (j in 0 until resize) {
                // Matching is by package id: the pixel record's packageId, or the package's own
                // id, against the package id stored on each slot entry.
                if (beanPixelDB != null && beanPixelDB.packageId == recommendList[j].beanExtensionCategoryRelation.beanBusinessRelation?.beanBusinessPackageDBM?.id) {
                    recommendList[j].beanPixelDB = beanPixelDB
                    updateSuccess = true
                }
                if (beanBusinessPackageDBM != null && beanBusinessPackageDBM.id == recommendList[j].beanExtensionCategoryRelation.beanBusinessRelation?.beanBusinessPackageDBM?.id) {
                    recommendList[j].beanExtensionCategoryRelation.beanBusinessRelation?.beanBusinessPackageDBM = beanBusinessPackageDBM
                    updateSuccess = true
                }
            }
            if (Logger.isEnabled()) {
                "updateNotify updateSuccess = $updateSuccess"
            }
            // Stops at the first row with any match, so later rows are neither patched nor
            // refreshed; notifyItemChanged rebinds that whole row.
            if (updateSuccess) {
                notifyItemChanged(i)
                break
            }
        }
    }
}
