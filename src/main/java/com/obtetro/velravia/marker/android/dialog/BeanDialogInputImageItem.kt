/*
 * Holds an optional image Uri and an add-item flag as one immutable value.
 */
package com.obtetro.velravia.marker.android.dialog

import android.net.Uri

data class BeanDialogInputImageItem(
    val imageUri: Uri? = null,
    val isAddItem: Boolean = false
)
