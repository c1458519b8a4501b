package device

import android.content.Context
import app.screen.TemplateConfig

object DeviceUtils {

    /** Whether this screen takes the tablet layout (free rotation) rather than the phone one. */
    fun isTablet(context: Context): Boolean = TemplateConfig.isTabletLayout(context)
}
