package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableBase<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    /**
     * Writing this field directly skips beforeChange and afterChange.
     */
    var value: V = initialValue

    // Return true to set the value
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V) = true

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * oldValue is read before the veto check, and afterChange runs only when beforeChange allowed
     * the write.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value

        // Notify the listener before the set
        if (!beforeChange(property, oldValue, value)) {
            return
        }

        this.value = value

        // Notify the listener after the set
        afterChange(property, oldValue, value)
    }

    override fun toString() = "ObservableProperty(value=$value)"
}
