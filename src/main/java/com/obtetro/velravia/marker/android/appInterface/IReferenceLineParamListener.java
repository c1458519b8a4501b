/*
 * Reports reference line visibility alone, or visibility together with opacity and a non-null
 * color string.
 */
package com.obtetro.velravia.marker.android.appInterface;

import org.jetbrains.annotations.NotNull;

public interface IReferenceLineParamListener {

    void onReferenceLineVisibilityChanged(boolean referenceLineChecked);

    void onReferenceLineParamChanged(boolean referenceLineChecked, int referenceLineOpacity, @NotNull String referenceColor);
}
