/*
 * Runs a runtime permission request as its own activity and reports the outcome to its caller as
 * RESULT_OK or RESULT_CANCELED. onCreate reads a Permission object from the PERMISSION extra and
 * keeps the ones not yet granted in allPermissions. It then finishes at once, asks through the
 * system dialog, or shows a PermissionPopup whose text comes from the SMS extra. The system dialog
 * answers through onRequestPermissionsResult. The popup's settings button opens the app's system
 * settings page, and on return onActivityResult rechecks allPermissions.
 */
package com.brilalin.bizware.comm.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionCheck extends AppCompatActivity
{
    /**
     * The request codes separate the system permission dialog (0) from the settings screen (1)
     * when results come back.
     */
    private static final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 0;
    private static final int REQUEST_CODE_SOME_SETTINGS_PERMISSIONS = 1;

    /**
     * Holds the permissions that were missing when onCreate ran; onActivityResult rechecks only
     * these.
     */
    private String[] allPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            Intent intent = getIntent();
            // A missing PERMISSION extra makes the next line throw, and the catch block below only
            // prints the stack trace.
            Permission permiss = (Permission) intent.getSerializableExtra("PERMISSION");

            final List<String> permissions = new ArrayList<>();

            if(permiss.getListPermission() != null)
            {
                for (String s : permiss.getListPermission())
                {
                    if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED)
                    {
                        permissions.add(s);
                    }
                }
            }

            allPermissions = permissions.toArray(new String[permissions.size()]);

            // If nothing is missing, RESULT_OK is set and the activity finishes at once.
            if(!permissions.isEmpty())
            {
                // The loop always breaks after its first element, so only the first missing
                // permission decides between the rationale popup and the system dialog, though
                // both act on the whole list.
                Iterator<String> iterator = permissions.iterator();
                while (iterator.hasNext())
                {
                    String pSetting = iterator.next();

                    // This is true after the user has denied the permission once without choosing
                    // not to be asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, pSetting))
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The posted runnable may run after the activity has started
                                // finishing, in which case no popup is shown.
                                if(!isFinishing())
                                {
                                    String sms = getIntent().getStringExtra("SMS");
                                    final PermissionPopup popup = new PermissionPopup(PermissionCheck.this, permissions, sms);
                                    popup.setOnPopupListener(new OnPopupWindowListener()
                                    {
                                        @Override
                                        public void onPopupPressed()
                                        {
                                            // Opens this app's page in system settings; the result
                                            // arrives in onActivityResult with request code 1.
                                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                            startActivityForResult(intent, REQUEST_CODE_SOME_SETTINGS_PERMISSIONS);
                                            popup.dismiss();
                                        }

                                        @Override
                                        public void onPopupClose()
                                        {
                                            // Closing the popup cancels the whole request.
                                            setResult(RESULT_CANCELED);
                                            PermissionCheck.this.finish();
                                            popup.dismiss();
                                        }
                                    });
                                    popup.show();
                                }
                            }
                        });
                    }
                    else
                    {
                        // Requests every missing permission at once, not just the first one
                        // checked.
                        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
                    }
                    break;
                }
            }
            else
            {
                setResult(RESULT_OK);
                finish();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        try
        {
            // Results for other request codes go to the superclass unchanged.
            if (requestCode != REQUEST_CODE_SOME_FEATURES_PERMISSIONS)
            {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }

            // Every requested permission must be granted for RESULT_OK. An empty result array
            // leaves this false.
            boolean isGranted = permissions.length > 0;
            for (int i = 0; i < permissions.length; ++i)
            {
                // grantResults is read at the same index as permissions, e.g. [A, B] with
                // [GRANTED, DENIED] logs one of each and ends with RESULT_CANCELED.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.d("Permissions", "Permission Granted: " + permissions[i]);
                }
                else
                {
                    Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    isGranted = false;
                }
            }
            if (isGranted)
            {
                setResult(RESULT_OK);
                finish();
            }
            else
            {
                setResult(RESULT_CANCELED);
                finish();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Like the request path, this path needs every permission in allPermissions to be
        // granted before returning RESULT_OK.
        if (requestCode == REQUEST_CODE_SOME_SETTINGS_PERMISSIONS)
        {
            if (Permission.hasPermissions(this, allPermissions))
            {
                setResult(RESULT_OK);
                finish();
            }
            else
            {
                // No setResult is called here, so the caller receives the activity's default
                // result, RESULT_CANCELED.
                finish();
            }
        }
    }
}
