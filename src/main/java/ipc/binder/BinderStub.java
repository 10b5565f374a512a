package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for AIDL binder stubs.
 */
public abstract class BinderStub extends Binder implements IInterface {

    /**
     * Attaching lets queryLocalInterface return this stub to same-process callers instead of a
     * proxy.
     */
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Handles a transaction for this stub; returns {@code false} unless overridden.
     */
    
    public boolean dispatchTransaction(int transactionCode, Parcel request, Parcel response, int flags) throws RemoteException {
        // False makes Binder report the code as unknown to the caller.
        return false;
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel request, Parcel response, int flags) throws RemoteException {
        if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
            // Codes beyond the user call range get Binder's own handling first.
            if (super.onTransact(transactionCode, request, response, flags))
                return true;
        } else {
            // User call codes must carry this interface's token.
            request.enforceInterface(getInterfaceDescriptor());
        }
        // Codes above LAST_CALL_TRANSACTION that Binder did not handle also reach here, without a
        // token check.
        return dispatchTransaction(transactionCode, request, response, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
