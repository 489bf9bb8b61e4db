/*
 * Gives typed, named access to many keyed values held by the Extras base class: box and message
 * identifiers, sender and recipient strings, subject and body, attachment lists, counts and
 * several workflow identifiers. Each value is reached through the Param inner object, whose setter
 * and getter for a field call the inherited Extras methods with the same private key constant, so
 * the getter reads back what its setter wrote. Strings, ints and string lists go through
 * setString, setInt and setList, and each must be read with the getter of the matching type.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

import java.util.ArrayList;

public class Extra_Mail extends Extras
{
	//	Param 변수 
	private static final String TAB_CODE = "TAB_CODE";
	private static final String BOX_ID = "BOX_ID";
	/**
	 * UID_LIST and SEND_SEQ_NO_LIST hold whole lists written through setList rather than
	 * setString, so they must be read with the list getters below.
	 */
	private static final String UID_LIST = "UID_LIST";
	private static final String SEND_SEQ_NO_LIST = "SEND_SEQ_NO_LIST";
	private static final String UID = "UID";
	private static final String IMG_TOTAL_CNT = "IMG_TOTAL_CNT";
	private static final String DOC_ID = "DOC_ID";
	private static final String FILE_NAME_LIST = "FILE_NAME_LIST";
	private static final String FILE_SIZE_LIST = "FILE_SIZE_LIST";
	private static final String FILE_DOCID_LIST = "FILE_DOCID_LIST";
	private static final String REPLY_TYPE = "REPLY_TYPE";
	private static final String SUBJECT = "SUBJECT";
	private static final String CONTEXT = "CONTEXT";
	private static final String CC = "CC";
	private static final String HDDN_CC = "HDDN_CC";	//	숨은참조
	private static final String FILE_YN = "FILE_YN";
	private static final String RECVTIME = "RECVTIME";
	private static final String FROM_EMAIL = "FROM_EMAIL";
	private static final String PREV_ACTI = "PREV_ACTI";
	private static final String OUTER_MAILYN = "OUTER_MAILYN";
	private static final String OUTER_MAIL_SNDR_ADDR = "OUTER_MAIL_SNDR_ADDR";
	private static final String OUTER_MAIL_RCVR_ADDR = "OUTER_MAIL_RCVR_ADDR";
	private static final String LAST_SEARCH_CNT = "LAST_SEARCH_CNT";
	private static final String MAIL_SEQ = "MAIL_SEQ";
	private static final String MAIL_TOTAL_CNT = "MAIL_TOTAL_CNT";
	private static final String RCV_DAY_TIME = "RCV_DAY_TIME";
	private static final String FROM_NAME = "FROM_NAME";
	private static final String TO = "TO";
	private static final String MAIL_SEQ_TITLE = "MAIL_SEQ_TITLE";
	private static final String USEFAC_SEQ_NO = "USEFAC_SEQ_NO";
	private static final String SENDIENCE_SEQ_NO = "SENDIENCE_SEQ_NO";

	private static final String SEARCH_HINT = "SEARCH_HINT";

	/**
	 * These five workflow identifiers are plain strings, stored and read the same way as the mail
	 * fields, with no rule attached to them in this class.
	 */
	private static final String PIID = "PIID";
	private static final String WIID = "WIID";
	private static final String PFID = "PFID";
	private static final String FIID = "FIID";
	private static final String FMPF = "FMPF";
	
	private static final String MODIFY_GBN = "MODIFY_GBN";	//	현재 동작할 폼의 화면 구현 구분 값 
	/**
	 * Public and static, so a single value is shared by every Extra_Mail and every caller; it is a
	 * plain field and is never passed to setString, unlike the MODIFY_GBN key above.
	 */
	public static String MODIFY_GBN_VALUE = "";	//	수정, 답장
	private static final String MODIFY_RESULT = "MODIFY_RESULT";	//	화면표시 수정구분
	private static final String NSIZE = "NSIZE";	//	저장용 이미지의 크기
	
	private static final String RECEIVEGUBUN = "RECEIVEGUBUN";	//	수신구분
	private static final String RECEIVEMAILGUBUN = "RECEIVEMAILGUBUN";
	private static final String ADDR_BOOK_DATA = "ADDR_BOOK_DATA";	//	수신자 관리용
	/**
	 * Inner instance whose calls land on this object's inherited methods; as a field initializer
	 * it is created only after the Extras constructor returns, so Param is still null while that
	 * constructor runs.
	 */
	public _Param Param = new _Param();
	
	/**
	 * The two constructors below differ from this one only in also passing an Intent or a Bundle
	 * on to Extras.
	 */
	public Extra_Mail( Activity activity )
	{
		super( activity );
	}
	public Extra_Mail( Activity activity , Intent data )
	{
		super( activity , data );
	}
	public Extra_Mail( Activity activity , Bundle data )
	{
		super( activity , data );
	}
	
	/*
	 *	Request Area
	 */
	public class _Param
	{
		/**
		 * setRecvTime and setRcvDayTime use distinct keys, RECVTIME and RCV_DAY_TIME, so a value
		 * set through one is not visible through the other.
		 */
		public void setRecvTime( String Value ){ setString( RECVTIME , Value );}
		public String getRecvTime(){ return getString(RECVTIME);}
		
		
		/**
		 * The tab code is kept as an int via setInt, unlike most keys here, so it must be read
		 * with getTabCd and not with a string getter.
		 */
		public void setTabCd( int Value ){ setInt( TAB_CODE , Value ); }
		public int getTabCd(){ return getInt( TAB_CODE ); }
		
		//BOX_ID
		public void setBoxId( String Value ){ setString( BOX_ID , Value); }
		public String getBoxId(){ return getString(BOX_ID);}
		
		//UID_LIST
		public void setUidList( ArrayList<String> value ){ setList( UID_LIST , value); }
		public ArrayList<String> getUidList(){ return getList( UID_LIST); }
		
		//SEND_SEQ_NO_LIST
		public void setSendSeqNoList( ArrayList<String> value ){ setList( SEND_SEQ_NO_LIST , value); }
		public ArrayList<String> getSendSeqNoList(){ return getList( SEND_SEQ_NO_LIST); }
		
		//UID
		public void setUid( String Value ){ setString( UID , Value); }
		public String getUid(){ return getString(UID);}
		
		//FILE_YN
		public void setFileYn( String Value ){ setString( FILE_YN , Value); }
		public String getFileYn(){ return getString(FILE_YN);}
		
		//OUTER_MAILYN
		public void setOuterMailYN( String Value ){ setString( OUTER_MAILYN , Value); }
		public String getOuterMailYN(){ return getString(OUTER_MAILYN);}
		//OUTER_MAIL_SNDR_ADDR
		public void setOuterMailSndrAddr( String Value ){ setString( OUTER_MAIL_SNDR_ADDR , Value); }
		public String getOuterMailSndrAddr(){ return getString(OUTER_MAIL_SNDR_ADDR);}
		//OUTER_MAIL_RCVR_ADDR
		public void setOuterMailRcvrAddr( String Value ){ setString( OUTER_MAIL_RCVR_ADDR , Value); }
		public String getOuterMailRcvrAddr(){ return getString(OUTER_MAIL_RCVR_ADDR);}
		//LAST_SEARCH_CNT
		public void setLastSearchCnt( int Value ){ setInt( LAST_SEARCH_CNT , Value); }
		/**
		 * LAST_SEARCH_CNT is an int, but MAIL_TOTAL_CNT below is a string, so a caller comparing
		 * the two must parse the total first, e.g. "20" to 20.
		 */
		public int getLastSearchCnt(){ return getInt(LAST_SEARCH_CNT);}
		//MAIL_SEQ
		public void setMailSeq( String Value ){ setString( MAIL_SEQ , Value); }
		public String getMailSeq(){ return getString(MAIL_SEQ);}
		//MAIL_TOTAL_CNT
		public void setMailTotalCnt( String Value ){ setString( MAIL_TOTAL_CNT , Value); }
		public String getMailTotalCnt(){ return getString(MAIL_TOTAL_CNT);}
		//PREV_ACTI
		public void setPrevActi( String Value ){ setString( PREV_ACTI , Value); }
		public String getPrevActi(){ return getString(PREV_ACTI);}
		//RCV_DAY_TIME
		public void setRcvDayTime( String Value ){ setString( RCV_DAY_TIME , Value); }
		public String getRcvDayTime(){ return getString(RCV_DAY_TIME);}
		//USEFAC_SEQ_NO
		public void setUsefacSeqNo( String Value ){ setString( USEFAC_SEQ_NO , Value); }
		public String getUsefacSeqNo(){ return getString(USEFAC_SEQ_NO);}
		
		/**
		 * Stored under SENDIENCE_SEQ_NO, a key separate from SEND_SEQ_NO_LIST, so the single value
		 * and the list are not kept in step.
		 */
		public void setSendienceSeqNo( String Value ){ setString( SENDIENCE_SEQ_NO , Value); }
		public String getSendienceSeqNo(){ return getString(SENDIENCE_SEQ_NO);}
		
		//MAIL_SEQ_TITLE
		public void setSeqTitle( String Value ){ setString( MAIL_SEQ_TITLE , Value); }
		public String getSeqTitle(){ return getString(MAIL_SEQ_TITLE);}
				
		//FROM_NAME
		public void setFromName( String Value ){ setString( FROM_NAME , Value); }
		public String getFromName(){ return getString(FROM_NAME);}
				
		//FROM_EMAIL
		public void setFromEmail( String Value ){ setString( FROM_EMAIL , Value); }
		public String getFromEmail(){ return getString(FROM_EMAIL);}
		
		//TO
		public void setTo( String Value ){ setString( TO , Value); }
		public String getTo(){ return getString(TO);}
		
		//CC
		public void setCc( String Value ){ setString( CC , Value); }
		public String getCc(){ return getString(CC);}
		
		//HDDN_CC
		public void setHddnCc( String Value ){ setString( HDDN_CC , Value); }
		public String getHddnCc(){ return getString(HDDN_CC);}
		
		//SUBJECT
		public void setSubject( String Value ){ setString( SUBJECT , Value); }
		public String getSubject(){ return getString(SUBJECT);}
		
		//CONTEXT
		public void setContext( String Value ){ setString( CONTEXT , Value); }
		public String getContext(){ return getString(CONTEXT);}
		
		//REPLY_TYPE
		public void setReplyType( String Value ){ setString( REPLY_TYPE , Value); }
		public String getReplyType(){ return getString(REPLY_TYPE);}
		
		//FILE_NAME_LIST
		public void setFileNameList( ArrayList<String> value ){ setList( FILE_NAME_LIST , value); }
		/**
		 * FILE_NAME_LIST, FILE_SIZE_LIST and FILE_DOCID_LIST are three independent keys and
		 * nothing here checks that they have equal length, so a reader pairing them by index, such
		 * as name 0 with size 0 and doc id 0, relies on the writer keeping them aligned; sizes are
		 * strings, not numbers.
		 */
		public ArrayList<String> getFileNameList( ){ return getList( FILE_NAME_LIST ); }
		
		//FILE_SIZE_LIST
		public void setFileSizeList( ArrayList<String> value ){ setList( FILE_SIZE_LIST , value); }
		public ArrayList<String> getFileSizeList(){ return getList( FILE_SIZE_LIST); }
		
		//FILE_DOCID_LIST
		public void setFileDocidList( ArrayList<String> value ){ setList( FILE_DOCID_LIST , value); }
		public ArrayList<String> getFileDocidList( ){ return getList( FILE_DOCID_LIST ); }
		
		//	검색힌트
		public void setSearchHint( String Value ){ setString( SEARCH_HINT , Value ); }
		public String getSearchHint(){ return getString( SEARCH_HINT ); }
		
		public void setDocId( String Value ){ setString( DOC_ID , Value ); }
		public String getDocId(){ return getString( DOC_ID ); }
		
		//	IMG_TOTAL_CNT
		public void setImgTotalCnt( String Value ){ setString( IMG_TOTAL_CNT , Value ); }
		/**
		 * The image count is stored as a string, so a caller needing a number must parse it
		 * itself, e.g. "3" to 3.
		 */
		public String getImgTotalCnt(){ return getString( IMG_TOTAL_CNT ); }
		
		//	MODIFY_GBN
		public void setModifyGbn( String Value ){ setString( MODIFY_GBN , Value ); }
		/**
		 * MODIFY_GBN is stored with this instance through setString, separately from the static
		 * MODIFY_GBN_VALUE field, so setting one does not change the other.
		 */
		public String getModifyGbn(){ return getString( MODIFY_GBN ); }
		
		//	MODIFY_RESULT
		public void setModifyResult( String Value ){ setString( MODIFY_RESULT , Value ); }
		public String getModifyResult(){ return getString( MODIFY_RESULT ); }
		
		//	NSIZE
		public void setNsize( String Value ){ setString( NSIZE , Value ); }
		/**
		 * The saved image size is also a string, so any numeric use needs parsing by the caller.
		 */
		public String getNsize(){ return getString( NSIZE ); }
		
		//	PIID
		public void setPiId( String Value ){ setString( PIID , Value ); }
		public String getPiId(){ return getString( PIID ); }
		//	WIID
		public void setWiId( String Value ){ setString( WIID , Value ); }
		public String getWiId(){ return getString( WIID ); }
		//	PFID
		public void setPfId( String Value ){ setString( PFID , Value ); }
		public String getPfId(){ return getString( PFID ); }
		//	FIID
		public void setFiId( String Value ){ setString( FIID , Value ); }
		public String getFiId(){ return getString( FIID ); }
		//	FMPF
		public void setFmpf( String Value ){ setString( FMPF , Value ); }
		public String getFmpf(){ return getString( FMPF ); }
		
		//	RECEIVEGUBUN
		public void setReceiveGubun( String Value ){ setString( RECEIVEGUBUN , Value ); }
		public String getReceiveGubun(){ return getString( RECEIVEGUBUN ); }
		
		public void setReceiveMailGubun( String Value ){ setString( RECEIVEMAILGUBUN , Value ); }
		/**
		 * RECEIVEMAILGUBUN is a key of its own, so getReceiveGubun and getReceiveMailGubun return
		 * independent values.
		 */
		public String getReceiveMailGubun(){ return getString( RECEIVEMAILGUBUN ); }
		
		public void setAddrBookDataList( ArrayList<String> value ){ setList( ADDR_BOOK_DATA , value); }
		/**
		 * The key is ADDR_BOOK_DATA, with no LIST suffix unlike the method names, so code reading
		 * the extras by raw key must use that exact string.
		 */
		public ArrayList<String> getAddrBookDataList( ){ return getList( ADDR_BOOK_DATA ); }
	}

}
