/*
 * Pools reusable objects in a deque guarded by synchronized blocks.
 */
package app.system;

import h3.m_2;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    /**
     * Any value other than 1 takes the default branch. That branch differs from case 1 only in
     * skipping the m_2 read and using the deque's default starting capacity.
     */
    public ObjectPool(int i) {
        switch (i) {
            case 1:
                // Reading the field makes sure m_2 is initialised before the pool is used.
                char[] chars = m_2.a;
                this.pool = new ArrayDeque(0);
                return;
            default:
                this.pool = new ArrayDeque();
                return;
        }
    }

    public PoolEntry obtain() {
        PoolEntry entry;
        synchronized (this.pool) {
            entry = (PoolEntry) this.pool.poll();
        }
        return entry == null ? new PoolEntry() : entry;
    }


    public void release(PoolEntry entry) {
        synchronized (this.pool) {
            // At most 10 entries are kept; an entry returned while 10 are already held is simply
            // not stored.
            if (this.pool.size() < 10) {
                this.pool.offer(entry);
            }
        }
    }
    /**
     * Fields b and c are nulled before pooling, so an idle entry holds no references through them.
     */
    public synchronized void clearAndRecycle(K2.c_2 entry) {
        entry.b = null;
        entry.c = null;
        this.pool.offer(entry);
    }
}
