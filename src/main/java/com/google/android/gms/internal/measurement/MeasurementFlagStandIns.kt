// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// the measurement SDK's flag holders under their shrunk names. No flag source is served, so each
// flag answers its off value (false, 0, no text).
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

/** One measurement flag; [b] reads its value. */
class MeasurementFlag<T>(private val value: T) {
    fun b(): T = value
}

/** A supplier that always hands out the same [a]. */
class FixedSupplier<T>(@JvmField val a: T) : Supplier<T> {
    override fun get(): T = a
}

/** The flags of the service group read through [V2_2]. */
class X2 {
    companion object {
        @JvmField val e = MeasurementFlag<Any?>(0L)
        @JvmField val l = MeasurementFlag<Any?>(null)
        @JvmField val n = MeasurementFlag<Any?>(0L)
        @JvmField val q = MeasurementFlag<Any?>(0L)
        @JvmField val z = MeasurementFlag<Any?>(0L)
        @JvmField val F = MeasurementFlag<Any?>(0L)
        @JvmField val H = MeasurementFlag<Any?>(0L)
        @JvmField val Y = MeasurementFlag<Any?>(null)
        @JvmField val f0 = MeasurementFlag<Any?>(0L)
    }
}

/** The supplier of the [X2] flags. */
class V2_2 {
    companion object {
        @JvmField val b: Supplier<X2> = FixedSupplier(X2())
    }
}

/** Flags of a second group, read through [L3]. */
class N3_2 {
    companion object {
        @JvmField val e = MeasurementFlag<Any?>(false)
        @JvmField val f = MeasurementFlag<Any?>(false)
    }
}

class L3 {
    companion object {
        @JvmField val b: Supplier<N3_2> = FixedSupplier(N3_2())
    }
}

/** Flag groups held by a supplier: [j4_2] holds [k4], [g4_2] holds [h4], [P2_2] holds [Q2_2]. */
class k4
class h4
class Q2_2

class j4_2(@JvmField val a: FixedSupplier<Any?>) {
    companion object {
        @JvmField val b = j4_2(FixedSupplier(k4()))
    }
}

class g4_2(@JvmField val a: FixedSupplier<Any?>) {
    companion object {
        @JvmField val b = g4_2(FixedSupplier(h4()))
    }
}

class P2_2(@JvmField val a: FixedSupplier<Any?>) {
    companion object {
        @JvmField val b = P2_2(FixedSupplier(Q2_2()))
    }
}

class l4_2 {
    companion object {
        @JvmField val a = MeasurementFlag<Any?>(false)
    }
}

class i4_2 {
    companion object {
        @JvmField val a = MeasurementFlag<Any?>(false)
    }
}

class R2_2 {
    companion object {
        @JvmField val b = MeasurementFlag<Any?>(false)
    }
}
