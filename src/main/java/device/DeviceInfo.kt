package device

import android.os.Build
import app.screen.TemplateConfig

object DeviceInfo {

    /** The maker's brand as the system reports it, e.g. "Xiaomi". */
    fun deviceBrand(): String = Build.BRAND.orEmpty()

    /** Whether the screen was measured as a tablet at app start. */
    fun isTablet(): Boolean = TemplateConfig.isTablet
}
