/*
 * Works out which storage permissions the app needs for the running SDK level: READ_MEDIA_IMAGES
 * on Android 13 and above, and both READ_ and WRITE_EXTERNAL_STORAGE below it. It checks whether
 * they are granted and interprets the grant map returned by a multiple-permission request.
 * hasStoragePermission and getRequiredPermissions branch on the same version test, so the
 * permissions checked always match the ones requested.
 */
package com.obtetro.velravia.marker.android.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object StorageAccessHelper {

	fun hasStoragePermission(context: Context): Boolean {
		return if (isAndroid13OrAbove()) {
			// On Android 13 and above only the image permission is checked, so a missing write
			// permission does not count.
			ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
		} else {
			ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
		}
	}

	fun allPermissionsGranted(result: Map<String, Boolean>): Boolean {
		// all on an empty map returns true, so an empty result counts as fully granted.
		return result.values.all { it }
	}

	fun isAndroid13OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

	fun getRequiredPermissions(): Array<String> {
		return if (isAndroid13OrAbove()) {
			arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
		} else {
			arrayOf(
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			)
		}
	}

	// 任一待检查权限不需要展示申请理由时返回 true；没有被拒绝的结果时检查全部所需权限
	fun shouldShowRationale(activity: Activity, result: Map<String, Boolean>? = null): Boolean {
		val denied = result?.filter { !it.value }?.keys?.toList()
		// A null map, or one with nothing denied, falls back to checking every permission for this
		// SDK level.
		val permissions = if (denied.isNullOrEmpty()) {
			getRequiredPermissions().toList()
		} else {
			denied
		}
		return permissions.any { p ->
			!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)
		}
	}

	// Android 13 以下且缺少存储权限时返回 true
	fun needsLegacyPermission(context: Context): Boolean {
		// Always false on Android 13 and above, whatever the grant state.
		return !isAndroid13OrAbove() && lacksStoragePermission(context)
	}

	fun lacksStoragePermission(context: Context): Boolean = !hasStoragePermission(context)
}
