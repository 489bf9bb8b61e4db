// Stand-in for Firebase's FirebaseInstanceIdService: only the members this app calls; whoever
// issues or rotates a token calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when a token is issued or rotated. Subclasses override it; the default does nothing. */
    public void onTokenRefresh() {
    }

    /** Not bindable. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
