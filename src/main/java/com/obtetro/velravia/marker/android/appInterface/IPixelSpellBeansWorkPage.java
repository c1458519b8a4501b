/*
 * Page contract: accept a nullable profile refresh listener, clear its data, and reload all data.
 */
package com.obtetro.velravia.marker.android.appInterface;

import org.jetbrains.annotations.Nullable;

public interface IPixelSpellBeansWorkPage {

    void setProfileRefreshEventListener(@Nullable IProfileRefreshEventListener listener);

    void clearData();

    void refreshAllData();
}
