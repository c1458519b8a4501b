/*
 * Provides factories for three property delegates. observable and vetoable are built on
 * ObservableBase: observable runs its callback after the new value is stored, and vetoable runs
 * its callback before storing and can reject the write.
 */
package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object PropertyDelegates {

    fun <T : Any> notNull(): ReadWriteProperty<Any?, T> = NotNullDelegate()

    fun <T> observable(
        initialValue: T,
        onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit
    ): ReadWriteProperty<Any?, T> =
        ObservableDelegate(
            initialValue
        ) { property, oldValue, newValue -> onChange(property, oldValue, newValue) }

    fun <T> vetoable(
        initialValue: T,
        onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean
    ): ReadWriteProperty<Any?, T> =
        VetoableDelegate(
            initialValue
        ) { property, oldValue, newValue -> onChange(property, oldValue, newValue) }

    /**
     * onChange runs after the value is stored, with the old and new values, and it runs even when
     * the two are equal.
     */
    class ObservableDelegate<T>(
        initialValue: T,
        private val onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit
    ) : ObservableBase<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            onChange(property, oldValue, newValue)
        }
    }

    class VetoableDelegate<T>(
        initialValue: T,
        private val onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean
    ) : ObservableBase<T>(initialValue) {
        /**
         * A false result leaves the stored value unchanged and skips afterChange.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T) =
            onChange(property, oldValue, newValue)
    }
}
