package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Set;

/**
 * Makes Hilt's InternalFactoryFactory (its constructor is package-private) for the hand-built
 * activity and fragment components: [keys] are the class names of the view models the view model
 * component builds.
 */
public final class InternalFactories {
    private InternalFactories() {
    }

    public static DefaultViewModelFactories.InternalFactoryFactory create(Set<String> keys, ViewModelComponentBuilder builder) {
        return new DefaultViewModelFactories.InternalFactoryFactory(keys, builder);
    }
}
