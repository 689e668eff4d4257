/*
 * A three-argument suspend lambda with nine behaviours selected by mode. Modes 0 to 7 all act the
 * same: each calls the b callback of the captured y_2 state holder with false and the
 * StaticTitleProvider title. Mode 8 prints the Throwable passed as the second argument to
 * System.out. invoke never runs the body on this instance; it builds a new one with the same mode
 * and captured value, or with the new throwable in mode 8, and runs it at once, so the call
 * returns Unit after the work is done.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import kotlin.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.ui.StaticTitleProvider;
import com.google.android.gms.internal.measurement.r1_2;

public final class SwitchCaseContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public final int mode;
   // The state holder in modes 0 to 7, the caught throwable in mode 8.
   public Object captured;

   /**
    * This constructor always yields mode 8, with captured left null until invoke fills it; the
    * given arity goes to the superclass, while invoke itself passes 3.
    */
   public SwitchCaseContinuation(int arity, Continuation completion) {
      super(arity, completion);
      this.mode = 8;
   }

   /**
    * This constructor accepts any mode; modes 0 to 7 need a y_2 in captured, since both invoke and
    * invokeSuspend cast it to y_2.
    */
   public SwitchCaseContinuation(y_2 state, Continuation completion, int mode) {
      super(3, completion);
      this.mode = mode;
      this.captured = state;
   }

   @Override
   public final Object invoke(final Object collector, final Object error, final Object completion) {
      final int mode = this.mode;
      // The second argument is cast to Throwable in every mode, so a non-null value of another
      // type throws ClassCastException even in modes 0 to 7, where it is never used.
      final Throwable throwable = (Throwable) error;
      final Continuation continuation = (Continuation) completion;
      switch (mode) {
         case 0: {
            // The first argument is never read. The copy keeps the captured state and the mode,
            // leaving this instance free for the next call.
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 0);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         case 1: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 1);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         case 2: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 2);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         case 3: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 3);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         case 4: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 4);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         case 5: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 5);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         case 6: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 6);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         case 7: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation((y_2) this.captured, continuation, 7);
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
         // Mode 8 and any mode outside 0 to 7 land here. The copy is built with the arity
         // constructor, so it always runs in mode 8, and captured is then set to the throwable.
         default: {
            final SwitchCaseContinuation switchCaseContinuation = new SwitchCaseContinuation(3, continuation);
            switchCaseContinuation.captured = throwable;
            final Unit instance = Unit.INSTANCE;
            switchCaseContinuation.invokeSuspend(instance);
            return instance;
         }
      }
   }

   /**
    * r1_2.P takes the result first in every branch; after that, the branches differ only in what
    * they do with captured.
    */
   @Override
   public final Object invokeSuspend(final Object result) {
      final int mode = this.mode;
      final StaticTitleProvider title = StaticTitleProvider.INSTANCE;
      final Unit instance = Unit.INSTANCE;
      switch (mode) {
         case 0: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         case 1: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         case 2: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         // For example, mode 3 reaches this case and calls b(false, StaticTitleProvider.INSTANCE),
         // exactly as cases 0 to 7 all do.
         case 3: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         case 4: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         case 5: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         case 6: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         case 7: {
            r1_2.P(result);
            ((Function2) ((y_2) this.captured).b).invoke(Boolean.FALSE, title);
            return instance;
         }
         default: {
            r1_2.P(result);
            final Throwable throwable = (Throwable) this.captured;
            // A null throwable prints the text null, because print accepts null. Nothing is
            // rethrown, so the lambda completes with Unit.
            System.out.print(throwable);
            return instance;
         }
      }
   }
}
