/*
 * Client-side FlagProvider that turns each call into a binder transaction on the remote binder it
 * wraps. Each method builds a request parcel holding the interface token. For getters the parcel
 * also holds the flag name, the default and the source. The method sends the parcel through call
 * and reads one typed value from the reply.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

public final class FlagProxy implements FlagProvider, IInterface {
    public final IBinder remote;

    public FlagProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // The provider's calls in its interface's order: init 1, then the boolean, int, long and
    // string lookups 2 to 5. A call that fails in transit reports the caller's default.
    private Parcel request(String name) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.flags.IFlagProvider");
        // Only init passes null here, so its request carries just the token before the context
        // binder.
        if (name != null) {
            data.writeString(name);
        }
        return data;
    }

    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            // readException turns an exception written by the remote side into a local one. A
            // remote RuntimeException such as SecurityException is rethrown, and the getters below
            // don't catch it because they only catch RemoteException.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // On failure the reply is freed here; on success the caller owns it and must recycle
            // it after reading.
            reply.recycle();
            throw e;
        } finally {
            // The request is freed on every path, so callers never touch data after call returns.
            data.recycle();
        }
    }

    @Override
    public void init(ObjectWrapper context) {
        Parcel data = request(null);
        // A null context still writes a null binder rather than skipping the field, so the parcel
        // always has the same layout.
        data.writeStrongBinder(context == null ? null : context.asBinder());
        try {
            call(1, data).recycle();
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) {
        Parcel data = request(name);
        data.writeInt(defaultValue ? 1 : 0);
        data.writeInt(source);
        try {
            Parcel reply = call(2, data);
            // Any nonzero reply counts as true; for example, 2 reads as true.
            boolean value = reply.readInt() != 0;
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            return defaultValue;
        }
    }

    @Override
    public int getIntFlagValue(String name, int defaultValue, int source) {
        Parcel data = request(name);
        data.writeInt(defaultValue);
        data.writeInt(source);
        try {
            Parcel reply = call(3, data);
            int value = reply.readInt();
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            return defaultValue;
        }
    }

    @Override
    public long getLongFlagValue(String name, long defaultValue, int source) {
        Parcel data = request(name);
        data.writeLong(defaultValue);
        data.writeInt(source);
        try {
            Parcel reply = call(4, data);
            long value = reply.readLong();
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            return defaultValue;
        }
    }

    @Override
    public String getStringFlagValue(String name, String defaultValue, int source) {
        Parcel data = request(name);
        data.writeString(defaultValue);
        data.writeInt(source);
        try {
            Parcel reply = call(5, data);
            String value = reply.readString();
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            return defaultValue;
        }
    }
}
