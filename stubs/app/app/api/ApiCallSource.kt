// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.api

/** The source a service holder wraps (its API calls). */
interface ApiCallSource
