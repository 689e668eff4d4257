/*
 * Function1 that stores the Integer it receives into the target's pageNumber and returns Unit.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntSetterFunction implements Function1 {
   public final int kind;
   public final ResultListViewModel target;

   public IntSetterFunction(ResultListViewModel target, int kind) {
      this.kind = kind;
    this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      int currentKind = this.kind;
      int intValue = (Integer) value;
      // Kind 0, kind 1 and any other value all end in the same assignment; a null argument fails
      // the unboxing above with NullPointerException.
      switch (currentKind) {
      case 0:
         this.target.pageNumber = intValue;
         break;
      case 1:
      default:
         this.target.pageNumber = intValue;
      }

      return Unit.INSTANCE;
   }
}
