package m9

import dagger.hilt.internal.GeneratedComponentManager

/** Hilt's GeneratedComponentManager under its shrunk name: [b] gives the generated component. */
interface b_2 : GeneratedComponentManager<Any> {
    fun b(): Any

    override fun generatedComponent(): Any = b()
}
