/*
 * Callback contract for the permission popup's two buttons: open settings or close.
 */
package com.brilalin.bizware.comm.permission;

public interface OnPopupWindowListener
{
    public void onPopupPressed();
    public void onPopupClose();
}
