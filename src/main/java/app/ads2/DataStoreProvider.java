/*
 * Supplies, on each invoke, the result of c_2.i for one of six .pb file names, chosen by the index
 * fixed at construction and using the stored Context.
 */
package app.ads2;

import F9.a_2;
import android.content.Context;
import com.bumptech.glide.c_2;

public final class DataStoreProvider implements a_2 {
    public final int index;
    public final Context context;

    public DataStoreProvider(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    // each index selects the backing file of one data store
    @Override
    public final Object invoke() {
        // Indices 0 to 4 select domains, userInfo, token, appInfo and ads in that order; 5, any
        // larger value and any negative value fall to news.pb. For example, index 3 gives the call
        // for appInfo.pb.
        switch (this.index) {
            case 0:
                return c_2.i(this.context, "domains.pb");
            case 1:
                return c_2.i(this.context, "userInfo.pb");
            case 2:
                return c_2.i(this.context, "token.pb");
            case 3:
                return c_2.i(this.context, "appInfo.pb");
            case 4:
                return c_2.i(this.context, "ads.pb");
            default:
                return c_2.i(this.context, "news.pb");
        }
    }
}
