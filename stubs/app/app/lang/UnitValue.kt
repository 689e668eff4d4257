// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.lang

object UnitValue {
    @JvmField val INSTANCE: Unit = Unit
}
