/*
 * Wraps a KeyEvent so that equality and hashing delegate to the wrapped event, and the string form
 * labels it.
 */
package R

import android.view.KeyEvent

class KeyEventWrapper(val keyEvent: KeyEvent) {
  override fun equals(other: Any?): Boolean {
    return (other as? KeyEventWrapper)?.keyEvent == keyEvent
  }

  override fun hashCode(): Int {
    return keyEvent.hashCode()
  }

  override fun toString(): String {
    return "KeyEvent(nativeKeyEvent=$keyEvent)"
  }
}
