/*
 * Wraps a list of permission names so it can travel as a Serializable intent extra, and offers two
 * static checks against the runtime grant state. hasPermissions answers whether every given
 * permission is granted, while getPermissions collects the ones that are not.
 */
package com.brilalin.bizware.comm.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Permission implements Serializable
{
    private List<String> slist;

    public Permission(List<String> list)
    {
        slist = list;
    }

    public List<String> getListPermission()
    {
        return slist;
    }


    /**
     * Below Android M, permissions are granted at install time, so true is returned; a null
     * context or a null array also yields true.
     */
    public static boolean hasPermissions(Context context, String[] permissions)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)  //버전 체크
            return true;

        if (context != null && permissions != null)  //체크할 권한이 있는지 확인
        {
            for (String permission : permissions)  //허가된 권한을 체크함
            {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the denied subset in input order, e.g. [A, B] with only A granted gives [B].
     */
    public static List<String> getPermissions(Context context, String[] permissions)
    {
        List<String> list = new ArrayList<>();

        for (String permission : permissions)
        {
            if(ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                list.add(permission);
            }
        }

        return list;
    }
}
