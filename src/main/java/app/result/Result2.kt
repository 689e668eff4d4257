package app.result

/** A result waiting for delivery: its payload and the completion to hand on with it. */
class Result2(@JvmField val payload: Any?, @JvmField val completion: Any?)

/** Guards one delivery: pending until a result came, delivered once it was handed on. */
abstract class Lock {
    @JvmField
    var pending = false

    @JvmField
    var delivered = false

    abstract fun deliver(payload: Any, completion: Any?)
}
