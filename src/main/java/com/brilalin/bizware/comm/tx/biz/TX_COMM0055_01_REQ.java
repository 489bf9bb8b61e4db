/*
 * Builds the comm0055_01 request, which carries a device's push settings. Its fields are
 * organisation and user ids, three yes/no push flags for mail, approval and schedule, app and push
 * ids, model name, OS version, a remark, a revoke flag and a device id. The constructor registers
 * these twelve fields in order, records each returned position in a static index, and hands the
 * activity and pushId to initSendMessage. Each setter puts a string into mSendMessage under its
 * field's id, and each getter casts the stored value back to String. No setter checks or defaults
 * its value.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COMM0055_01_REQ extends TxMessage
{
	public static final String	TXNO	= "comm0055_01";

	private static int	IDX_USEFAC_SEQ_NO;
	private static int	IDX_USER_ID;
	/**
	 * The identifier spells MAIl with a lower-case l, while the field id it maps to is
	 * PUSH_MAIL_USE_YN; the setter and getter names carry the same spelling.
	 */
	private static int	IDX_PUSH_MAIl_USE_YN;
	private static int	IDX_PUSH_APPR_USE_YN;
	private static int	IDX_PUSH_SCH_USE_YN;
	private static int	IDX_APP_ID;
	private static int	IDX_PUSH_ID;
	private static int	IDX_MODEL_NM;
	private static int	IDX_OS_VER;
	private static int	IDX_REMARK;
	private static int	IDX_REVOKE_YN;
	private static int	IDX_DEVICE_ID;

	/**
	 * pushId goes only to initSendMessage. The constructor does not put it into the PUSH_ID field;
	 * setPUSHID does that.
	 */
	public TX_COMM0055_01_REQ(Activity activity, String pushId) throws Exception
	{
		mTxNo = TXNO;

		mLayout = new TxRecord();
		IDX_USEFAC_SEQ_NO = mLayout.addField(new TxField("USEFAC_SEQ_NO",	"이용기관법인순번"));
		IDX_USER_ID = mLayout.addField(new TxField("USER_ID",	"사용자ID"));
		IDX_PUSH_MAIl_USE_YN = mLayout.addField(new TxField("PUSH_MAIL_USE_YN",	"메일PUSH사용여부"));
		IDX_PUSH_APPR_USE_YN = mLayout.addField(new TxField("PUSH_APPR_USE_YN",	"전자결재PUSH사용여부"));
		IDX_PUSH_SCH_USE_YN = mLayout.addField(new TxField("PUSH_SCH_USE_YN",	"공유일정PUSH사용여부"));
		IDX_APP_ID = mLayout.addField(new TxField("APP_ID",	"APP ID"));
		IDX_PUSH_ID = mLayout.addField(new TxField("PUSH_ID",	"PUSH ID"));
		IDX_MODEL_NM = mLayout.addField(new TxField("MODEL_NM",	"모델명"));
		IDX_OS_VER = mLayout.addField(new TxField("OS_VER",	"OS버젼"));
		IDX_REMARK = mLayout.addField(new TxField("REMARK",	"REMARK"));
		// REVOKE_YN is a yes/no flag like the push flags, and its value is passed through as the
		// caller's string without checking.
		IDX_REVOKE_YN = mLayout.addField(new TxField("REVOKE_YN",	"폐기여부"));
		IDX_DEVICE_ID = mLayout.addField(new TxField("DEVICE_ID",	"디바이스ID"));

		// Called only after all twelve fields are registered and mTxNo is set.
		super.initSendMessage(activity, pushId);
	}

	public void setUSEFACSEQNO(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), str);
	}

	public String getUSEFACSEQNO() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_USEFAC_SEQ_NO).getId());
	}

	public void setUSERID(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), str);
	}

	public String getUSERID() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_USER_ID).getId());
	}

	/**
	 * Flags are plain strings, and this class does not limit them to any set of values, so the
	 * caller chooses the exact text that is sent.
	 */
	public void setPUSHMAIlUSEYN(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_PUSH_MAIl_USE_YN).getId(), str);
	}

	public String getPUSHMAIlUSEYN() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_PUSH_MAIl_USE_YN).getId());
	}

	public void setPUSHAPPRUSEYN(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_PUSH_APPR_USE_YN).getId(), str);
	}

	public String getPUSHAPPRUSEYN() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_PUSH_APPR_USE_YN).getId());
	}

	public void setPUSHSCHUSEYN(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_PUSH_SCH_USE_YN).getId(), str);
	}

	public String getPUSHSCHUSEYN() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_PUSH_SCH_USE_YN).getId());
	}

	public void setAPPID(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_APP_ID).getId(), str);
	}

	public String getAPPID() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_APP_ID).getId());
	}

	public void setPUSHID(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_PUSH_ID).getId(), str);
	}

	public String getPUSHID() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_PUSH_ID).getId());
	}

	public void setMODELNM(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_MODEL_NM).getId(), str);
	}

	public String getMODELNM() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_MODEL_NM).getId());
	}

	public void setOSVER(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_OS_VER).getId(), str);
	}

	public String getOSVER() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_OS_VER).getId());
	}

	public void setREMARK(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_REMARK).getId(), str);
	}

	public String getREMARK() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_REMARK).getId());
	}

	public void setREVOKEYN(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_REVOKE_YN).getId(), str);
	}

	public String getREVOKEYN() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_REVOKE_YN).getId());
	}

	public void setDEVICEID(String str) throws JSONException, Exception
	{
		mSendMessage.put(mLayout.getField(IDX_DEVICE_ID).getId(), str);
	}

	public String getDEVICEID() throws Exception
	{
		return (String) mSendMessage.get(mLayout.getField(IDX_DEVICE_ID).getId());
	}

}
