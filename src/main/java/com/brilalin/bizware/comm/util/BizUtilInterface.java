/*
 * Declares an attachment-check send call and its matching result callback.
 */
package com.brilalin.bizware.comm.util;

public interface BizUtilInterface {
    
    public Boolean sendChkAttachFile(String obj);
    
    public void    recvChkAttachFile(String trcd, String actcode);
}
