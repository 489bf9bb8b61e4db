// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: only the members this app
// calls; the host that delivers a push is whoever calls onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each incoming message. Subclasses override it; the default does nothing. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Not bindable. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
