/*
 * Gives settings objects typed property delegates backed by SharedPreferences. A subclass names
 * its file through getSpfName(). Each delegate then reads that file on every get and writes it on
 * every set, and caches nothing itself, so objects returning the same file name share their stored
 * values.
 */
package app.spf

import android.content.Context
import android.content.SharedPreferences
import com.obtetro.velravia.marker.module_common.CommonApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the SharedPreferences settings objects. Each delegate stores its property under the
 * property's own name in the file named by getSpfName().
 */
abstract class SpfConfigBase {

    /**
     * Objects returning the same name read and write the same file.
     */
    abstract fun getSpfName(): String

    // CommonApplication.mApp is the running Application: app.screen.BaseApplication sets it.
    val preferences: SharedPreferences
        get() = CommonApplication.mApp.getSharedPreferences(getSpfName(), Context.MODE_PRIVATE)

    /**
     * A missing key gives the default, which may be null; putString with a null value removes the
     * key, so the next read gives the default again.
     */
    fun stringPref(default: String?): ReadWriteProperty<Any?, String?> =
        pref(default, { key, def -> getString(key, def) }, { key, value -> putString(key, value) })

    fun booleanPref(default: Boolean): ReadWriteProperty<Any?, Boolean> =
        pref(default, { key, def -> getBoolean(key, def) }, { key, value -> putBoolean(key, value) })

    fun intPref(default: Int): ReadWriteProperty<Any?, Int> =
        pref(default, { key, def -> getInt(key, def) }, { key, value -> putInt(key, value) })

    fun longPref(default: Long): ReadWriteProperty<Any?, Long> =
        pref(default, { key, def -> getLong(key, def) }, { key, value -> putLong(key, value) })

    /**
     * Shared by the four typed factories: read and write are one type's getter and Editor putter,
     * and the key is the Kotlin property name, so renaming a delegated property loses its stored
     * value.
     */
    private fun <T> pref(
        default: T,
        read: SharedPreferences.(String, T) -> T,
        write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
    ): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            preferences.read(property.name, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // apply() updates the in-memory values at once and writes the file in the background,
            // so a read right after a set already sees the new value.
            preferences.edit().write(property.name, value).apply()
        }
    }
}
