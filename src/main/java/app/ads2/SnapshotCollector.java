/*
 * Two-argument suspendable transform that takes the current AdData and returns a new AdData built
 * from the map captured at construction, keeping nothing of the old snapshot. invoke makes a fresh
 * copy through f, binds the incoming snapshot to that copy's value and runs h on it, so this
 * instance's value is not changed by invoke.
 */
package app.ads2;

import F9.e_2;
import com.google.android.gms.internal.measurement.r1_2;
import app.data.datastore.AdData;
import r9.y_2;
import x9.i_2;

public final class SnapshotCollector extends i_2 implements e_2 {
   public Object value;
   /**
    * Map that every AdData returned by h is built from.
    */
   public final java.util.Map store;

   public SnapshotCollector(java.util.Map store, v9.c_2 completion) {
      super(2, completion);
      this.store = store;
   }

   @Override
   public final v9.c_2 f(Object value, v9.c_2 completion) {
      SnapshotCollector collector = new SnapshotCollector(this.store, completion);
      collector.value = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((SnapshotCollector) this.f((AdData) value, (v9.c_2) completion)).h(y_2.a);
   }

   @Override
   public final Object h(Object result) {
      r1_2.P(result);
      // the current snapshot is only checked, then replaced by one holding store
      ((AdData) this.value).getClass();
      // The getClass call above throws NullPointerException when the snapshot is null, so no
      // AdData is built in that case.
      return new AdData(this.store);
   }
}
