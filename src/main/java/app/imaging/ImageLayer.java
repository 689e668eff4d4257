/*
 * Holds state for one of three roles, chosen by the constructor, in five untyped Object fields.
 * The roles are an overlay drawn over a widget view, a listener list guarded by a lock, and a Uri
 * image loader run as an asynchronous task. Each method casts the fields to the types its own role
 * stored, so a method called on an instance in another role casts a field to a type it does not
 * hold. In the overlay role, setRect stores pending and marks its c field as Float.MAX_VALUE;
 * draw2, getRect and isPending read that marker.
 */
package app.imaging;

import app.dispatch.TaskRunnable;

import Z6.e_2;
import Z6.f_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.cast.framework.media.ImageHints;

import java.util.ArrayList;

import p6.s_2;

import tls.g_2;

public final class ImageLayer {

    public static ImageLayer instance;

    /**
     * In the overlay role, the view that is measured and invalidated; in the loader role, the
     * ImageHints; in the list role, a main-thread Handler.
     */
    public Object handler;

    /**
     * In the overlay role, the widget; in the loader role, the Context; in the list role, the lock
     * object used by removeListener.
     */
    public Object host;

    /**
     * In the overlay role, the drawable drawn by draw2; in the list role, a TaskRunnable.
     */
    public Object drawable;

    /**
     * In the overlay role, the fill Paint; in the list role, the listener list; in the loader
     * role, the Uri being loaded, or null.
     */
    public Object payload;

    /**
     * In the overlay role, the stored e_2 or null; in the loader role, the running h6.b_2 task; in
     * the list role, a second list.
     */
    public Object pending;

