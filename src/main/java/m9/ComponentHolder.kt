package m9

import dagger.hilt.internal.GeneratedComponentManager

/** An Android entry point that holds its generated component (Hilt's GeneratedComponentManager). */
interface ComponentHolder : GeneratedComponentManager<Any>
