/*
 * Runs once, on the next pre-draw pass of the colour-number text: it unregisters itself, clears
 * the holder's reference and restores uniform autosizing with the holder's stored pixel limits.
 */
package app.preview2

import android.util.TypedValue
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

class PreDrawAutoSizer(
    private val view: AppCompatTextView,
    private val holder: DrawPreviewBottomTools.ToolsViewHolder
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // 1) remove self
        val vto = view.viewTreeObserver
        if (vto.isAlive) vto.removeOnPreDrawListener(this)
        // 2) clear the holder's reference
        holder.preDrawListener = null
        // 3) re-enable auto-size with the holder's configuration
        view.setAutoSizeTextTypeUniformWithConfiguration(
            holder.autoSizeMin,
            holder.autoSizeMax,
            holder.autoSizeStep,
            TypedValue.COMPLEX_UNIT_PX
        )
        // Returning false cancels this drawing pass, so the frame is drawn again with the
        // autosized text.
        return false
    }
}
