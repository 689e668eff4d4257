package dagger.hilt.android.internal.managers;

import dagger.hilt.android.ActivityRetainedLifecycle;

/**
 * A retained component's side of Hilt's retained-lifecycle entry point (its interface sits in a
 * package-private class, so the hand-built component reaches it through this base):
 * [retainedLifecycle] is the lifecycle told when the activity is finished for good.
 */
public abstract class RetainedLifecycleSource
        implements ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycle();
    }

    protected abstract ActivityRetainedLifecycle retainedLifecycle();
}
