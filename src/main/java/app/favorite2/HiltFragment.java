package app.favorite2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.ScreenTracker;
import app.ui.base.DeferredLoadFragment;
import k9.ComponentManager;
import k9.HiltContextWrapper;
import m9.ComponentHolder;
import t1.ViewModelFactory;

/**
 * Base fragment that wires a ComicListFragment2 into a generated dependency component. The
 * fragment creates its component manager lazily under a lock and serves a HiltContextWrapper,
 * built once from the superclass context, as its context and as the context of cloned inflaters.
 * The attach paths w and x each make sure the wrapper exists and perform the one-time injection
 * cast, with the injected flag letting only the first of them do it.
 */
public abstract class HiltFragment extends DeferredLoadFragment implements ComponentHolder {
    /**
     * Volatile so a reader outside the lock never sees a half-built manager from another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public HiltContextWrapper componentContext;
    public boolean needsContextFix = false;

    @Override
    public final LayoutInflater D(Bundle savedInstanceState) {
        LayoutInflater inflater = super.D(savedInstanceState);
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    /**
     * The first call fixes the wrapper and the needsContextFix flag, and later calls change
     * neither.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new HiltContextWrapper(super.h(), this);
            needsContextFix = y4.ContextFixCheck.needsFix(super.h());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created under componentLock only when the first check finds none, and the
        // second check inside the lock keeps two racing threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return ScreenTracker.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context h() {
        // Null is returned only before any superclass context exists and while no fix is flagged;
        // any other call builds the wrapper if needed and returns it.
        if (super.h() == null && !needsContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void w(Activity activity) {
        E = true;
        HiltContextWrapper componentContext = this.componentContext;
        // On a repeat attach the existing wrapper must belong to the same activity, or this check
        // fails with the message shown.
        A4.Checks.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types on first attach.
            ComicListFragment2Injector injector = (ComicListFragment2Injector) generatedComponent();
            ComicListFragment2 fragment = (ComicListFragment2) this;
            injector.getClass();
        }
    }

    @Override
    public final void x(Context context) {
        // The superclass runs first, so the wrapper is built from the context it has set up.
        super.x(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ComicListFragment2Injector injector = (ComicListFragment2Injector) generatedComponent();
            ComicListFragment2 fragment = (ComicListFragment2) this;
            injector.getClass();
        }
    }

}
