/*
 * A bounded pool whose acquire and release each hold its lock object, so those calls run one at a
 * time across threads.
 */
package app.pool

class SynchronizedPool(maxPoolSize: Int) : ObjectPool2(maxPoolSize) {
  @JvmField val lock = Any()

  override fun release(instance: Any?): Boolean {
    synchronized(lock) {
      return super.release(instance)
    }
  }

  override fun acquire(): Any? {
    synchronized(lock) {
      return super.acquire()
    }
  }
}
