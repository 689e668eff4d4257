/*
 * Bundles many unrelated deferred tasks into one Runnable type. kind picks the branch that run
 * executes, and target is the object that branch casts and works on. Kinds 0 through 28 each have
 * a case, and any other kind goes to the default branch. The typed constructors fix the kind for
 * their argument. A kind paired with a target of the wrong type fails with ClassCastException when
 * run executes. Only cases 11, 13, 15 and 27 take locks, and each locks an object reached through
 * target.
 */
package app.dispatch;

import L6.B1_2;
import L6.C1_2;
import L6.D0_2;
import L6.H1_2;
import L6.N0_2;
import L6.Z0;
import L6.e1_2;
import L6.h1_2;
import L6.i1_2;
import L6.k1_2;
import L6.n1_2;
import L6.p1_2;
import L6.q1_2;
import L6.u1_2;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q0_2;
import compose.platform.AndroidComposeView;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;

import com.g2.banner.banner.Banner;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Runnable that performs one of several posted tasks on {@code target}, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run. It must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(int i, Object obj) {
        kind = i;
        target = obj;
    }

    /**
     * Kind 2 keeps the banner behind a WeakReference, so the posted task does not keep it
     * reachable; run skips the work once it has been cleared.
     */
    public TaskRunnable(Banner banner) {
        this(2, new WeakReference<Banner>(banner));
    }

    /**
     * Kind 4 with the upload service as target; run calls F() on its a field.
     */
    public TaskRunnable(L6.V_2 uploadService, boolean flag) {
        this(4, uploadService);
    }

    /**
     * Kind 8 with app as target; run builds and wires app's components.
     */
    public TaskRunnable(B1_2 app, C1_2 companion) {
        this(8, app);
    }

    /**
     * Kind 18 with render as target.
     */
    public TaskRunnable(Y8.a_2 render, String tag, int flags) {
        this(18, render);
    }

    /**
     * Runs with the target's monitor held. Clears d first, then compares the time since e with
     * 2000 on the clock b: with now 5000 and e 2500 the gap is 2500, so the delegate path runs;
     * with e 3500 the gap is 1500, so d() is called instead.
     */
    private final void checkIdle() {
        synchronized ((V3.a_2) target) {
            V3.a_2 animation = (V3.a_2) target;
            animation.d = false;
            if (animation.b.now() - animation.e > 2000) {
                W3.a_2 delegate = animation.f;
                if (delegate.e) {
                    Y3.a_2 listener = delegate.f;
                    if (listener != null) {
                        listener.a();
                    }
                } else {
                    animation.f.a();
                }
            } else {
                animation.d();
            }
        }
    }

    /**
     * Takes g and h out of the producer and resets g and i while locked, so the result is handled
     * outside the lock and a second run finds g null.
     */
    private final void finishResult() {
        B3.b_2 obj;
        int i;
        synchronized ((com.facebook.imagepipeline.producers.N_2) target) {
            com.facebook.imagepipeline.producers.N_2 producer = (com.facebook.imagepipeline.producers.N_2) target;
            obj = producer.g;
            i = producer.h;
            producer.g = null;
            producer.i = false;
        }
        // A result that passes o is handed to n. If n throws, d releases the result and the
        // throwable is rethrown, so m is skipped. Otherwise the result is closed and m runs.
        if (B3.b_2.o(obj)) {
            try {
                com.facebook.imagepipeline.producers.N_2.n((com.facebook.imagepipeline.producers.N_2) target, obj, i);
            } catch (Throwable e) {
                B3.b_2.d(obj);
                throw e;
            }
            obj.close();
        }
        com.facebook.imagepipeline.producers.N_2.m((com.facebook.imagepipeline.producers.N_2) target);
    }

    private final void flushPending() {
        // j() on d runs while the monitor of c is held.
        synchronized (((O6.m_2) target).c) {
            ((O6.c_2) ((O6.m_2) target).d).j();
            return;
        }
    }

    @Override
    public final void run() {
        int a1 = kind;
        switch (a1) {
            case 0: {
                ((Dispatcher) target).processQueue();
                return;
            }
            case 1: {
                ((Worker) target).drain();
                return;
            }
            case 2: {
                Banner banner = (Banner) ((WeakReference) target).get();
                if (banner != null && banner.g) {
                    int itemCount = banner.getItemCount();
                    if (itemCount != 0) {
                        // Advances one page and wraps around: on page 4 of 5, (4 + 1) % 5 gives 0.
                        // The banner then reposts b after h, so auto-advance continues only while
                        // g is true and there are pages.
                        int next = (banner.getCurrentItem() + 1) % itemCount;
                        banner.getViewPager2().setCurrentItem(next, true);
                        banner.postDelayed(banner.b, banner.h);
                    }
                }
                return;
            }
            case 3: {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) target;
                J8.e_2 reveal = new J8.e_2(0, smartRefreshLayout, false);
                // The reveal runs 2000 ms later on the layout, not immediately.
                smartRefreshLayout.postDelayed(reveal, 2000);
                return;
            }
            case 4: {
                ((L6.V_2) target).a.F();
                return;
            }
            case 5: {
                // Builds a ComponentName from the context held by the connector's owner and the
                // fixed service class name, then passes both to J.
                i1_2 serviceConnector = ((h1_2) target).c;
                Context context = ((L6.g0_2) serviceConnector.b).a;
                i1_2.J(serviceConnector, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 6: {
                i1_2 serviceConnector2 = ((h1_2) ((com.google.common.util.concurrent.y_2) target).c).c;
                L6.f0_2 owner = ((L6.g0_2) serviceConnector2.b).j;
                // Throughout this class, each component is first passed to one of g0_2's static k,
                // i, j or h before it is used.
                L6.g0_2.k(owner);
                owner.A(new Z0(serviceConnector2, 2));
                return;
            }
            case 7: {
                // n1_2 supplies the backgrounding timestamp (a) and the elapsed value (b) used
                // below.
                n1_2 settings = (n1_2) target;
                q1_2 pipeline = (q1_2) settings.c.c;
                long timestampMillis = settings.a;
                long elapsedMillis = settings.b;
                pipeline.q();
                L6.g0_2 host = (L6.g0_2) pipeline.b;
                L6.P_2 owner2 = host.i;
                Context context2 = host.a;
                L6.g0_2.k(owner2);
                owner2.n.a("Application going to the background");
                L6.Y_2 queue = host.h;
                L6.g0_2.i(queue);
                // Before any upload work, the backgrounded state is logged, u on the queue is set
                // to true and pipeline.e is set to true.
                queue.u.a(true);
                pipeline.q();
                pipeline.e = true;
                L6.e_2 config = host.g;
                // The flusher receives the elapsed value only when config.E() is false.
                if (!config.E()) {
                    p1_2 flusher = pipeline.g;
                    flusher.a(elapsedMillis, false, false);
                    flusher.c.a();
                }
                L6.g0_2.k(owner2);
                owner2.m.b("Application backgrounded at: timestamp_millis", timestampMillis);
                N0_2 tracker = host.p;
                L6.g0_2.j(tracker);
                tracker.q();
                L6.g0_2 s2 = (L6.g0_2) tracker.b;
                tracker.r();
                i1_2 serviceConnector3 = s2.r();
                serviceConnector3.q();
                serviceConnector3.r();
                upload: {
                    // A connected service below this version skips the upload request.
                    if (serviceConnector3.D()) {
                        H1_2 serviceSettings = ((L6.g0_2) serviceConnector3.b).l;
                        L6.g0_2.i(serviceSettings);
                        if (serviceSettings.y0() < 242600) {
                            break upload;
                        }
                    }
                    // The connector is fetched again from s2 and re-checked before its metadata is
                    // built and the upload request is queued.
                    i1_2 serviceConnector4 = s2.r();
                    serviceConnector4.q();
                    serviceConnector4.r();
                    zzr metadata = serviceConnector4.E(true);
                    serviceConnector4.H(new e1_2(serviceConnector4, metadata, 2));
                }
                // Batch upload is scheduled only when the T0 setting is on. The minimum latency is
                // 1000 ms if g0 accepts the package, and otherwise it comes from the E setting.
                if (config.D(null, L6.y_2.T0)) {
                    H1_2 hostSettings = host.l;
                    L6.g0_2.i(hostSettings);
                    long latencyMillis;
                    if (hostSettings.g0(context2.getPackageName(), config.d)) {
                        latencyMillis = 1000L;
                    } else {
                        String packageName = context2.getPackageName();
                        latencyMillis = config.y(packageName, L6.y_2.E);
                    }
                    L6.g0_2.k(owner2);
                    owner2.o.b("[sgtm] Scheduling batch upload with minimum latency in millis", latencyMillis);
                    L6.g0_2.h(host.x);
                    host.x.v(latencyMillis);
                }
                return;
            }
            case 8: {
                B1_2 app = (B1_2) target;
                // Each component is built, has s() called, and is then stored on app, in this
                // order, before the counts r and s are compared; a mismatch is logged but does not
                // stop setup.
                app.e().q();
                C2.d_2 adapter = new C2.d_2(app);
                app.k = adapter;
                L6.k_2 dispatchEvent = new L6.k_2(app);
                dispatchEvent.s();
                app.c = dispatchEvent;
                L6.b0 provider = app.a;
                L6.e_2 config2 = app.h0();
                p6.s_2.h(provider);
                config2.e = provider;
                k1_2 configLoader = new k1_2(app);
                configLoader.s();
                app.i = configLoader;
                L6.c_2 storage = new L6.c_2(app);
                storage.s();
                app.f = storage;
                L6.U pipeline = new L6.U(app, 1);
                pipeline.s();
                app.h = pipeline;
                u1_2 companion = new u1_2(app);
                companion.s();
                app.e = companion;
                L6.V_2 uploadService = new L6.V_2(app);
                app.d = uploadService;
                int registered = app.r;
                int expected = app.s;
                if (registered != expected) {
                    app.b().g.c(registered, expected, "Not all upload components initialized");
                }
                // m is set only after every component field has been assigned.
                app.m.set(true);
                L6.P_2 owner3 = app.b();
                owner3.o.a("UploadController is now fully initialized");
                app.e().q();
                L6.k_2 dispatchEvent2 = app.c;
                B1_2.L(dispatchEvent2);
                dispatchEvent2.I();
                L6.k_2 store = app.c;
                B1_2.L(store);
                store.q();
                store.r();
                // Stale trigger rows are purged only when b0() holds and the v0 age is non-zero.
                // With v0 at 60000 and the current time at 1000000, a row stamped 900000 is 100000
                // away and is deleted, while one stamped 950000 is kept.
                if (store.b0()) {
                    L6.x_2 staleAge = L6.y_2.v0;
                    long longValue = ((Long) staleAge.a(null)).longValue();
                    if (longValue != 0) {
                        SQLiteDatabase db = store.m0();
                        L6.g0_2 host2 = (L6.g0_2) store.b;
                        int delete = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleAge.a(null))});
                        if (delete > 0) {
                            L6.P_2 owner4 = host2.i;
                            L6.g0_2.k(owner4);
                            owner4.o.b("Deleted stale trigger uris. rowsDeleted", delete);
                        }
                    }
                }
                ErrorMapper lastRun = app.i.i;
                // The last-run time is set once, on the first run while it is still 0, and later
                // runs keep it.
                if (lastRun.get() == 0) {
                    lastRun.set(System.currentTimeMillis());
                }
                app.F();
                return;
            }
            case 9: {
                L6.g0_2 host3 = (L6.g0_2) target;
                H1_2 settings = host3.l;
                N0_2 tracker2 = host3.p;
                L6.g0_2.i(settings);
                settings.q();
                // When z0() returns 1, any existing m is stopped with a() and a new D0_2 task is
                // started on its own thread; for any other value, only a log line is written.
                if (settings.z0() == 1) {
                    L6.g0_2.j(tracker2);
                    tracker2.q();
                    L6.l_2 pending = tracker2.m;
                    if (pending != null) {
                        pending.a();
                    }
                    L6.g0_2.j(tracker2);
                    D0_2 pollTask = new D0_2(tracker2, 3);
                    new Thread(pollTask).start();
                } else {
                    L6.P_2 owner5 = host3.i;
                    L6.g0_2.k(owner5);
                    owner5.j.a("registerTrigger called but app not eligible");
                }
                return;
            }
            case 10: {
                L6.g0_2 host4 = (L6.g0_2) ((Initializer) target).host;
                L6.g0_2.h(host4.x);
                // Uses the default latency from setting D.
                host4.x.v(((Long) L6.y_2.D.a(null)).longValue());
                return;
            }
            case 11: {
                ArrayList current;
                // Swaps the c and d lists under lock so that new entries go into the other list
                // while this one is processed unlocked. The processed list is then cleared, and a
                // later swap hands it back to c.
                synchronized (((M3.b_2) target).a) {
                    M3.b_2 releaser = (M3.b_2) target;
                    ArrayList previous = (ArrayList) releaser.d;
                    current = (ArrayList) releaser.c;
                    releaser.d = current;
                    releaser.c = previous;
                }
                int size = current.size();
                for (int i = 0; i < size; ++i) {
                    ((N3.c_2) (M3.a_2) ((ArrayList) ((M3.b_2) target).d).get(i)).m();
                }
                ((ArrayList) ((M3.b_2) target).d).clear();
                return;
            }
            case 12: {
                android.support.v4.media.session.y_2 cleanerThread = (android.support.v4.media.session.y_2) target;
                // This task returns only when interrupted. It blocks on the reference queue and
                // passes each dequeued reference to o().
                while (true) {
                    try {
                        N2.b_2 reference = (N2.b_2) ((ReferenceQueue) cleanerThread.c).remove();
                        cleanerThread.o(reference);
                    } catch (InterruptedException e) {
                        // Restores the interrupt status, then stops.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 13: {
                flushPending();
                return;
            }
            case 14: {
                C4.c_2 pool = (C4.c_2) target;
                // A positive size polls the queue that many times, removing the entries present
                // when the count was taken.
                int size = ((AbstractQueue) pool.b).size();
                if (size < 0) {
                    for (int i = 0; i < 0 - size; ++i) {
                        ((AbstractQueue) pool.b).add(pool.l());
                    }
                } else if (size > 0) {
                    for (int i = 0; i < size; ++i) {
                        ((AbstractQueue) pool.b).poll();
                    }
                }
                return;
            }
            case 15: {
                checkIdle();
                return;
            }
            case 16: {
                V6.d_2 tracker = (V6.d_2) target;
                // b is cleared before the settle step, which may post the tracker again.
                tracker.b = false;
                ViewDragHelper viewDragHelper = tracker.a;
                // While continueSettling reports that motion remains, tracker.c receives the
                // stored target state instead of the sheet's state being set.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    tracker.c(tracker.c);
                } else {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.e;
                    // State 2 is BottomSheetBehavior.STATE_SETTLING. The target state is set only once
                    // settling has finished.
                    if (bottomSheetBehavior.getState() == 2) {
                        bottomSheetBehavior.setState(tracker.c);
                    }
                }
                return;
            }
            case 17: {
                ((ViewDragHelper) target).abort();
                return;
            }
            case 18: {
                Y8.a_2 render = (Y8.a_2) target;
                a9.b_2 listener = render.j;
                if (listener != null) {
                    boolean requested = render.i;
                    Z8.b_2 capture = (Z8.b_2) listener;
                    if (requested) {
                        GSYVideoGLView.e(capture.a, capture.b, capture.c, capture.d, capture.e, ((Y8.b_2) render).w, render.d, render, capture.f);
                    }
                }
                // i is reset whether or not a listener exists, so one request leads to at most one
                // call to GSYVideoGLView.e.
                render.i = false;
                return;
            }
            case 19: {
                AndroidComposeView view = (AndroidComposeView) target;
                // Removes any other queued run of this same task before the pending hover event is
                // resent.
                view.removeCallbacks(this);
                MotionEvent pendingHoverMotionEvent = view.H0_3;
                if (pendingHoverMotionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. A mouse event that ended with
                    // hover exit (10) or up (1) is not resent, and other tools stop only on up.
                    boolean isMouse = pendingHoverMotionEvent.getToolType(0) == 3;
                    int actionMasked = pendingHoverMotionEvent.getActionMasked();
                    if (isMouse) {
                        if (actionMasked == 10 || actionMasked == 1) {
                            return;
                        }
                    } else if (actionMasked == 1) {
                        return;
                    }
                    // Hover move (7) or hover enter (9) is resent as hover move (7), and anything
                    // else as ACTION_MOVE (2); a finger ACTION_DOWN (0) becomes 2, for example.
                    int action = (actionMasked == 7 || actionMasked == 9) ? 7 : 2;
                    AndroidComposeView composeView = (AndroidComposeView) target;
                    composeView.F(pendingHoverMotionEvent, action, composeView.I0, false);
                }
                return;
            }
            case 20: {
                androidx.appcompat.app.J_2 actionBar = (androidx.appcompat.app.J_2) target;
                Window.Callback callback = actionBar.b;
                Menu menu = actionBar.r();
                m.j_2 menuBuilder = menu instanceof m.j_2 ? (m.j_2) menu : null;
                if (menuBuilder != null) {
                    // y() here is paired with x() in the finally block, so the pair stays balanced
                    // even if a menu callback throws.
                    menuBuilder.y();
                }
                try {
                    menu.clear();
                    // The menu is rebuilt from scratch, and it is left empty if either the create
                    // or the prepare callback returns false.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if (menuBuilder != null) {
                        menuBuilder.x();
                    }
                }
                return;
            }
            case 21: {
                q0_2 widget = (q0_2) target;
                // l is cleared before drawableStateChanged, so the state refresh runs without it.
                widget.l = null;
                widget.drawableStateChanged();
                return;
            }
            case 22: {
                ((Toolbar) target).showOverflowMenu();
                return;
            }
            case 23: {
                androidx.core.widget.e_2 scrollHelper = (androidx.core.widget.e_2) target;
                q0_2 listView = scrollHelper.c;
                androidx.core.widget.a_2 scroller = scrollHelper.a;
                if (scrollHelper.o) {
                    // A pending restart resets the scroller's clock: e and f become now, g becomes
                    // -1 and h becomes 0.5.
                    if (scrollHelper.m) {
                        scrollHelper.m = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = startTime;
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5f;
                    }
                    // Scrolling stops when the stop time g plus i has passed or e() reports
                    // nothing left to scroll, and o is cleared so later runs do nothing.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !scrollHelper.e()) {
                        scrollHelper.o = false;
                        return;
                    } else {
                        if (scrollHelper.n) {
                            scrollHelper.n = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Sends a one-time ACTION_CANCEL (3) at 0,0 to the list, so the list's
                            // own touch handling ends before scrolling by code begins.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            listView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(now);
                        long elapsed = now - scroller.f;
                        scroller.f = now;
                        // With value v, the factor 4v - 4v² peaks at 1 when v is 0.5 and is 0 at 0
                        // and 1. For example, 16 ms elapsed with v 0.5 and d 10 gives 16 × 1 × 10
                        // = 160.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        scrollHelper.q.scrollListBy(delta);
                        WeakHashMap viewProperties = S0.W.a;
                        // Reposts itself for the next animation frame until one of the stop
                        // conditions above ends the loop.
                        listView.postOnAnimation(this);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 24: {
                ((ScrollStateOwner) target).setScrollState(0);
                return;
            }
            case 25: {
                c4.a_2 drawable = (c4.a_2) target;
                // Drops any other scheduled run of this task before the drawable is redrawn.
                drawable.unscheduleSelf(this);
                drawable.invalidateSelf();
                return;
            }
            case 26: {
                com.bumptech.glide.m_2 manager = (com.bumptech.glide.m_2) target;
                manager.c.f(manager);
                return;
            }
            case 27: {
                finishResult();
                return;
            }
            case 28: {
                View editText = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                editText.performClick();
                // jumpDrawablesToCurrentState makes the icon show its new state at once, without
                // the transition animation.
                editText.jumpDrawablesToCurrentState();
                return;
            }
            default: {
                e2.c_2 scheduler = (e2.c_2) target;
                // h is cleared before d() runs, so d() sees the flag already reset.
                scheduler.h = false;
                scheduler.d();
            }
        }
    }
}
