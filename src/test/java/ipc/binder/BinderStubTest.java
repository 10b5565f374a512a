/*
 * Checks BinderStub and RemoteProxy end to end in one process: AdderProxy sends requests through
 * the IBinder interface and Adder answers them on the stub side. Code 1 adds one to an int, code 2
 * answers with an exception that transactAndRead is expected to rethrow, and any other code is
 * declined.
 */
package ipc.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderStubTest {
  static final String DESCRIPTOR = "test.IAdder";

  static class Adder extends BinderStub {
    Adder() { super(DESCRIPTOR); }

    @Override
    public boolean dispatchTransaction(int code, Parcel request, Parcel response, int flags) {
      // The no-exception header is written before value + 1; since the caller's first readInt gets
      // the sum, transactAndRead reads past that header.
      if (code == 1) {
        int value = request.readInt();
        response.writeNoException();
        response.writeInt(value + 1);
        return true;
      }
      if (code == 2) {
        response.writeException(new IllegalStateException("boom"));
        return true;
      }
      // Returning false reports any other code as unhandled.
      return false;
    }
  }

  static class AdderProxy extends RemoteProxy {
    AdderProxy(IBinder remote) { super(remote, DESCRIPTOR); }
  }

  @Test
  public void proxyCallsStubAndReadsReply() throws RemoteException {
    Adder stub = new Adder();
    assertSame(stub, stub.queryLocalInterface(DESCRIPTOR));
    AdderProxy proxy = new AdderProxy(stub);
    Parcel request = proxy.newRequestParcel();
    request.writeInt(41);
    // 41 goes in, 42 comes back.
    Parcel reply = proxy.transactAndRead(1, request);
    assertEquals(42, reply.readInt());
    reply.recycle();
  }

  @Test
  public void remoteExceptionAndUnhandledCodes() throws RemoteException {
    Adder stub = new Adder();
    AdderProxy proxy = new AdderProxy(stub);
    IllegalStateException e =
        assertThrows(IllegalStateException.class, () -> proxy.transactAndRead(2, proxy.newRequestParcel()));
    assertEquals("boom", e.getMessage());
    // Above LAST_CALL_TRANSACTION: Binder declines it, dispatchTransaction returns false, no token needed.
    assertFalse(stub.transact(TransactionConstants.CUSTOM_TRANSACTION_BASE, Parcel.obtain(), Parcel.obtain(), 0));
  }
}
