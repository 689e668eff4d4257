package k9;

import android.content.Context;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;

/** Hilt's fragment context wrapper under the name the Java Hilt fragments use (managers.HiltContextWrapper). */
public final class HiltContextWrapper extends managers.HiltContextWrapper {
    public HiltContextWrapper(Context base, Fragment fragment) {
        super(base, fragment);
    }

    public HiltContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(inflater, fragment);
    }
}
