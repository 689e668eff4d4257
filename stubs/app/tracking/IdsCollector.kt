// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package tracking

import kotlinx.coroutines.flow.FlowCollector

/** Collects the values of a state flow. */
interface IdsCollector : FlowCollector<Any?>
