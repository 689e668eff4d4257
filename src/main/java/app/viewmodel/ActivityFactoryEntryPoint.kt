package app.viewmodel

/** Entry point through which an activity's component hands out its view model factory parts. */
interface ActivityFactoryEntryPoint
