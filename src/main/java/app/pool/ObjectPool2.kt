/*
 * Keeps objects on an array-backed stack. release and pushItem store at count, acquire pops from
 * the top, and push appends while growing the array. release compares by identity, throws for an
 * instance already stored, and returns false when full, while pushItem silently drops items when
 * full. After the no-array constructor, acquire only returns null and push allocates the array;
 * release and pushItem need an array first.
 */
package app.pool

import v0.Item

open class ObjectPool2 : ObjectPool<Any?> {
  @JvmField var elements: Array<Any?>?
  @JvmField var count = 0

  constructor() {
    this.elements = arrayOfNulls(256)
  }

  constructor(maxPoolSize: Int) {
    require(maxPoolSize > 0) { "The max pool size must be > 0" }
    this.elements = arrayOfNulls(maxPoolSize)
  }

  // Leaves the pool without a backing array; push() allocates one on first use.
  @Suppress("UNUSED_PARAMETER")
  constructor(ignored: Int, alsoIgnored: Int) {
    this.elements = null
  }

  override fun acquire(): Any? {
    val elements = elements
    return if (count > 0) {
      // Decrementing first turns count into the index of the top element, and clearing that slot
      // drops the pool's reference to it.
      val lastIndex = --count
      val instance = elements!![lastIndex]
      elements[lastIndex] = null
      instance
    } else null
  }

  override fun release(instance: Any?): Boolean {
    val elements = elements!!
    check(!isInPool(instance)) { "Already in the pool!" }
    return if (count < elements.size) {
      elements[count] = instance
      ++count
      return true
    } else false
  }

  private fun isInPool(instance: Any?): Boolean {
    val elements = elements!!
    for (i in 0 until count) {
      if (elements[i] === instance) {
        return true
      }
    }
    return false
  }

  // Appends without a size limit, growing the backing array by a quarter when full.
  fun push(element: Any?) {
    @Suppress("NAME_SHADOWING") var count = count

    var elements = this.elements
    when {
      elements == null -> {
        elements = arrayOfNulls(16)
        this.elements = elements
      }
      count == elements.size -> {
        // Grows by a quarter with at least one extra slot, so 16 becomes 20, and 3 becomes 4
        // because 3 shr 2 is 0.
        val newSize = maxOf((count shr 2) + count, count + 1)
        val newElements = arrayOfNulls<Any?>(newSize)
        elements.copyInto(newElements, 0, 0, count)
        this.elements = newElements
        elements = newElements
      }
    }

    elements[count] = element
    this.count = ++count
  }

  // Appends only while there is room; otherwise the item is dropped.
  fun pushItem(item: Item) {
    val elements = elements!!
    if (count < elements.size) {
      elements[count] = item
      ++count
    }
  }
}
