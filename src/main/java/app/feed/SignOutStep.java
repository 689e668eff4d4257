/*
 * Runs one of three account actions on a LoginViewModel, chosen by the index fixed at
 * construction: 0 posts a message event, 1 clears local data and then requests sign-in, and any
 * other value requests sign-up. Each outcome is posted as an Event, and invoke returns r9.y_2.a on
 * every branch.
 */
package app.feed;

import android.content.Context;

import app.ad.MiscUtils;
import app.cache.StringEncoder;
import app.common.Event;
import com.g2.app.data.database.AppDatabase;

import java.io.File;

public final class SignOutStep implements F9.a_2 {
    /**
     * Selects the switch branch in invoke; values other than 0 and 1, such as 2 or -1, fall to the
     * default branch.
     */
    public final int index;
    public final LoginViewModel owner;

    public SignOutStep(LoginViewModel accountViewModel, int index) {
        this.index = index;
        this.owner = accountViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        r9.y_2 unit = r9.y_2.a;
        LoginViewModel accountViewModel = this.owner;
        switch (i) {
            case 0:
                // Wraps r9.y_2.a in an Event on mutableMessage; no stored data is cleared on this
                // branch.
                accountViewModel.mutableMessage.postValue(new Event(unit));
                break;
            case 1:
                // (The shrunk build read the view model's property metadata here; nothing uses it.)
                // The preferences, the database and the cache file are all cleared before the
                // SIGN_IN event below is posted.
                MiscUtils.removePreference("prefs_auth_code_timestamp");
                MiscUtils.removePreference("prefs_history_update_timestamp");
                MiscUtils.removePreference("prefs_history_download_stamp");
                MiscUtils.removePreference("prefs_search_history");
                MiscUtils.removePreference("prefs_intro_open");
                MiscUtils.removePreference("prefs_reader_open");
                MiscUtils.removePreference("prefs_video_open");
                MiscUtils.removePreference("pref_video_speed");
                MiscUtils.removePreference("pref_video_mute");
                // (The shrunk build touched the database class's encoder here; nothing uses it.)
                Context context = accountViewModel.requireApplication();
                context.deleteDatabase("com.g2.app_App_database");
                Context context2 = accountViewModel.requireApplication();
                // Only the cache-file removal sits in the try: a missing file is skipped, and any
                // exception is passed to J7.c_2.a().b without stopping the SIGN_IN post below.
                try {
                    File file = new File(context2.getCacheDir(), "home_cache");
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    J7.c_2.a().b(e);
                }
                accountViewModel.mutableAdFlow.postValue(new Event(AuthMode.SIGN_IN));
                break;
            default:
                // Reached for every index except 0 and 1.
                accountViewModel.mutableAdFlow.postValue(new Event(AuthMode.SIGNUP));
                break;
        }
        return unit;
    }
}
