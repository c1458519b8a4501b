package rate

import app.pixel.PixelSpfConfig

/**
 * When to ask for a store rating: once per app version, after the user has saved a drawing.
 */
object CommentRatePrefs {

    /** A new version re-arms the prompt; the same version keeps what was recorded. */
    fun setTriggerVersion(versionCode: Int) {
        if (PixelSpfConfig.commentRateTriggerVersionCode == versionCode) return
        PixelSpfConfig.commentRateTriggerVersionCode = versionCode
        PixelSpfConfig.commentRateHasSavedDrawing = false
        PixelSpfConfig.commentRateShouldShow = false
        PixelSpfConfig.commentRateHasShown = false
    }

    /** A drawing was saved under [versionCode]. */
    fun record(versionCode: Int) {
        setTriggerVersion(versionCode)
        PixelSpfConfig.commentRateHasSavedDrawing = true
        PixelSpfConfig.commentRateShouldShow = !PixelSpfConfig.commentRateHasShown
    }

    fun shouldShowDialog(): Boolean {
        return PixelSpfConfig.commentRateShouldShow && !PixelSpfConfig.commentRateHasShown
    }

    fun onDialogShown() {
        PixelSpfConfig.commentRateHasShown = true
        PixelSpfConfig.commentRateShouldShow = false
    }

    /** The main screen asks the same question as the preview. */
    fun shouldShowRateDialog(): Boolean = shouldShowDialog()

    fun markRateDialogShown() = onDialogShown()
}
