/*
 * Resumption frame for ComicReaderViewModel.loadContent, with list and AdContent source fields.
 */
package app.feed;

import app.ads2.AdContent;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
   public List list;
   public Object result;
   public AdContent source;
   public Object input;
   public int label;
   public final ComicReaderViewModel owner;

   public ResolveContinuation(ComicReaderViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // The delivered value goes into input rather than result, and re-entry passes a null first
      // argument.
      this.input = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadContent(null, this);
   }
}
