/*
 * Produces one of twenty-five values on demand, chosen by the integer index fixed at construction:
 * invoke() switches on it and builds or fetches the matching result each time it is called.
 * Indexes 0 to 11 pass a serializer object, or ga.s_2.a, with 0 to a new ga.b_2. Indexes 12 to 14
 * hand an enum name and its values() to ga.n_2.c. Indexes 15 and 16 look up SQLiteDatabase methods
 * by reflection, and 17 starts a handler thread. The rest return static fields or new helper
 * objects. Apart from index, instances hold no state.
 */
package app.data.model;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;

import com.g2.app.ui.intro.IntroActivity;
import com.g2.app.ui.reader.StreamReaderActivity;
import com.g2.app.ui.video.VideoActivity;

import app.home.adapter.TextRowAdapter;

import app.sync.DataType;
import app.sync.EnumKind;
import content.SeriesType;

import error.FormatDetector;

import source.DataRequest;
import source.DataSource;

import java.lang.reflect.Method;

public final class ServiceFactory implements F9.a_2 {
    /**
     * Selects the branch in invoke(); any value of 24 or more, or any negative value, reaches the
     * default branch.
     */
    public final int index;

    public ServiceFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Most branches create a new object on every call, so a caller that needs a single shared
        // instance must cache the result.
        switch (this.index) {
            case 0:
                Object imageSet = JpHomeResp.JpHomeRespDoujinshi.Companion;
                return new ga.b_2(HomeDataSerializer.INSTANCE, 0);
            case 1:
                Object keyValue = JpHomeResp.JpHomeData.Companion;
                return new ga.b_2(CategorySerializer.INSTANCE, 0);
            case 2:
                Object mediaMeta = JpHomeResp.JpHomeRespSingle.Companion;
                return new ga.b_2(HomeDataSerializer.INSTANCE, 0);
            case 3:
                Object trackInfo = OrderResp.Companion;
                return new ga.b_2(OrderSerializer.INSTANCE, 0);
            case 4:
                Object globalConfig = PlanResp.Companion;
                return new ga.b_2(PlanSerializer.INSTANCE, 0);
            case 5:
                Object licenseInfo = PlanResp.Payments.Companion;
                return new ga.b_2(PlanRespPaymentSerializer.INSTANCE, 0);
            case 6:
                Object navTarget = PlanResp.Plan.Companion;
                return new ga.b_2(PlanPaymentsSerializer.INSTANCE, 0);
            case 7:
                Object webLink = TagResp.Success.Companion;
                return new ga.b_2(ga.s_2.a, 0);
            case 8:
                Object issueSummary = MediaData.Companion;
                return new ga.b_2(ga.s_2.a, 0);
            case 9:
                Object issueSummary2 = MediaData.Companion;
                return new ga.b_2(ga.s_2.a, 0);
            case 10:
                Object linkRef = VideoSummary.class;
                return new ga.b_2(ga.s_2.a, 0);
            case 11:
                Object linkRef2 = VideoSummary.class;
                return new ga.b_2(ga.s_2.a, 0);
            case 12:
                // Cases 12 to 14 each pass a fixed qualified name string and that enum's values()
                // array to ga.n_2.c, and return its result.
                return ga.n_2.c("com.g2.app.domain.ComicType", EnumKind.values());
            case 13:
                return ga.n_2.c("com.g2.app.domain.DataType", DataType.values());
            case 14:
                return ga.n_2.c("com.g2.app.domain.SeriesType", SeriesType.values());
            case 15:
                try {
                    // setAccessible lets the method be invoked even though it is not public; a
                    // null parameter-type array is treated as no parameters.
                    Method threadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class<?>[]) null);
                    threadSession.setAccessible(true);
                    return threadSession;
                } catch (Throwable unused) {
                    return null;
                }
            case 16:
                try {
                    // Starts from a Method read from U1.c_2.d, then looks up beginTransaction(int,
                    // SQLiteTransactionListener, int, CancellationSignal) on that method's return
                    // type.
                    Method method = (Method) ((r9.f_2) U1.c_2.d).getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                        return null;
                    }
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            case 17:
                // Every call starts another running HandlerThread and returns a Handler for its
                // looper; the caller owns that thread and must quit it.
                HandlerThread handlerThread = new HandlerThread("FrescoAnimationWorker");
                handlerThread.start();
                return new Handler(handlerThread.getLooper());
            case 18:
                // Cases 18, 20, 23 and the default branch all return the static r9.y_2.a.
                return r9.y_2.a;
            case 19:
                return new FormatDetector();
            case 20:
                int introMode = IntroActivity.DEFAULT_MODE;
                return r9.y_2.a;
            case 21:
                return s9.t.a;
            case 22:
                return new TextRowAdapter();
            case 23:
                int readerMode = StreamReaderActivity.DEFAULT_MODE;
                return r9.y_2.a;
            default:
                int videoMode = VideoActivity.DEFAULT_MODE;
                return r9.y_2.a;
        }
    }

    /**
     * Both arguments are ignored and index is fixed at 21, so invoke() returns s9.t.a.
     */
    public ServiceFactory(DataSource dataSource, DataRequest request) {
        this.index = 21;
    }
}
