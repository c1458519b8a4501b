/*
 * Singleton subclass of AbstractDataStoreManager whose createDataStore override supplies a
 * Preferences DataStore for colour data.
 */
package com.base.module.tools.model_base.color.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.base.module.tools.model_base.BaseApp;
import com.base.module.tools.model_base.sharepf.AbstractDataStoreManager;

import org.jetbrains.annotations.NotNull;

public final class ColorDataStoreManager extends AbstractDataStoreManager {
    @NotNull
    public static final ColorDataStoreManager instance = new ColorDataStoreManager();

    @Override
    @NotNull
    public DataStore<Preferences> createDataStore() {
        // Obtains the store by passing the application context from BaseApp to the top-level
        // getColorDataStore function in ColorDataStoreManagerKt.
        return com.base.module.tools.model_base.color.datastore.ColorDataStoreManagerKt
                .getColorDataStore(BaseApp.Companion.getContext());
    }
}
