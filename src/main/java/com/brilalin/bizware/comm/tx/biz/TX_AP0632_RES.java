/*
 * Reads the reply to "AP0632". The constructor registers the total count, page number and
 * repeating-part fields before initRecvMessage, then the getters read the received data by the id
 * of each field. getRecord hands the repeating part to TX_AP0632_RES_REC1 for per-row access.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_AP0632_RES extends TxMessage
{
    /**
     * Static index slots that each construction sets again.
     */
    private static int IDX_TOTCNT          ;
    private static int IDX_PAGENUM         ;
    private static int IDX_REC             ;
    public TX_AP0632_RES( Activity activity, Object recvData, String url ) throws Exception
	{
		super();
		mTxNo = TX_AP0632_REQ.TXNO;
		mLayout = new TxRecord();
			IDX_TOTCNT = mLayout.addField( new TxField( "TOTCNT", "총건수" ) );
			IDX_PAGENUM = mLayout.addField( new TxField( "PAGENUM", "페이지번호" ) );
			IDX_REC = mLayout.addField( new TxField( "REC", "반복부" ) );
		super.initRecvMessage( activity, recvData, url );
	}
	//총건수/
	public int getTOTCNT() throws JSONException, Exception
	{
		// The total count is read through getInt, while the page number below is read as a String.
		return getInt( mLayout.getField( IDX_TOTCNT ).getId() );
	}
	//페이지번호/
	public String getPAGENUM() throws JSONException, Exception
	{
		return getString( mLayout.getField( IDX_PAGENUM ).getId() );
	}
	//반복부
	public TX_AP0632_RES_REC1 getRecord() throws JSONException, Exception
	{
		// The raw object under REC is wrapped in a new TX_AP0632_RES_REC1. mTxNo fills that
		// constructor's url parameter, so every call builds a new wrapper.
		Object obj = getRecord( mLayout.getField( IDX_REC ).getId() );
		return new TX_AP0632_RES_REC1( mActivity, obj, mTxNo );
	}
	
}
