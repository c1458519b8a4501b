/*
 * Reports a confirmed dialog's choices: a nullable template name, a sharing flag, a selected
 * index, a column count and a non-null business type.
 */
package com.obtetro.velravia.marker.android.appInterface;

import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDialogFreeEventListener {
    void onFreeDialogConfirmed(@Nullable String templateName, boolean allowSharing, int selectedIndex, int columns, @NotNull BusinessType businessType);
}
