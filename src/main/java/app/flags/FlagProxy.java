package app.flags;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side view of a FlagProvider in another process; asBinder hands back the binder it wraps.
 */
public final class FlagProxy implements FlagProvider, IInterface {
    public final IBinder remote;

    public FlagProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
