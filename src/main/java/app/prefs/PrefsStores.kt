package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * A corrupt file is replaced by empty preferences, so reads fall back to absent keys instead of
 * failing.
 */
val Context.colorDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_store_color",
    corruptionHandler = ReplaceFileCorruptionHandler {
        createEmptyOnCorruption(it)
    },
)

/**
 * These names are the stored identifiers; renaming one strands values already saved under the old
 * name.
 */
val animationSpeedKey = stringPreferencesKey("animation_speed")
val paintAnimControlKey = booleanPreferencesKey("paint_anim_control")
val highlightSelectBlockKey = stringPreferencesKey("highlight_select_block")

/** 重建空数据存储文件，不影响应用运行。 */
fun createEmptyOnCorruption(exception: CorruptionException): Preferences = emptyPreferences()
