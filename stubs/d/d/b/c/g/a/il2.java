// Stand-in for the Google Mobile Ads SDK (not served by any registry): the internal ad manager
// interface (destroy, pause, resume), under the minified names the app uses.
package d.d.b.c.g.a;

import android.os.RemoteException;

public interface il2 {

    void destroy() throws RemoteException;

    /** pause */
    void q() throws RemoteException;

    /** resume */
    void E() throws RemoteException;
}
