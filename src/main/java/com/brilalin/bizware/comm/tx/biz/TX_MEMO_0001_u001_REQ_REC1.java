/*
 * Builds the outgoing request for transaction memo_0001_u001, which carries one field, ATTFILE_CD.
 * The constructor registers that field and calls initSendMessage, and setATTFILECD then writes the
 * value under the field's id.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_MEMO_0001_u001_REQ_REC1 extends TxMessage
{
	public TX_MEMO_0001_u001_REQ_REC1(Activity c, String proc)
		throws Exception
	{
		mTxNo = "memo_0001_u001";
		mLayout = new TxRecord();
		IDX_ATTFILE_CD = mLayout.addField(new TxField("ATTFILE_CD", "첨부파일순번"));
		this.initSendMessage(c, proc);
	}
	public void setATTFILECD(String value)
		throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_ATTFILE_CD).getId(), value);
	}
	private static int IDX_ATTFILE_CD;
}
