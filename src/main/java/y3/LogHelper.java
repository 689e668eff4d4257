package y3;

import com.facebook.common.logging.FLog;

/** Tagged, formatted logging for the cache classes, through Fresco's FLog. */
public final class LogHelper {
    private LogHelper() {}

    public static void warn(Class<?> tag, String format, Object... args) {
        FLog.w(tag, format, args);
    }

    public static void debug(Class<?> tag, String format, Object... args) {
        FLog.d(tag, format, args);
    }
}
