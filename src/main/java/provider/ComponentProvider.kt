package provider

import dagger.hilt.internal.GeneratedComponentManager

/** An object that holds a generated component; Hilt's entry points reach it as generatedComponent(). */
interface ComponentProvider : GeneratedComponentManager<Any> {
    fun provideComponent(): Any?

    override fun generatedComponent(): Any = provideComponent()!!
}
