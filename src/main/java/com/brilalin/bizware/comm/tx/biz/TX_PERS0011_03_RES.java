/*
 * Reads the pers0011_03 response: a total count, a page value and a nested record. Each of these
 * is found through a three-field TxRecord, which is built before initRecvMessage runs. getREC
 * wraps the nested record in a new TX_PERS0011_03_RES_REC1, passing along this message's activity
 * and transaction number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_PERS0011_03_RES extends TxMessage {
    private static int IDX_INQ_TOTL_NCNT;
    private static int IDX_PGNO;
    private static int IDX_REC;

    public TX_PERS0011_03_RES( Activity activity, Object messageObj, String txNo )
            throws Exception
    {
        super();

        // Sets the transaction number that getREC later hands to each nested record it creates.
        mTxNo =  "pers0011_03";

        mLayout = new TxRecord();

        IDX_INQ_TOTL_NCNT           = mLayout.addField( new TxField( "INQ_TOTL_NCNT", "총데이터건수" ) );
        IDX_PGNO                    = mLayout.addField( new TxField( "PGNO", "총페이지건수" ) );
        IDX_REC                     = mLayout.addField( new TxField( "REC", "레코드" ) );

        super.initRecvMessage( activity, messageObj, txNo );
    }

    public String getINQTOTLNCNT( ) throws JSONException, Exception
    {
        return getString( mLayout.getField( IDX_INQ_TOTL_NCNT).getId( ) );
    }

    public String getPGNO( ) throws JSONException, Exception {
        return getString( mLayout.getField( IDX_PGNO).getId( ) );
    }

    /**
     * Each call fetches the REC entry again with getRecord and builds a fresh wrapper, so repeated
     * calls return separate objects.
     */
    public TX_PERS0011_03_RES_REC1 getREC( ) throws JSONException, Exception
    {
        Object recvJObj = getRecord( mLayout.getField( IDX_REC).getId( ) );
        TX_PERS0011_03_RES_REC1 recRec = new TX_PERS0011_03_RES_REC1( mActivity, recvJObj, mTxNo );
        return recRec;
    }
}
