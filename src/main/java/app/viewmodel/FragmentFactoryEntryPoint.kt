package app.viewmodel

/** Entry point through which a fragment's component reaches its activity's view model factory parts. */
interface FragmentFactoryEntryPoint
