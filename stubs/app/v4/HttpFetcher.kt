// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package v4

/** Fetches animation files over the network. */
interface HttpFetcher
