/*
 * Suspends until the repository's token flow emits, then returns only that first value.
 */
package app.ads2

import kotlinx.coroutines.flow.first

suspend fun AdRepository.prefetch(): String {
  return token
      .data
      .first()
}
