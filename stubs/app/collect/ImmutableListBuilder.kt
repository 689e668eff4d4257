// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package collect

import com.google.common.collect.ImmutableList

/** Collects elements, then builds an immutable list of them in order. */
class ImmutableListBuilder(capacity: Int) {
    private val builder = ImmutableList.builderWithExpectedSize<Any?>(capacity)

    fun add(element: Any?): ImmutableListBuilder {
        builder.add(element)
        return this
    }

    fun build(): ImmutableList<Any?> = builder.build()
}
