package k9;

import android.content.Context;
import androidx.fragment.app.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt's fragment component manager under the name the Java Hilt fragments use: the fragment form of managers.ComponentManager. */
public final class ComponentManager implements GeneratedComponentManager<Object> {
    private final managers.ComponentManager manager;

    public ComponentManager(Fragment fragment) {
        manager = new managers.ComponentManager(fragment);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }

    /** The activity a (possibly wrapped) fragment context belongs to. */
    public static Context findActivity(Context context) {
        return managers.ComponentManager.findActivity(context);
    }
}
