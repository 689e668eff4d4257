package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A binder object that is its own interface: the base of in-process service stubs. */
public class BinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
