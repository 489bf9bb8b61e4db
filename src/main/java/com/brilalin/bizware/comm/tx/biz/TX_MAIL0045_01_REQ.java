/*
 * Builds the outgoing mail0045_01 message, which holds one field, MAIL_REC, a list of maps. The
 * constructor registers that field before the inherited send setup runs, and setMAILREC and
 * getMAILREC move the list in and out of mSendMessage under that field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TX_MAIL0045_01_REQ extends TxMessage {
	
	public TX_MAIL0045_01_REQ( Activity activity, String key ) throws Exception {
	
        mTxNo    = TXNO;
        mLayout  = new TxRecord();
        
        IDX_MAIL_REC         = mLayout.addField( new TxField( "MAIL_REC",          "레코드"     ) );

        super.initSendMessage( activity, key );
    }

    /** 레코드*/
    public void setMAILREC( List<HashMap<String,Object>> arrayList ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_MAIL_REC ).getId(), arrayList );
    }

    public List<HashMap<String,Object>> getMAILREC() throws Exception
    {
        return (List<HashMap<String,Object>>)mSendMessage.get( mLayout.getField( IDX_MAIL_REC ).getId() );
    }

    /**
     * Static, so every new instance reassigns it from the value addField returns.
     */
    private static int IDX_MAIL_REC    ;
    public static final String TXNO = "mail0045_01";
}
