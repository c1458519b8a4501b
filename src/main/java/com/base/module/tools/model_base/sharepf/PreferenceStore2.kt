/*
 * Reads and writes typed key-value preferences through a single DataStore taken from the
 * application context when the object is first used. The suspend readers take one snapshot of the
 * data flow, and getDataFlow returns a live flow. Read errors are logged and replaced by an empty
 * snapshot, so callers get the default or null instead of an exception. Write and remove failures
 * are only logged, and callers are not told.
 */
package com.base.module.tools.model_base.sharepf

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.screen.BaseApplication
import com.base.module.tools.model_base.tools.DebugLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * 基于DataStore的数据读取与保存工具，读写失败时只记录日志
 */
object PreferenceStore2 {
    /**
     * Every method shares this store, so all reads and writes go through the same DataStore.
     */
    private val store: DataStore<Preferences> = BaseApplication
        .holder
        .context
        .baseDataStore

    /** 删除已经保存的数据 */
    suspend fun <T> removeByKey(key: Preferences.Key<T>) {
        // Any exception from edit is held in result instead of reaching the caller.
        val result = runCatching {
            store.edit { preferences -> preferences.remove(key) }
        }
        result.onFailure {
            DebugLog.logDebug("tag_datastore", "dataStore clearDataByKey  key : $key ==> failure message = ${it.message}")
        }
    }

    /**
     * 获取flow数据的第一个值
     * @param  defaultValue 没有存储对应数据时返回的默认值
     */
    suspend fun <T> getDataFirst(key: Preferences.Key<T>, defaultValue: T) : T =
        store.data   // 获取对应的flow数据
            .catch {
                DebugLog.logDebug("tag_datastore", "dataStore getDataFirst  key : $key ==> exception = ${it.message}")
                // An empty snapshot makes preferences[key] null, so the read yields defaultValue
                // instead of failing.
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key] ?: defaultValue
            }
            .first()

    /**
     * 获取flow数据的第一个值，没有存储或读取失败时返回null
     */
    suspend fun <T> getDataFirstOrNull(key: Preferences.Key<T>) : T? =
        store.data
            .catch {
                DebugLog.logDebug("tag_datastore", "dataStore getDataFirstOrNull  key : $key ==> exception = ${it.message}")
                // Because catch always emits, null comes from a missing key or a read error, not
                // from an empty flow.
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key]
            }
            .firstOrNull()

    /**
     * 获取对应的Flow数据，外部可以持续监听这个数据的改变，然后对界面等其他作出改变
     */
    fun <T> getDataFlow(key: Preferences.Key<T>, defaultValue: T) : Flow<T> =
        store.data
            .catch {
                DebugLog.logDebug("tag_datastore", "dataStore getDataFlow  key : $key ==> exception = ${it.message}")
                // After an error the flow emits defaultValue once and then completes, so
                // collectors see no later changes.
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key] ?: defaultValue
            }

    /**
     * 保存数据，保存失败时只记录日志
     */
    suspend fun <T> saveData(key: Preferences.Key<T>, value: T) {
        // A failed save leaves the earlier value in place and returns normally.
        val result = runCatching { store.edit { preferences -> preferences[key] = value } }
        result.onFailure {
            DebugLog.logDebug("tag_datastore", "dataStore saveData  key : $key ==> failure message = ${it.message}")
        }
    }


}
