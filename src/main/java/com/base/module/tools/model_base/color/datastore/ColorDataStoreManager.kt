/*
 * Declares a Preferences DataStore named app_store_color on Context, together with the keys stored
 * in it.
 */
package com.base.module.tools.model_base.color.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

private val colorDataStoreDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> =
    preferencesDataStore(
        name = "app_store_color",
        corruptionHandler = ReplaceFileCorruptionHandler {
            // A corrupt file is replaced with empty preferences, so reads then see every key unset
            // instead of failing.
            emptyPreferences()
        }
    )

/**
 * The delegate keeps one DataStore per process for this name, whichever Context reads it.
 */
val Context.colorDataStore: DataStore<Preferences> by colorDataStoreDelegate

val animationSpeedKey = stringPreferencesKey("animation_speed")

val paintAnimControlKey = booleanPreferencesKey("paint_anim_control")

val highlightSelectBlockKey = stringPreferencesKey("highlight_select_block")
