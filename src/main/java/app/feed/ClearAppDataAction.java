/*
 * Runs one of two actions against the BaseViewModel it was built with, as a no-argument callback
 * whose every branch returns Unit. The feedback branch only hands the view model's application to
 * sendFeedbackMail. The wipe branch clears shared preferences, six named entries through
 * CacheStore.clear, the data store manager's cached string, the app database and an entry in the
 * cache directory, and emits a navigation event only after all of those.
 */
package app.feed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.cache.StringEncoder;
import kotlin.Unit;
import app.crash.CrashReporter;
import app.functions.Invokable;
import app.media.MediaHelper;
import app.navigation.NavigationEvent;
import app.prefs.PreferenceStore;
import app.storage.CacheStore;

import com.g2.app.data.database.AppDatabase;

import java.io.File;

/**
 * $id picks the action. 0 and any unknown id open the feedback mail, and 1 wipes stored app
 * data.
 */
public final class ClearAppDataAction implements Invokable {
    public final int $id;
    public final BaseViewModel this$0;

    public ClearAppDataAction(BaseViewModel _this, int $id) {
        this.$id = $id;
        this.this$0 = _this;
    }

    @Override
    public final Object invoke() {
        int id = this.$id;
        Unit unit = Unit.INSTANCE;
        BaseViewModel viewModel = this.this$0;
        // Case 0 and default run the same code, so an id such as 7 behaves like 0 rather than
        // failing.
        switch (id) {
            case 0:
                viewModel.sendFeedbackMail(viewModel.requireApplication());
                return unit;
            case 1:
                {
                    // Wipes preferences, stored files, the database and the home cache, then navigates
                    SharedPreferences.Editor editor = new PreferenceStore("", unit).getPreferences().edit();
                    // clear and apply go through the same editor, so every key is removed in one
                    // commit; apply updates the in-memory preferences at once but writes to disk
                    // in the background.
                    editor.clear();
                    editor.apply();
                    CacheStore cache = MediaHelper.cache;
                    Application application = viewModel.requireApplication();
                    CacheStore.clear(application, "domains.pb");
                    CacheStore.clear(application, "appInfo.pb");
                    CacheStore.clear(application, "token.pb");
                    CacheStore.clear(application, "userInfo.pb");
                    CacheStore.clear(application, "news.pb");
                    CacheStore.clear(application, "ads.pb");
                    viewModel.getDataStoreManager().cachedValue = "";
                    Object stringEncoder = AppDatabase.Companion;
                    // deleteDatabase returns false rather than throwing when no such database
                    // exists, so a second wipe still gets past this step.
                    viewModel.requireApplication().deleteDatabase("com.g2.app_App_database");
                    Context context = viewModel.requireApplication();
                    try {
                        File file = new File(context.getCacheDir(), "home_cache");
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        // A failure to delete is only reported, so the navigation event below
                        // still fires.
                        CrashReporter.getInstance().recordException(e);
                    }
                    viewModel.mutableNavigation.setValue(new NavigationEvent(unit));
                    return unit;
                }
            default:
                viewModel.sendFeedbackMail(viewModel.requireApplication());
                return unit;
        }
    }
}
