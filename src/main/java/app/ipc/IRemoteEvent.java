/*
 * Binder interface whose abstract Stub is the local Binder base and whose Proxy returns its public
 * remote field from asBinder, null until assigned.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteEvent extends IInterface {
    public static abstract class Stub extends Binder implements IRemoteEvent {
        public static final int RESULT_OK = 0;

        public static final class Proxy implements IRemoteEvent {
            public IBinder remote;

            @Override
            public final IBinder asBinder() { return remote; }
        }
    }
}
