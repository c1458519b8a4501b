/*
 * Wraps a DataStore of Preferences that a subclass supplies, and offers typed reads and writes by
 * key. Reads come as a one-shot value with a default, a one-shot nullable value, or a continuous
 * flow. Each read path logs an upstream read exception and substitutes empty preferences, so a
 * failure looks like an absent key. Writes and removals log any Throwable and return normally.
 */
package com.base.module.tools.model_base.sharepf

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.base.module.tools.model_base.tools.DebugLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

abstract class PreferenceStore {
    /**
     * Assigned during base-class construction by calling the abstract createDataStore, which runs
     * before the subclass's own property initializers, so the subclass implementation must not
     * rely on its fields.
     */
    @JvmField
    var dataStore: DataStore<Preferences> = createDataStore()

    /**
     *  给子类创建 dataStore
     */
    abstract fun createDataStore(): DataStore<Preferences>

    /**
     * @return 在dataStore中获取存储的数据，如果数据为null 或者发生异常返回默认数据 defaultValue
     */
    suspend fun <T> getDataFirstOrDefault(key: Preferences.Key<T>, defaultValue: T): T {
        // first() takes only the current snapshot; a missing key and a read failure both yield
        // defaultValue.
        return dataStore.data
            .catch { exception ->
                DebugLog.logDebug("tag_datastore","dataStore getDataFirst  key : ${key} ==> exception = ${exception.message}" )
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key] ?: defaultValue
            }.first()
    }

    /**
     * @return 在dataStore中获取存储的数据，如果数据为null 或者发生异常返回默认数据 null
     */
    suspend fun  <T> getDataFirstOrNull(key: Preferences.Key<T>): T? {
        return dataStore.data
            .catch { exception ->
                DebugLog.logDebug("tag_datastore","dataStore getDataFirstOrNull  key : ${key} ==> exception = ${exception.message}" )
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key]
            }.firstOrNull()
    }

    /**
     * @return 在dataStore中获取存储的数据 flow  如果数据为null 或者发生异常返回默认数据 defaultValue
     */
    fun <T> getDataFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
        return dataStore.data
            .catch { exception ->
                DebugLog.logDebug("tag_datastore","dataStore getDataFlow  key : ${key} ==> exception = ${exception.message}" )
                // Once catch emits its fallback, the flow completes, so collectors stop seeing
                // later changes after an error.
                emit(emptyPreferences())
            }
            .map { preferences ->
                preferences[key] ?: defaultValue
            }
    }

    /**
     *  在dataStore存储数据
     */
    suspend fun <T> saveData(key: Preferences.Key<T>, value: T) {
        try {
            // edit commits the change as one transaction; on failure the value is left unsaved and
            // the caller gets no signal beyond the log.
            dataStore.edit { preferences ->
                preferences[key] = value
            }
        } catch (t: Throwable) {
            DebugLog.logDebug("tag_datastore","dataStore saveData  key : ${key} ==> failure message = ${t.message}" )
        }
    }

    /**
     *  在dataStore删除指定的数据
     */
    suspend fun <T> clearDataByKey(key: Preferences.Key<T>) {
        try {
            // Removing a key that is not stored leaves the preferences unchanged.
            dataStore.edit { preferences ->
                preferences.remove(key)
            }
        } catch (t: Throwable) {
            DebugLog.logDebug("tag_datastore","dataStore clearDataByKey  key : ${key} ==> failure message = ${t.message}" )
        }
    }

}
