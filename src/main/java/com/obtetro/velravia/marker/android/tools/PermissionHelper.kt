/*
 * Chooses the storage permissions for the running Android version and checks them. From Android 13
 * (TIRAMISU) only READ_MEDIA_IMAGES is used; before that, both READ_ and WRITE_EXTERNAL_STORAGE
 * must be granted. The result map from a permission request is passed to allGranted and
 * shouldShowRationale.
 */
package com.obtetro.velravia.marker.android.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionHelper {

    fun requiresMediaImagesPermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun hasStoragePermission(context: Context): Boolean {
        return if (requiresMediaImagesPermission()) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            val readGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            val writeGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            // Both legacy permissions are required, so granting only one of them still counts as
            // missing.
            readGranted && writeGranted
        }
    }

    fun getRequiredPermissions(): Array<String> = if (requiresMediaImagesPermission()) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun isStoragePermissionMissing(context: Context): Boolean = !hasStoragePermission(context)

    /**
     * True only below Android 13 while a legacy permission is missing; on newer versions it is
     * always false.
     */
    fun needsLegacyStorageRequest(context: Context): Boolean =
        !requiresMediaImagesPermission() && isStoragePermissionMissing(context)

    /**
     * An empty result map counts as all granted.
     */
    fun allGranted(result: Map<String, Boolean>): Boolean = result.all { it.value }

    // True when some denied (or required) permission can no longer show a rationale.
    fun shouldShowRationale(activity: Activity, result: Map<String, Boolean>? = null): Boolean {
        // With a result map, only the denied entries are checked. If none were denied, or no map
        // is given, the full required list is checked instead. Example: {READ_MEDIA_IMAGES=false}
        // on Android 13 checks just that permission.
        val permissions = if (result != null) {
            result.filterValues { granted -> !granted }.keys.toList()
                .takeIf { it.isNotEmpty() }
                ?: getRequiredPermissions().toList()
        } else {
            getRequiredPermissions().toList()
        }
        return permissions.any { permission ->
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }
}
