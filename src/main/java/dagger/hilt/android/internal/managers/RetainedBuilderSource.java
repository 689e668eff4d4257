package dagger.hilt.android.internal.managers;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * The application component's side of Hilt's retained-component entry point (its interface sits
 * in a package-private class, so the hand-built component reaches it through this base):
 * [newRetainedComponentBuilder] makes the builder of an activity's retained component.
 */
public abstract class RetainedBuilderSource
        implements ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return newRetainedComponentBuilder();
    }

    protected abstract ActivityRetainedComponentBuilder newRetainedComponentBuilder();
}
