package com.brilalin.bizware.ui.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.brilalin.bizware.comm.conf.biz.BizPref;

/*******************************************************************************
 * ClassName : FCMBroadcastReceiver
 * 기 능 : Firebase Push 토큰발급
 ******************************************************************************/
public class FCMBroadcastReceiver extends FirebaseInstanceIdService {

    /**
     * Application 설명
     * Push 토큰발급
     */
    @Override
    public void onTokenRefresh() {
        // Called when a token is first issued or later rotated, so the stored value always tracks
        // the latest token.
        String token = FirebaseInstanceId.getInstance().getToken() ;
        Log.d("PUSH", "token: " + token);
        // A token that replaces an earlier one is registered again by Main_Menu on its next update.
        if (!BizPref.getPushId(this).equals("") && !BizPref.getPushId(this).equals(token))
            BizPref.putPushRidChange(this, "true");
        // The same token is saved as both the push id and the device id, so both stay equal after
        // every refresh.
        BizPref.putPushId(this, token);
        BizPref.putDeviceId(this, token);
    }
}
