/*
 * Copies the content behind a Uri into a file in the app's cache directory on a coroutine. The
 * file name is temp_upload plus the extension that MimeTypeMap gives for the resolver's MIME type,
 * so runs with the same type reuse one name. The file is created first, and then CacheWriter.write
 * fills it; if the write throws an Exception, the trace is printed and the file is removed.
 * Throwables outside that inner try, such as an IOException from createNewFile, are rethrown
 * unchanged through sneakyThrow.
 */
package app.feed;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import app.ad.CacheWriter;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;

public final class CopyUriToCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FeedViewModel owner;
   public final Uri uri;

   public CopyUriToCacheJob(FeedViewModel owner, Uri uri, Continuation completion) {
      super(2, completion);
    this.owner = owner;
    this.uri = uri;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CopyUriToCacheJob(this.owner, this.uri, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
      r1_2.P(result);
      BaseViewModel viewModel = this.owner;
      ContentResolver resolver = viewModel.requireApplication().getContentResolver();
      Uri source = this.uri;
      String mimeType = resolver.getType(source);
      String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
      String fileName;

      // Example: image/png yields temp_upload.png, while a null or unmapped type gives no
      // extension and the bare name temp_upload.
      if (extension != null) {
         StringBuilder builder = new StringBuilder("temp_upload.");
         builder.append(extension);
         fileName = builder.toString();
      } else {
         fileName = "temp_upload";
      }

      File target = new File(viewModel.requireApplication().getCacheDir(), fileName);
      // createNewFile returns false and leaves an existing file untouched, so an earlier
      // temp_upload of the same type is still in place when the copy starts.
      target.createNewFile();

      // A failed copy is printed and the file created above is deleted.
      try {
         CacheWriter.write(viewModel.requireApplication(), source, target);
      } catch (Exception exception) {
         exception.printStackTrace();
         target.delete();
      }

      return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      // Each invoke builds a fresh job through create and runs it at once with Unit as the resumed
      // value; the scope argument is not used.
      return ((CopyUriToCacheJob)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   // Rethrows checked exceptions (e.g. from createNewFile) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
