package app.precondition

/** Argument and state checks (Play services' Preconditions). */
typealias CastPreconditions = com.google.android.gms.common.internal.Preconditions
