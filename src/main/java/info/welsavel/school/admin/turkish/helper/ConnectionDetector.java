/*
 * Reports whether the device has a connected network, reaching the system ConnectivityManager
 * through the Context given at construction.
 */
package info.welsavel.school.admin.turkish.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;


    public ConnectionDetector(Context context){

        this._context = context;

    }

    public boolean networkConnectivity(){

        ConnectivityManager connectivityManager =
                (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo means there is no default network. A network that exists but is still
        // connecting also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

}
