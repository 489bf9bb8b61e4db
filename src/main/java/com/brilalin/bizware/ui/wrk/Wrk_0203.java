/*
 * Android screen for picking a work category. On creation it sends the pers0007_03 request through
 * ComTran, and msgTrRecv passes the reply to a handler that inflates one row per returned record
 * into the list layout. That handler also marks the row whose sequence number matches the incoming
 * catgSeq extra and colours each row from the record's colour name. Tapping a row moves the check
 * mark to it and returns its catgSeq and catgNm to the caller with RESULT_OK, then finishes.
 */
package com.brilalin.bizware.ui.wrk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0007_03_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0007_03_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0007_03_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.ArrayList;

public class Wrk_0203 extends Activity implements 
								View.OnClickListener,
								BizInterface{
	private ComTran mComTran;
	int   colorIdx   = 0;
	int   tranCnt    = 12;
	/**
	 * Row backgrounds picked by the number parsed from a record's colour name, minus one, so that
	 * number must fall between 1 and 10.
	 */
	int[] mItemBGList  = {
			R.drawable.button_e02400_a,
			R.drawable.button_e02500_a,
			R.drawable.button_e02600_a,
			R.drawable.button_e02700_a,
			R.drawable.button_e02800_a,
			R.drawable.button_e02900_a,
			R.drawable.button_e03000_a,
			R.drawable.button_e03100_a,
			R.drawable.button_e06100_a,
			R.drawable.button_e06200_a	
	};
	String mCatgSeq;				
	ArrayList<View> mLinearList = new ArrayList<View>();
	/**
	 * Child index of the checked row; it stays 0 when no record matches mCatgSeq.
	 */
	int mIdx;// 리스트 선택 Index
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{			
			setContentView(R.layout.wrk_0203);
			
			Intent intent = getIntent();
			// 선택된 업무 카테고리 일련번호
			mCatgSeq = intent.getStringExtra("catgSeq");
			
			// Must be created before msgTrSend, because the send helper uses mComTran.
			mComTran = new ComTran(this);			
			/**** 송신(TRE) ****/
			msgTrSend("pers0007_03");
			
		}catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	@Override
	public void msgTrRecv(String TrxCode, Object message) {
		try {
			if (TrxCode.equals("pers0007_03")) {
				msgTrRecv_TX_PERS0007_03(TrxCode, message);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void msgTrError(String TrxCode, Object message) {
		
	}

	@Override
	public void msgTrNotFound(String TrxCode, Object message) {
		
	}

	@Override
	public Boolean msgTrSend(String TrxCode) {
		try {
			if (TrxCode.equals("pers0007_03")) {
				msgTrSend_TX_PERS0007_03(TrxCode);
			}
			return true;
		} catch (final Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
	}
	
	

	// 카테고리 조회
	private void msgTrSend_TX_PERS0007_03(String TrxCode) throws Exception {
		TX_PERS0007_03_REQ txData = new TX_PERS0007_03_REQ(this, TrxCode);
		txData.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);//이용기관일련번호
		txData.setUSERID(BizSession.getUserID());//사용자ID
		// Start and end dates span the full eight-digit range, so the query is not narrowed by
		// date.
		txData.setSEARCHSTARTDATE("00000000");
		txData.setSEARCHENDDATE("99999999");
		mComTran.msgTrSend(TrxCode, txData.getSendMessage(), true, true,
				false);
	}
	
	/**
	 * The record object works as a cursor: its getters read the current record and moveNext
	 * advances it.
	 */
	private void msgTrRecv_TX_PERS0007_03(String TrxCode, Object message) throws Exception {
		TX_PERS0007_03_RES txData = new TX_PERS0007_03_RES(this, message, TrxCode);
		TX_PERS0007_03_RES_REC1 record =  txData.getREC();
		
		LinearLayout list = (LinearLayout)findViewById(R.id.list);
		// 선택 카테고리 표시
		for(int i = 0; i < record.getLength(); i++){
			LayoutInflater inflater = LayoutInflater.from(this);
			View linearlayout = inflater.inflate( R.layout.wrk_0203_item,null);
			TextView tvWrkName = (TextView)linearlayout.findViewById(R.id.tv_wrkName);
			TextView tvCatgSeq = (TextView)linearlayout.findViewById(R.id.tv_todoCatgSeq);
			
			tvWrkName.setText(record.getTODO_CATE_NM());
			tvCatgSeq.setText(record.getTODO_CATE_SEQ_NO());
			// List 초기화 시 선택된 업무카테고리 일련번호 처리
			if(mCatgSeq != null){
				// The check only runs when the caller passed a catgSeq; otherwise no row starts
				// checked.
				if(record.getTODO_CATE_SEQ_NO().equals(mCatgSeq)){
					ImageButton imgBtnChk = (ImageButton)linearlayout.findViewById(R.id.ImageButton_check);
					imgBtnChk.setBackgroundResource(R.drawable.e05910_a);
					mIdx = i;
				}
			}
			// List View Set
			list.addView(linearlayout, i);			
			// 색상 구하기			
			int selectColor = Integer.parseInt(record.getCOLOR_CLS_NM().substring(6));
			// The colour number is the text after the sixth character of COLOR_CLS_NM; a suffix of
			// "3" gives 3 and so mItemBGList[2].
			linearlayout.findViewById(R.id.ItemLinearLayout).setOnClickListener(this);
			linearlayout.findViewById(R.id.ItemLinearLayout).setBackgroundResource(mItemBGList[selectColor - 1]);
			
			// Without advancing, every row would show the first record.
			record.moveNext();
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.SYM:
				case R.id.ItemLinearLayout:
				case R.id.ItemRootLayout:
					Intent intent = new Intent();
					// v is the tapped row's layout, so these lookups find the widgets inside that
					// row only.
					TextView tvWrkName = (TextView)v.findViewById(R.id.tv_wrkName);
					TextView tvCatgSeq = (TextView)v.findViewById(R.id.tv_todoCatgSeq);
					ImageButton  imgBtnChk = (ImageButton)v.findViewById(R.id.ImageButton_check);
					LinearLayout list = (LinearLayout)findViewById(R.id.list);
					// 선택되어 있는 콤보 선택 해제
					list.getChildAt(mIdx).findViewById(R.id.ImageButton_check).setBackgroundResource(R.drawable.e05900_a);
					
					imgBtnChk.setBackgroundResource(R.drawable.e05910_a);
					// Add intent put extra
					intent.putExtra("catgSeq", tvCatgSeq.getText().toString());
					intent.putExtra("catgNm", tvWrkName.getText().toString());
					// The chosen category's sequence number and name go back to the launching
					// activity, which reads them as extras.
					setResult(RESULT_OK, intent);
					finish();
					break;
			} // switch
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	

}
