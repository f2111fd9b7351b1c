// Stand-in for Google Mobile Ads' native loader builder: keeps the ad listener for the built loader.
package z3;

import android.os.RemoteException;

import c5.cx;

public class g0_2 {
    private o3_2 listener;

    public void K2(o3_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void b2(cx loadedListener) throws RemoteException {
    }

    public d0_2 c() throws RemoteException {
        return new d0_2(listener);
    }
}
