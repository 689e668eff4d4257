package x7

import com.google.common.collect.ImmutableMap

/** Guava's collection preconditions (R8 name): [d] checks that a size is not negative. */
object y_2 {
    @JvmStatic
    fun d(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}

/** Guava's ImmutableMap.Builder (R8 name): [d] puts an entry, [a] builds (true: a repeated key throws). */
class e0_2(expectedSize: Int) {
    private val builder: ImmutableMap.Builder<Any, Any> = ImmutableMap.builderWithExpectedSize(expectedSize)

    fun d(key: Any, value: Any): e0_2 {
        builder.put(key, value)
        return this
    }

    fun a(throwIfDuplicateKeys: Boolean): ImmutableMap<Any, Any> =
        if (throwIfDuplicateKeys) builder.buildOrThrow() else builder.buildKeepingLast()
}

/** Guava's empty ImmutableMap (R8 name), as [g]: here the map of assisted view model factories, which has none. */
object J0_2 {
    @JvmField
    val g: ImmutableMap<Class<*>, Any> = ImmutableMap.of()
}
