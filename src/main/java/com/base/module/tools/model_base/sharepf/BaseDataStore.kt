package com.base.module.tools.model_base.sharepf

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

/**
 * The base preferences file that BaseDataStoreManager and PreferenceStore2 both work on. Kept
 * top-level so each process has one DataStore for this file name.
 */
private val baseDataStoreDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> =
    preferencesDataStore(
        name = "app_store_base",
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        }
    )

val Context.baseDataStore: DataStore<Preferences> by baseDataStoreDelegate
