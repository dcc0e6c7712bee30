package d.b.b.a.h.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Stand-in for the Mobile Ads SDK's remote client that the settings manager hands start-up to.
 * It keeps the start-up listener and whether start-up ran, and reaches no service; its calls
 * throw RemoteException as the remote ones may.
 */
public class AdsClient {
    public vu listener;
    public boolean initialized;

    public void G0(vu listener) throws RemoteException {
        this.listener = listener;
    }

    public void A1(b70 adapterCreator) throws RemoteException {
    }

    public void i() throws RemoteException {
        initialized = true;
    }

    /** Nothing here takes the wrapped object. */
    public void J2(String s, ObjectWrapper<?> wrapper) throws RemoteException {
    }

    public void b1(iv requestConfiguration) throws RemoteException {
    }
}
