/*
 * Builds the main0001_03 outgoing message carrying USEFAC_SEQ_NO, USER_ID, USER_PW and USER_AGENT.
 * The constructor registers the four fields and then runs the inherited send setup. Callers fill
 * the fields through the setters, and verifySendMessage reads USER_ID and USER_PW back from
 * mSendMessage to check them, so it only sees values set before it is called. Each getter casts
 * the stored object to String.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;
import com.brilalin.bizware.comm.util.BizException;
import com.brilalin.bizware.comm.util.Check;

import org.json.JSONException;

/**
 * 트랜젝션ID		: main0001_03
 * 파일명			: TX_MAIN0001_03_REQ.java
 */
public class TX_MAIN0001_03_REQ extends TxMessage {
	
	public TX_MAIN0001_03_REQ( Activity activity, String key ) throws Exception {
		
		mTxNo    = TXNO;
		mLayout  = new TxRecord();
		
		IDX_USEFAC_SEQ_NO    = mLayout.addField( new TxField( "USEFAC_SEQ_NO",    "이용기관법인순번"     ) );
		IDX_USER_ID          = mLayout.addField( new TxField( "USER_ID",          "사용자ID"             ) );
		IDX_USER_PW          = mLayout.addField( new TxField( "USER_PW",          "사용자비밀번호"        ) );
		IDX_USER_AGENT       = mLayout.addField( new TxField( "USER_AGENT",       "사용자접속유형"        ) );


		super.initSendMessage( activity, key );
	}
	
	/**
	 * Overrides the parent's verification hook. Both checks go through Check.string with the
	 * bounds 1 and 10000 and two messages: the first asks the user to enter the value, and the
	 * second reports that it is too long. The USER_ID check runs before the USER_PW check, and
	 * both read the values currently held in mSendMessage.
	 */
	@Override
	public void verifySendMessage() throws BizException,Exception {
		
		Check.string( mActivity, getUSERID(), 1, 10000, "사용자 아이디를 입력하세요.", "아이디를 20자리를 초과하였습니다." );
		Check.string( mActivity, getUSERPW(), 1, 10000, "비밀번호를 입력하세요.", "비밀번호가 8자리를 초과하였습니다." );
	}

	/** 이용기관법인순번*/
	public void setUSEFACSEQNO( String value ) throws JSONException, Exception
	{
		mSendMessage.put( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId(), value );
	}
	
	public String getUSEFACSEQNO() throws Exception
	{
		return (String)mSendMessage.get( mLayout.getField( IDX_USEFAC_SEQ_NO ).getId() );
	}
	
	/** 사용자ID*/
	public void setUSERID( String value ) throws JSONException, Exception
	{
		mSendMessage.put( mLayout.getField( IDX_USER_ID ).getId(), value );
	}
	
	public String getUSERID() throws Exception
	{
		return (String)mSendMessage.get( mLayout.getField( IDX_USER_ID ).getId() );
	}
	
	/** 사용자비밀번호*/
	public void setUSERPW( String value ) throws JSONException, Exception
	{
		mSendMessage.put( mLayout.getField( IDX_USER_PW ).getId(), value );
	}
	
	public String getUSERPW() throws Exception
	{
		return (String)mSendMessage.get( mLayout.getField( IDX_USER_PW ).getId() );
	}
	
	/** 사용자접속유형*/
	public void setUSERAGENT( String value ) throws JSONException, Exception
	{
		mSendMessage.put( mLayout.getField( IDX_USER_AGENT ).getId(), value );
	}
	
	/**
	 * Despite its name, this no-argument overload is the getter for USER_AGENT: it returns the
	 * stored value cast to String, while the one-argument form above writes it.
	 */
	public String setUSERAGENT() throws Exception
	{
		return (String)mSendMessage.get( mLayout.getField( IDX_USER_AGENT ).getId() );
	}
	
	private static int IDX_USEFAC_SEQ_NO ;
	private static int IDX_USER_ID       ;
	private static int IDX_USER_PW       ;
	private static int IDX_USER_AGENT    ;

	public static final String TXNO = "main0001_03";
}
