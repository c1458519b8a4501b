/*
 * Wraps an existing serial descriptor to give it a different serialName, while forwarding every
 * other property and element query to original unchanged.
 */
package app.util.serial

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Neither equals nor hashCode is overridden, so two wrappers compare by identity even when they
 * share the same name and original.
 */
class DelegatingSerialDescriptor(override val serialName: String, val original: SerialDescriptor) : SerialDescriptor {
    override val isNullable: Boolean
        get() = original.isNullable

    @ExperimentalSerializationApi
    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override val elementsCount: Int
        get() = original.elementsCount

    @ExperimentalSerializationApi
    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    @ExperimentalSerializationApi
    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    @ExperimentalSerializationApi
    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override val annotations: List<Annotation>
        get() = original.annotations

    /**
     * Forwarding kind and the element members keeps the wrapper structurally identical to
     * original, so encoders and decoders walk the same element indices, names and child
     * descriptors.
     */
    override val kind: SerialKind
        get() = original.kind

    @ExperimentalSerializationApi
    override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    override val isInline: Boolean
        get() = original.isInline
}
