package com.google.common.util.concurrent

/** Guava's AggregateFutureState (R8 name): the state of a future that waits for several inputs. */
abstract class v_2