    /**
     * setWillNotDraw(false) stops Android from skipping this view's draw pass; the fill Paint
     * starts transparent, so draw2 paints no fill until setColor2 is called.
     */
    public ImageLayer(f_2 widget) {
        this.host = (ViewGroup) widget;
        View view = (View) widget;
        View view1 = view;
        this.handler = (ViewGroup) view;
        view1.setWillNotDraw(false);
        new Path();
        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.payload = paint;
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * List role: host is a new lock object, payload and pending start as empty lists, and handler
     * posts to the main looper.
     */
    public ImageLayer() {
        this.host = new Object();
        this.drawable = new TaskRunnable(11, this);
        this.payload = new ArrayList();
        this.pending = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public ImageLayer(int ignored) {
    }

    public ImageLayer(Context context) {
        this(context, new ImageHints(-1, 0, 0));
    }

    public ImageLayer(Context context, ImageHints imageHints) {
        this.host = context;
        this.handler = imageHints;
        cancel();
    }

    public void removeListener(AuthScreen authScreen) {
        synchronized (this.host) {
            ((ArrayList) this.payload).remove(authScreen);
        }
    }

    public void draw2(Canvas canvas2) {

        Paint paint = (Paint) this.payload;
        ViewGroup viewGroup = (ViewGroup) this.host;
        View view = (ViewGroup) this.handler;
        e_2 rectf = (e_2) this.pending;
        boolean isEmpty = rectf == null || rectf.c == Float.MAX_VALUE;
        if (isEmpty) {
            ((f_2) viewGroup).c(canvas2);

            if (Color.alpha(paint.getColor()) != Color.TRANSPARENT) {
                canvas2.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
            }
        } else {
            ((f_2) viewGroup).c(canvas2);

            if (Color.alpha(paint.getColor()) != Color.TRANSPARENT) {
                canvas2.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
            }
        }
        Drawable overlay = (Drawable) this.drawable;
        if (overlay != null && (e_2) this.pending != null) {
            // Center the overlay drawable on the reveal center.
            Rect bounds = overlay.getBounds();
            // Example: with 40 by 20 bounds at the origin and a=100, b=50, dx is 80 and dy is 40,
            // so the overlay's centre lands at (100, 50).
            float dx = ((e_2) this.pending).a - bounds.width() / 2.0F;
            float dy = ((e_2) this.pending).b - bounds.height() / 2.0F;
            canvas2.translate(dx, dy);
            ((Drawable) this.drawable).draw(canvas2);
            canvas2.translate(-dx, -dy);
        }
    }

    public e_2 getRect() {
        e_2 current = (e_2) this.pending;
        if (current == null) {
            return null;
        }
        // A new e_2 is filled in here, so replacing its c below leaves the Float.MAX_VALUE marker
        // on pending unchanged.
        e_2 rectf = new e_2(current);
        if (rectf.c == Float.MAX_VALUE) {
            float centerX = rectf.a;
            float centerY = rectf.b;
            ViewGroup viewGroup = (ViewGroup) this.handler;
            rectf.c = g_2.i(centerX, centerY, viewGroup.getWidth(), viewGroup.getHeight());
        }
        return rectf;
    }

    public boolean isPending() {
        return ((f_2) ((ViewGroup) this.host)).j()
                && (this.pending == null || ((e_2) this.pending).c == Float.MAX_VALUE);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        ((ViewGroup) this.handler).invalidate();
    }

    public void setColor2(int color) {
        ((Paint) this.payload).setColor(color);
        ((ViewGroup) this.handler).invalidate();
    }

    /**
     * Null clears the stored value; otherwise pending never becomes the caller's object. The
     * 1.0E-4f slack still marks near misses caused by float rounding: if g_2.i gives 500, a c of
     * 499.99995 is marked.
     */
    public void setRect(e_2 revealInfo) {
        ViewGroup viewGroup = (ViewGroup) this.handler;
        if (revealInfo == null) {
            this.pending = null;
        } else {
            e_2 current = (e_2) this.pending;
            if (current == null) {
                this.pending = new e_2(revealInfo);
            } else {
                float centerX = revealInfo.a;
                float centerY = revealInfo.b;
                float radius = revealInfo.c;
                current.a = centerX;
                current.b = centerY;
                current.c = radius;
            }
            // A radius reaching the furthest corner is stored as the "fully revealed" marker.
            if (revealInfo.c + 1.0E-4f >= g_2.i(revealInfo.a, revealInfo.b, viewGroup.getWidth(), viewGroup.getHeight())) {
                ((e_2) this.pending).c = Float.MAX_VALUE;
            }
        }
        viewGroup.invalidate();
    }

    /**
     * A null Uri cancels any running load. Passing the Uri already in payload does nothing, so a
     * load in flight is not restarted; any other Uri cancels the old task first.
     */
    public void load(Uri uri) {
        Context context = (Context) this.host;

        if (uri == null) {
            cancel();
        } else if (!uri.equals(this.payload)) {
            cancel();
            this.payload = uri;
            ImageHints imageHints = (ImageHints) this.handler;
            int width = imageHints.getWidthInPixels();
            int height;
            // If either dimension is 0, both become 0: width 300 with height 0 gives 0, 0, and a
            // width of 0 skips reading the height.
            if (width == 0 || (height = imageHints.getHeightInPixels()) == 0) {
                this.pending = new h6.b_2(context, 0, 0, this);
            } else {
                this.pending = new h6.b_2(context, width, height, this);
            }
            h6.b_2 task = (h6.b_2) this.pending;
            s_2.h(task);
            Uri target = (Uri) this.payload;
            s_2.h(target);
            // THREAD_POOL_EXECUTOR runs this load alongside other AsyncTasks instead of queueing
            // it behind them on the serial default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{target});
        }
    }

    /**
     * cancel(true) may interrupt the running task; clearing payload as well lets a later load of
     * the same Uri start again.
     */
    public void cancel() {
        h6.b_2 task = (h6.b_2) this.pending;
        if (task != null) {
            task.cancel(true);
            this.pending = null;
        }
        this.payload = null;
    }
}
