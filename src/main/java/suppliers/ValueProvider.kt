package suppliers

import com.facebook.common.internal.Supplier

/** Fresco's Supplier as the app names it: hands out a value on each get(). */
interface ValueProvider : Supplier<Any>
