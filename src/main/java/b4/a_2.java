/*
 * Holder whose five untyped fields are read differently by each method. a() and b() link a
 * TabLayout and a ViewPager2: a() attaches listeners in both directions, registers an adapter
 * observer, builds the tabs and syncs the selection. c() and d() work on fields set elsewhere,
 * with a serving as a busy flag. e() renders one frame and reports whether it worked.
 */
package b4;

import T.i_2;

import Z.r_2;

import android.graphics.Bitmap;
import android.support.v4.media.session.y_2;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.main.TabSelectionListener;
import app.observer.CollectAdapter;

import com.google.android.material.tabs.TabLayout;

import app.util4.c_2;

import p2.e_2;
import p2.m_2;

import s7.g_2;
import s7.h;

import w.d_2;

public final class a_2 {
    /**
     * In a(), this flag records that attach has already run. In c() and d(), it marks a pass in
     * progress.
     */
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public a_2(TabLayout tabLayout, ViewPager2 viewPager, g_2 strategy) {
        this.b = tabLayout;
        this.c = viewPager;
        this.d = strategy;
    }

    public a_2() {
    }

    /**
     * Preconditions: attach may run only once, and the pager must already have an adapter.
     * Breaking either rule throws IllegalStateException.
     */
    public void a() {
        if (this.a) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        this.e = ((ViewPager2) c).getAdapter();
        if (e == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Set only after the adapter check passes, so a failed attach can be retried once the
        // pager has an adapter.
        this.a = true;
        ((ViewPager2) c).b(new h((TabLayout) b));
        ((TabLayout) b).a(new TabSelectionListener(4, (ViewPager2) c));
        CollectAdapter groupDataObserver = new CollectAdapter(5, this);
        ((RecyclerView.Adapter) e).registerAdapterDataObserver(groupDataObserver);
        // Tabs are built before the selection is synced to the pager's current page.
        b();
        ((TabLayout) this.b).l(((ViewPager2) c).getCurrentItem(), 0f, true, true, true);
    }

    /**
     * Clears all tabs and then creates one tab per adapter item. The strategy configures each tab
     * before it is added unselected.
     */
    public void b() {
        ((TabLayout) b).j();
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.e;
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                com.google.android.material.tabs.b_2 tab = ((TabLayout) b).i();
                ((g_2) d).d(tab, i);
                ((TabLayout) b).b(tab, false);
            }

            // Clamps the pager page to the last tab index. For example, page 7 with 5 tabs selects
            // tab 4. The selection changes only when it differs from the current one.
            if (count > 0) {
                int lastTabIndex = ((TabLayout) b).getTabCount() - 1;
                int currItem = Math.min(((ViewPager2) c).getCurrentItem(), lastTabIndex);
                if (currItem != ((TabLayout) b).getSelectedTabPosition()) {
                    ((TabLayout) b).k(((TabLayout) b).h(currItem), true);
                }
            }
        }
    }

    /**
     * Returns at once while a c() pass holds the flag. Otherwise it calls b() on a pending
     * collection, calls y() on each child, and then clears the children.
     */
    public void d() {
        if (a) return;
        ((r.m_2) ((p2.g_2) d).b).b();
        y_2 rootRef = (y_2) c;
        d_2 children = (d_2) ((c_2) rootRef.c).b;
        int size = children.c;
        // The size check is needed because a do-while runs its body once before testing.
        if (size > 0) {
            Object[] content = children.a;
            int i = 0;
            do {
                ((T.e_2) content[i]).y();
            } while (++i < size);
        }
        ((d_2) ((c_2) rootRef.c).b).h();
    }

    /**
     * Returns false instead of throwing when rendering a frame fails with IllegalStateException.
     * The failure is logged at level 6 only if that level is enabled.
     */
    public boolean e(int frameNumber, Bitmap bitmap) {
        try {
            ((J2.b_2) d).l(frameNumber, bitmap);
            return true;
        } catch (IllegalStateException e) {
            if (y3.a_2.a.a(6)) {
                String logTag = a_2.class.getSimpleName();
                y3.b_2.c(6, logTag, "Rendering of frame unsuccessful. Frame number: " + frameNumber, e);
            }
            return false;
        }
    }

    /**
     * Returns 1 or 0 instead of a boolean. A call made while a pass is running returns 0 at once
     * without doing any work.
     */
    public int c(m_2 context, AndroidComposeView view, boolean throwIfNotAttached) {
        y_2 rootRef = (y_2) c;
        Z.h temp = (Z.h) e;
        if (a) return 0;
        try {
            a = true;
            e_2 compositionResult = ((p2.g_2) d).y(context, view);
            r.m_2 updates = (r.m_2) compositionResult.a;

            // every stays true only if no update has d or h set, and in that case all updates are
            // applied. Otherwise only updates with d set and h clear are applied. For example,
            // flags (false,false) and (true,false) make every false, so only the second update is
            // applied.
            boolean every = true;
            int count = updates.k();
            for (int i = 0; i < count; i++) {
                i_2 state = (i_2) updates.l(i);
                if (state.d || state.h) {
                    every = false;
                    break;
                }
            }

            int updatesSize = updates.k();
            for (int i = 0; i < updatesSize; i++) {
                i_2 state = (i_2) updates.l(i);
                if (!(every || !state.h && state.d)) continue;

                boolean optional = state.i == 1;
                ((r_2) b).s(state.c, temp, optional, true);
                // temp is a reused buffer: it is filled for one state, forwarded only if it is
                // non-empty, and then cleared for the next state.
                if (!temp.isEmpty()) {
                    rootRef.l(state.a, temp, !state.h && state.d);
                    temp.clear();
                }
            }
            ((c_2) rootRef.c).w();
            boolean outcome = rootRef.u(compositionResult, throwIfNotAttached);
            int finalSize = updates.k();
            for (int i = 0; i < finalSize; i++) {
                i_2 state = (i_2) updates.l(i);
                K.c_2.f(state.c, state.g);
            }
            return outcome ? 1 : 0;
        } finally {
            // Reset in finally, so an exception cannot leave the flag set and make every later
            // call return 0.
            a = false;
        }
    }
}
