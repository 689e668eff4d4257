// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package pooling

/** The listeners registered on a view, called when its pooling container releases it. */
class ReleaseListenerHolder {
    @JvmField val listeners: ArrayList<Any> = ArrayList()
}
