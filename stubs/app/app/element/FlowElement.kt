// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.element

/** An element passed through a mapping flow. */
interface FlowElement
