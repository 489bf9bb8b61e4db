/*
 * Wraps the reply to mail0045_01. The constructor registers a single STS field and passes the
 * received obj to the inherited receive setup, after which getSTS reads that field as a string
 * through the parent's getString.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIL0045_01_RES extends TxMessage {
	
	public TX_MAIL0045_01_RES( Activity activity, Object obj, String key ) throws Exception {
	
        mTxNo    = "mail0045_01";
        mLayout  = new TxRecord();

        IDX_STS          = mLayout.addField( new TxField( "STS",           "상태"     ) );

        super.initRecvMessage( activity, obj, key );
    }

    public String getSTS() throws JSONException, Exception
    {
        return getString( mLayout.getField( IDX_STS ).getId() );
    }
    
    private static int IDX_STS ;
}
