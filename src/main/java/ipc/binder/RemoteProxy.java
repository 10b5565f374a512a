package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for AIDL binder proxies.
 */
public abstract class RemoteProxy implements IInterface {

    public final IBinder remote;

    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Obtains a parcel to use as input that has been initialized with the interface token for the
     * interface implemented by this proxy.
     */
    public final Parcel newRequestParcel() {
        // The token must be written first: BinderStub enforces it before reading any argument of a
        // user call.
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Does the IPC call and reads the response exception via {@link Parcel#readException}.
     * <p>
     * {@code data} is always recycled here; the caller reads and recycles the response {@code Parcel}.
     */
    public final Parcel transactAndRead(int method, Parcel data) throws RemoteException {
        final Parcel response = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that blocks until the remote side replies.
            remote.transact(method, data, response, 0);
            response.readException();
        } catch (RuntimeException e) {
            // A RuntimeException, including one rethrown by readException, frees the response
            // before propagating.
            response.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return response;
    }
}
