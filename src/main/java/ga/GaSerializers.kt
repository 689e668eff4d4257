@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ga

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/*
 * kotlinx.serialization's built-in serializers under the shrunk names the models' serializer
 * factory (app.data.model.ServiceFactory) uses.
 */

/** The list serializer of [element] ([kind] 0: a plain list). */
@Suppress("UNCHECKED_CAST")
class b_2(element: KSerializer<*>, val kind: Int) :
    KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)

/** The String serializer, as [a]. */
object s_2 {
    @JvmField
    val a: KSerializer<String> = String.serializer()
}

/** Enum serializers: [c] serializes [values] by name under the serial name [name]. */
object n_2 {
    @JvmStatic
    fun <T : Enum<T>> c(name: String, values: Array<T>): KSerializer<T> = createSimpleEnumSerializer(name, values)

    /** The serializers of a class without type parameters: none. */
    @JvmField
    val b: Array<KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}

/** The Boolean serializer, as [a]. */
object c_2 {
    @JvmField
    val a: KSerializer<Boolean> = Boolean.serializer()
}

/** The Int serializer. */
object j_2 : KSerializer<Int> by Int.serializer()
