/*
 * Turns a binder into a FlagProvider. Null gives null, and a local object registered under the
 * flag descriptor that already implements FlagProvider is returned as is. Any other binder is
 * wrapped in a FlagProxy.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BinderBase;

public abstract class FlagProviderStub extends BinderBase implements FlagProvider {
    public static FlagProvider asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider) {
            return (FlagProvider) queryLocalInterface;
        }
        return new FlagProxy(binder);
    }
}
