/*
 * Builds an outgoing message tagged mail0045_01 with six string fields. The constructor registers
 * USEFAC_SEQ_NO, MAIL_SEQ_NO, SENDIENCE_SEQ_NO, MAILBOX_SEQ_NO, MAILBOX_KIND and USER_ID in that
 * order, then runs the inherited send setup. Each setter writes one value into mSendMessage under
 * its field's id. There are no getters here, so values can only be read back through the parent's
 * mSendMessage.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MAIL0045_01_REQ_REC1 extends TxMessage {

	public TX_MAIL0045_01_REQ_REC1( Activity activity, String key ) throws Exception {

        // Same transaction code as TX_MAIL0045_01_REQ, written as a literal rather than through
        // that class's TXNO constant.
        mTxNo    = "mail0045_01";
        mLayout  = new TxRecord();

        IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField( "USEFAC_SEQ_NO",          "이용기관법인순번"     ) );
        IDX_MAIL_SEQ_NO = mLayout.addField( new TxField( "MAIL_SEQ_NO",          "편지함일련번호"     ) );
        IDX_SENDIENCE_SEQ_NO = mLayout.addField( new TxField( "SENDIENCE_SEQ_NO",          "송수신자일련번호"     ) );
        // MAILBOX_SEQ_NO carries the same Korean label as MAIL_SEQ_NO; only the id string tells
        // the two fields apart.
        IDX_MAILBOX_SEQ_NO = mLayout.addField( new TxField( "MAILBOX_SEQ_NO",          "편지함일련번호"     ) );
        IDX_MAILBOX_KIND = mLayout.addField( new TxField( "MAILBOX_KIND",          "편지함종류"     ) );
        IDX_USER_ID = mLayout.addField( new TxField( "USER_ID",          "사용자ID"     ) );

        super.initSendMessage( activity, key );
    }
	

    public void setUSEFACSEQNO( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId(), value );
    }

    public void setMAILSEQNO( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_MAIL_SEQ_NO ).getId(), value );
    }

    public void setSENDIENCESEQNO( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_SENDIENCE_SEQ_NO ).getId(), value );
    }

    public void setMAILBOXSEQNO( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_MAILBOX_SEQ_NO ).getId(), value );
    }

    public void setMAILBOXKIND( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_MAILBOX_KIND ).getId(), value );
    }

    public void setUSERID( String value ) throws JSONException, Exception
    {
        mSendMessage.put( mLayout.getField( IDX_USER_ID ).getId(), value );
    }


    
    /**
     * Static indexes: each constructor call overwrites all six, and every setter relies on a
     * constructor having stored them first.
     */
    private static int IDX_USEFAC_SEQ_NO   ;
    private static int IDX_MAIL_SEQ_NO   ;
    private static int IDX_SENDIENCE_SEQ_NO   ;
    private static int IDX_MAILBOX_SEQ_NO   ;
    private static int IDX_MAILBOX_KIND   ;
    private static int IDX_USER_ID   ;
}
