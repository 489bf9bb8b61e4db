/*
 * Builds the request for the 0084_03 count inquiry. The constructor registers the department code,
 * user ID and institution sequence, in that order, then calls initSendMessage. Each setter puts
 * its string into the outgoing message under the id of its field.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * <pre>
 * 1.개요
 * 공통
 * </pre>
 */
public class TX_APPR_0084_03_REQ extends TxMessage
{
	/** TX NO */
	public static final String TXNO = "appr0084_03";

	/**
	 * Static indexes assigned from addField on every construction; the setters read them to find
	 * the field id.
	 */
	private static int IDX_DEPT_CD;
	private static int IDX_USER_ID;
	private static int IDX_USEFAC_SEQ_NO;

	/**
	 * 생성자
	 * 
	 * @param activity 액티비티
	 * @param cacheMode 데이터전송방식
	 * @throws Exception 예외발생
	 */
	public TX_APPR_0084_03_REQ(Activity activity, String cacheMode) throws Exception
	{
		super();
		mTxNo = TXNO;
		
		// 1. 레이아웃 정의
		mLayout = new TxRecord();
		IDX_DEPT_CD        = mLayout.addField(new TxField("DEPT_CD",         ""));
		IDX_USER_ID        = mLayout.addField(new TxField("USER_ID",         ""));
		IDX_USEFAC_SEQ_NO  = mLayout.addField(new TxField("USEFAC_SEQ_NO",  "이용기관순번"));
		
		// 2. 메시지생성
		super.initSendMessage(activity, cacheMode);
	}

	
	/**
	 * These setter names keep the uppercase field style rather than the camel case used by the
	 * sibling request classes.
	 */
	public void setDEPT_CD(String p)         throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_DEPT_CD).getId(), p);   }
	public void setUSER_ID(String p)         throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), p);   }
	public void setUSEFACSEQNO(String p)     throws JSONException, Exception { mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), p);   }
}
