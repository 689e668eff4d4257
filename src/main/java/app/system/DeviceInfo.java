/*
 * Wraps an Android Context to answer device and package questions: the screen size class, package
 * and application info, a themed layout dimension, whether the binder caller is an instant app,
 * and the ConnectivityManager it supplies to Glide. Every query reads through the context field,
 * so that field must be set first. The no-argument constructor leaves it null until create or a
 * direct assignment fills it.
 */
package app.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Binder;

public final class DeviceInfo implements com.bumptech.glide.util.GlideSuppliers.GlideSupplier {

    public Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public static DeviceInfo create(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.context = context;
        return deviceInfo;
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    // Buckets the current screen into a size class from 2 (small) to 5 (large).
    public int getScreenSizeClass() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        // Worked cases: a 411 by 891 dp phone passes both the outer and inner tests, and 411 is at
        // least 360, so it gives 3. At 320 dp wide the result is 2. A 540 dp width fails the
        // under-500 inner test and gives 4, and a smallest width of 800 fails the outer test and
        // gives 5.
        if (smallestScreenWidthDp <= 600 && screenWidthDp <= 600 && ((screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960))) {
            if (screenWidthDp < 500 && ((screenWidthDp <= 640 || screenHeightDp <= 480) && (screenWidthDp <= 480 || screenHeightDp <= 640))) {
                return screenWidthDp >= 360 ? 3 : 2;
            }
            return 4;
        }
        return 5;
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public int getStyledLayoutHeight() {
        Context context = this.context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.ActionBar, com.google.android.material.R.attr.listPopupWindowStyle, 0);
        // Index 13 of the ActionBar styleable is read as a layout dimension, defaulting to 0 when
        // the theme sets nothing.
        int layoutDimension = obtainStyledAttributes.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        Resources resources2 = this.context.getResources();
        int min = layoutDimension;
        // The smaller of the two values is taken only when the embed-tabs resource is false;
        // otherwise the styled value is returned unchanged.
        if (!resources2.getBoolean(com.google.android.material.R.bool.abc_action_bar_embed_tabs)) {
            min = Math.min(layoutDimension, resources.getDimensionPixelSize(com.google.android.material.R.dimen.abc_cascading_menus_min_smallest_width));
        }
        obtainStyledAttributes.recycle();
        return min;
    }

    public boolean isCallerInstantApp() {
        String nameForUid;
        Context context = this.context;
        // A caller with this app's own uid is checked through the context. Other callers count as
        // instant only on Android O or later, and only when their uid maps to a package name.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            boolean isInstant;
            isInstant = com.google.android.gms.common.wrappers.InstantApps.isInstantApp(context);
            return isInstant;
        }
        if (!com.google.android.gms.common.util.PlatformVersion.isAtLeastO() || (nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid())) == null) {
            return false;
        }
        return context.getPackageManager().isInstantApp(nameForUid);
    }

    @Override
    public Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    public DeviceInfo() {}
}
