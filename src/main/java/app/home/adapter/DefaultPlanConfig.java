/*
 * Settings subclass that starts with source set to AppDefaults.DEFAULT and mode 2.
 */
package app.home.adapter;

import defaults.AppDefaults;
import settings.BaseSettings;

public final class DefaultPlanConfig extends BaseSettings {
    public DefaultPlanConfig() {
        source = AppDefaults.DEFAULT;
        mode = 2;
    }
}
