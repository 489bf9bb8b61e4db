// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message's data payload, made by the
// caller that plays the host delivering the push.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    /** A message carrying a copy of data. */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<String, String>(data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
