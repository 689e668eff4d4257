package p2

/** Holds the database wrapper of an open helper in [b], so one wrapper is reused per database. */
class g_2() {
    @JvmField var b: Any? = null

    /** Holds [target] in [b] (the insets controller of a view below API 30; [kind] picks the variant). */
    constructor(kind: Int, target: Any?) : this() {
        b = target
    }
}
