package app.streams

import kotlinx.coroutines.flow.Flow

/** A stream of states that only emits when the state changes. */
interface StateStream : Flow<Any?>
