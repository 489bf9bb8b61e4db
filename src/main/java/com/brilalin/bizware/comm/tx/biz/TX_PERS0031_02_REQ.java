package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

//'------------------------------------------------
//' ID : pers0031_02
//'------------------------------------------------
public class TX_PERS0031_02_REQ extends TxMessage {
	/**
	 * Transaction id for this request. TX_PERS0031_02_RES writes the same text as a literal rather
	 * than reading this constant, so a change here must also be made there.
	 */
	public static final String TXNO = "pers0031_02";

	// ---------------------------------------------------------
	// 할일분류일련번호 : TODO_CATE_SEQ_NO
	// 등록일자 : REG_DATE
	// 등록시각 : REG_TIME
	// 상태 : STS
	// 중요도 : IMP_LEV
	// 업무 : OPER
	// 메모 : MEMO
	// 만기일자 : EXPIRE_DATE

	// 이용기관법인순번 : USEFAC_SEQ_NO
	// 사용자ID : USER_ID
	// 할일일련번호 : TODO_SEQ_NO

	// 제목 : SUBJ
	// ---------------------------------------------------------

	private static int IDX_USEFAC_SEQ_NO;
	/**
	 * These static slots are separate from the pers0030_02 request's slots of the same names, so
	 * the different add order here cannot disturb that class. Within this class, every instance
	 * shares them, and each construction reassigns all twelve.
	 */
	private static int IDX_USER_ID;
	private static int IDX_TODO_SEQ_NO;
	private static int IDX_TODO_CATE_SEQ_NO;
	private static int IDX_REG_DATE;
	private static int IDX_REG_TIME;
	private static int IDX_STS;
	private static int IDX_IMP_LEV;
	private static int IDX_OPER;
	private static int IDX_MEMO;
	private static int IDX_EXPIRE_DATE;
	private static int IDX_SUBJ;

	public TX_PERS0031_02_REQ(Activity activity, String process_code) throws Exception {
		mTxNo = TXNO;
		mLayout = new TxRecord();

		IDX_TODO_CATE_SEQ_NO = mLayout.addField( new TxField("TODO_CATE_SEQ_NO", "할일분류일련번호") );

		IDX_REG_DATE = mLayout.addField( new TxField("REG_DATE", "등록일자") );
		IDX_REG_TIME = mLayout.addField( new TxField("REG_TIME", "등록시각") );
		IDX_STS = mLayout.addField( new TxField("STS", "상태") );
		IDX_IMP_LEV = mLayout.addField( new TxField("IMP_LEV", "중요도") );
		IDX_OPER = mLayout.addField( new TxField("OPER", "업무") );
		IDX_MEMO = mLayout.addField( new TxField("MEMO", "메모") );
		IDX_EXPIRE_DATE = mLayout.addField( new TxField("EXPIRE_DATE", "만기일자") );

		IDX_USEFAC_SEQ_NO = mLayout.addField( new TxField("USEFAC_SEQ_NO", "이용기관법인순번") );
		IDX_USER_ID = mLayout.addField( new TxField("USER_ID", "사용자ID") );
		IDX_TODO_SEQ_NO = mLayout.addField( new TxField("TODO_SEQ_NO", "할일일련번호") );
		IDX_SUBJ = mLayout.addField( new TxField("SUBJ", "제목"));

		// Runs only after all twelve fields are registered, so it sees the complete layout.
		super.initSendMessage( activity, process_code );
	}
	/**
	 * The keys written here are the same id strings used by the pers0030_02 request, so one set of
	 * values fills either message under identical names.
	 */
	public void setTODOCATESEQNO(String todo_cate_seq_no) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId(), todo_cate_seq_no) ;
	}
	public String getTODOCATESEQNO() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_TODO_CATE_SEQ_NO).getId() ) ;
	}
	public void setREGDATE(String reg_date) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_REG_DATE).getId(), reg_date) ;
	}
	public String getREGDATE() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_REG_DATE).getId() ) ;
	}
	public void setREGTIME(String reg_time) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_REG_TIME).getId(), reg_time) ;
	}
	public String getREGTIME() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_REG_TIME).getId() ) ;
	}
	public void setSTS(String sts) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_STS).getId(), sts) ;
	}
	public String getSTS() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_STS).getId() ) ;
	}
	public void setIMPLEV(String imp_lev) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_IMP_LEV).getId(), imp_lev) ;
	}
	public String getIMPLEV() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_IMP_LEV).getId() ) ;
	}
	public void setOPER(String oper) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_OPER).getId(), oper) ;
	}
	public String getOPER() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_OPER).getId() ) ;
	}
	public void setMEMO(String memo) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_MEMO).getId(), memo) ;
	}
	public String getMEMO() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_MEMO).getId() ) ;
	}
	/**
	 * Like the other date setter, this stores the text as given, with no format check.
	 */
	public void setEXPIREDATE(String expireDate) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_EXPIRE_DATE).getId(), expireDate) ;
	}
	public String getEXPIREDATE() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_EXPIRE_DATE).getId() ) ;
	}

	public void setUSEFACSEQNO(String usefac_seq_no) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_USEFAC_SEQ_NO).getId(), usefac_seq_no) ;
	}
	public String getUSEFACSEQNO() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_USEFAC_SEQ_NO).getId() ) ;
	}
	public void setUSERID(String user_id) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_USER_ID).getId(), user_id) ;
	}
	public String getUSERID() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_USER_ID).getId() ) ;
	}
	public void setTODOSEQNO(String todo_seq_no) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_TODO_SEQ_NO).getId(), todo_seq_no) ;
	}
	public String getTODOSEQNO() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_TODO_SEQ_NO).getId() ) ;
	}
	public void setSUBJ(String subj) throws JSONException, Exception {
		this.mSendMessage.put( mLayout.getField(IDX_SUBJ).getId(), subj) ;
	}
	public String getSUBJ() throws Exception {
		return (String) this.mSendMessage.get( mLayout.getField(IDX_SUBJ).getId() ) ;
	}
}
