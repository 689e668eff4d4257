/*
 * Subclasses j_2, sizing each entry by its resource and passing resources given to c on to the
 * cache field's listener when one is set.
 */
package app.system;

import L2.e_2;

import N2.l_2;
import N2.z_2;

import h3.j_2;

public final class ResourceLruCache extends j_2 {
    public l_2 cache;
    public ResourceLruCache(long size) {
        super(size);
    }
    @Override
    public final int b(Object obj) {
        z_2 resource = (z_2) obj;
        // A null entry counts as size 1 rather than 0.
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void c(Object obj, Object obj2) {
        e_2 key = (e_2) obj;
        z_2 resource = (z_2) obj2;
        l_2 listener = this.cache;
        if (listener != null && resource != null) {
            listener.e.m(resource, true);
        }
    }
    public final void onTrimMemory(int i) {
        // Level 40 or more calls e(0). Levels of 20 or above, or exactly 15, call e with half of
        // b, so a b of 100 gives 50. Other levels do nothing.
        if (i >= 40) {
            e(0L);
        } else {
            if (i >= 20 || i == 15) {
                long maxSize;
                synchronized (this) {
                    maxSize = this.b;
                }
                e(maxSize / 2);
            }
        }
    }
}
