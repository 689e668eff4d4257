/*
 * Base fragment that wires a HomeFragment into a generated dependency component. The component
 * manager is created lazily under a lock. The fragment's context becomes a HiltContextWrapper
 * built once from the superclass context, and inflaters are cloned into such a wrapper. Both
 * attach paths, w and x, build the wrapper and run the one-time injection step guarded by the
 * injected flag, so whichever runs first performs it.
 */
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

public abstract class HiltDialogFragment extends DeferredLoadFragment implements ComponentHolder {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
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
     * The wrapper is built only once, and later calls keep it even if the superclass context
     * changes.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new HiltContextWrapper(super.h(), this);
            needsContextFix = y4.ContextFixCheck.needsFix(super.h());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from both creating one.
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
        // Returns null only while the superclass has no context and no fix was flagged; otherwise
        // it returns the wrapper, built on first use.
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
        // A repeat attach must resolve to the same activity as the wrapper already built; a
        // wrapper tied to another activity fails this check.
        A4.Checks.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types on first attach.
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void x(Context context) {
        super.x(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.getClass();
        }
    }

}
