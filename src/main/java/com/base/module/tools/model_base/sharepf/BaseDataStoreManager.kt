/*
 * Wraps one Preferences DataStore, taken from the app instance, in helpers that write, remove or
 * read a single key. Writes and removals log failures and return normally, so the caller gets no
 * error signal. Reads turn a failing store into empty preferences, so callers get the default or
 * null instead of an exception.
 */
package com.base.module.tools.model_base.sharepf

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.base.module.tools.model_base.BaseApp
import com.base.module.tools.model_base.tools.LogInfoUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

object BaseDataStoreManager {
    /**
     * Read once, on first access to this object, so the app instance must already be set up by
     * then.
     */
    val dataStore: DataStore<Preferences> = BaseApp.getInstance().baseDataStore

    suspend fun <T> saveData(key: Preferences.Key<T>, value: T) {
        // runCatching catches every Throwable from the edit, including cancellation, and only logs
        // it.
        val res = runCatching {
            dataStore.edit { preferences ->
                preferences[key] = value
            }
        }
        res.onFailure {
            LogInfoUtils.info("tag_datastore", "dataStore saveData  key : $key ==> failure message = ${it.message}")
        }
    }

    suspend fun <T> clearDataByKey(key: Preferences.Key<T>) {
        val res = runCatching {
            dataStore.edit { preferences ->
                preferences.remove(key)
            }
        }
        res.onFailure {
            LogInfoUtils.info("tag_datastore", "dataStore clearDataByKey  key : $key ==> failure message = ${it.message}")
        }
    }

    /**
     * Reads only the current snapshot. A missing key or a failed read both return default, e.g.
     * default 0 gives 0.
     */
    suspend fun <T> getDataFirst(key: Preferences.Key<T>, default: T): T {
        return dataStore.data
            .catch {
                LogInfoUtils.info(
                    "tag_datastore",
                    "dataStore getDataFirst  key : $key ==> exception = ${it.message}"
                )
                emit(emptyPreferences())
            }.map { preferences ->
                preferences[key] ?: default
            }.first()
    }

    /**
     * Returns null both when the key is absent and when reading failed.
     */
    suspend fun <T> getDataFirstOrNull(key: Preferences.Key<T>): T? {
        return dataStore.data
            .catch {
                LogInfoUtils.info(
                    "tag_datastore",
                    "dataStore getDataFirstOrNull  key : $key ==> exception = ${it.message}"
                )
                emit(emptyPreferences())
            }.map { preferences ->
                preferences[key]
            }.firstOrNull()
    }

    fun <T> getDataFlow(key: Preferences.Key<T>, default: T): Flow<T> {
        // After a read error, catch emits one empty snapshot and the flow then completes.
        // Collectors get the default once and no further updates.
        return dataStore.data.catch {
            LogInfoUtils.info("tag_datastore", "dataStore getDataFlow  key : $key ==> exception = ${it.message}")
            emit(emptyPreferences())
        }.map { preferences ->
            preferences[key] ?: default
        }
    }

}
