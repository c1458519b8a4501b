package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.base.module.tools.model_base.color.datastore.colorDataStore as modelBaseColorDataStore

/**
 * A corrupt file is replaced by empty preferences, so reads fall back to absent keys instead of
 * failing. The file "app_store_color" has one DataStore per process, the one model_base's colour
 * datastore holds: this is that same store.
 */
val Context.colorDataStore: DataStore<Preferences> get() = modelBaseColorDataStore

/**
 * These names are the stored identifiers; renaming one strands values already saved under the old
 * name.
 */
val animationSpeedKey = stringPreferencesKey("animation_speed")
val paintAnimControlKey = booleanPreferencesKey("paint_anim_control")
val highlightSelectBlockKey = stringPreferencesKey("highlight_select_block")

/** 重建空数据存储文件，不影响应用运行。 */
fun createEmptyOnCorruption(exception: CorruptionException): Preferences = emptyPreferences()
