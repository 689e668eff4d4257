package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Sets up each tab a TabLayoutMediator creates (its title or custom view), under the method name
 * the merged configurators implement.
 */
public interface TabConfigurator extends TabLayoutMediator.TabConfigurationStrategy {
    void configureTab(TabLayout.Tab tab, int position);

    @Override
    default void onConfigureTab(TabLayout.Tab tab, int position) {
        configureTab(tab, position);
    }
}
