/*
 * Wraps a Preferences DataStore, supplied by the subclass, with typed helpers that read, observe,
 * save or remove one key at a time. Reads pull from dataStore.data; a read error is logged and
 * replaced by empty preferences, so a missing key and a failed read give the same default or null.
 * Writes and removals run inside edit and log any thrown error instead of rethrowing it. The
 * dataStore field calls createDataStore while the base class is being constructed, so an
 * implementation must not depend on the subclass's own properties.
 */
package com.base.module.tools.model_base.sharepf

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.base.module.tools.model_base.tools.LogInfoUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * 基类datastore
 */
abstract class AbstractDataStoreManager {

    /**
     * 初始化dataStore
     */
    @JvmField
    var dataStore: DataStore<Preferences> = createDataStore()

    /**
     * 创建dataStore
     */
    abstract fun createDataStore(): DataStore<Preferences>

    /**
     * 通过key删除单条数据
     *
     * @param key Preferences.Key<T>
     */
    suspend fun <T> clearDataByKey(key: Preferences.Key<T>) {
        try {
            // edit runs the change as one transaction and suspends until it is persisted; removing
            // an absent key leaves the data unchanged.
            dataStore.edit { mutablePreferences ->
                mutablePreferences.remove(key)
            }
        } catch (e: Throwable) {
            // The error is swallowed, so callers cannot tell a failed removal from a successful
            // one.
            LogInfoUtils.info(
                "tag_datastore",
                "dataStore clearDataByKey ${" key : $key ==> failure message = ${e.message}"}"
            )
        }
    }

    /**
     * 根据key获取数据
     *
     * @param key
     * @param dataDefault 保底数据 当获取不到数据时返回
     * @return T 基本数据类型
     */
    suspend fun <T> getDataFirst(key: Preferences.Key<T>, dataDefault: T): T {
        // catch only covers errors from data itself; emitting empty preferences makes the map
        // below return dataDefault, so a corrupted file yields dataDefault.
        val dataFlow = dataStore.data.catch { exception ->
            LogInfoUtils.info(
                "tag_datastore",
                "dataStore getDataFirst ${" key : $key ==> exception = ${exception.message}"}"
            )
            emit(emptyPreferences())
        }.map { mutablePreferences ->
            mutablePreferences[key] ?: dataDefault
        }
        // first takes the current snapshot and then stops collecting.
        return dataFlow.first()
    }

    /**
     * 根据key获取数据
     *
     * @param key
     * @return T？ 基本数据类型
     */
    suspend fun <T> getDataFirstOrNull(key: Preferences.Key<T>): T? {
        val dataFlow = dataStore.data.catch { exception ->
            LogInfoUtils.info(
                "tag_datastore",
                "dataStore getDataFirstOrNull ${" key : $key ==> exception = ${exception.message}"}"
            )
            emit(emptyPreferences())
        }.map { mutablePreferences ->
            mutablePreferences[key]
        }
        // A null result means either that the key is absent or that the read failed.
        return dataFlow.firstOrNull()
    }

    /**
     * 根据key获取数据
     *
     * @param key
     * @param dataDefault 保底数据 当获取不到数据时返回
     * @return Flow<T> 基本数据类型的数据流
     */
    fun <T> getDataFlow(key: Preferences.Key<T>, dataDefault: T): Flow<T> =
        dataStore.data.catch { exception ->
            LogInfoUtils.info(
                "tag_datastore",
                "dataStore getDataFlow ${" key : $key ==> exception = ${exception.message}"}"
            )
            // After this fallback value the flow completes, so collectors receive no further
            // updates.
            emit(emptyPreferences())
        }.map { mutablePreferences ->
            mutablePreferences[key] ?: dataDefault
        }

    /**
     * 保存一条键值对
     *
     * @param key
     * @param data
     */
    suspend fun <T> saveData(key: Preferences.Key<T>, data: T) {
        try {
            dataStore.edit { mutablePreferences ->
                mutablePreferences[key] = data
            }
        } catch (e: Throwable) {
            // As with removal, a failed save is only logged.
            LogInfoUtils.info(
                "tag_datastore",
                "dataStore saveData ${" key : $key ==> failure message = ${e.message}"}"
            )
        }
    }
}
