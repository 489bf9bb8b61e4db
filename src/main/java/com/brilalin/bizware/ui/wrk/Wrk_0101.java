/*
 * Shows the user's to-do categories as tappable rows, each with a name, an item count and a
 * colored background. On creation it sends the "pers0007_03" request covering every date, and the
 * response arriving through msgTrRecv rebuilds the list from the record cursor. Tapping a row
 * whose count is nonzero puts its sequence number and name into the shared Extra_Wrk bundle and
 * opens Wrk_0103; the other buttons open Wrk_0102 and Wrk_0202. Every click clears mExOnCreate, so
 * onResume asks for the list again when the user comes back.
 */
package com.brilalin.bizware.ui.wrk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Wrk;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0007_03_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0007_03_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0007_03_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

public class Wrk_0101 extends Activity implements View.OnClickListener, BizInterface { 
	
	Extra_Wrk mExtras_Wrk;
	private ComTran mComTran;
	// **************************************************************************
	// ** onXxxx Event처리부분
	// **************************************************************************
	private Boolean mExOnCreate = false;
	// 카테고리 색상 번호(1~10)별 배경
	int mItemBGList[]={
			R.drawable.button_e02400_a
			,R.drawable.button_e02500_a
			,R.drawable.button_e02600_a
			,R.drawable.button_e02700_a
			,R.drawable.button_e02800_a
			,R.drawable.button_e02900_a
			,R.drawable.button_e03000_a
			,R.drawable.button_e03100_a
			,R.drawable.button_e06100_a
			,R.drawable.button_e06200_a
	};
	
	// **************************************************************************
	// ** 화면 초기화
	// **************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// View 및 전역변수 할당
			setContentView(R.layout.wrk_0101);
			// Set before the first request so the onResume that follows onCreate does not send the
			// same list request a second time.
			mExOnCreate = true;
			
			// 화면변수(객체) 할당
			mComTran = new ComTran(this);
			// Wraps the launching intent; its Param fields are overwritten per tapped row before
			// the bundle is forwarded, so values from an earlier tap are replaced rather than
			// merged.
			mExtras_Wrk = new Extra_Wrk(this, getIntent());
			msgTrSend("pers0007_03");
			this.findViewById(R.id.AllList_check).setOnClickListener(this);			
			this.findViewById(R.id.btn_Right).setOnClickListener(this);
			
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
		
		
	}
	@Override
	public void onResume(){
		super.onResume();

		// False only after a click has opened another screen; returning here then reloads counts
		// that may have changed there.
		if ( mExOnCreate == false ){
			//-- TR호출
			msgTrSend("pers0007_03");
		}
		
	}

	
	
	// **************************************************************************
	// ** 이벤트, STX 처리
	// **************************************************************************
	
	@Override
	public void onClick(View v) {
		mExOnCreate = false;
		try {
			switch (v.getId()) {
				case R.id.btn_Right:{
					Intent intent = new Intent(this, Wrk_0202.class);
					startActivityForResult(intent, 50202);
					break;}
				case R.id.ItemRootLayout:
				// Both the row and its check button lead here; the row's text views are searched
				// from the row layout, which is the button's direct parent.
				case R.id.ImageButton_check:{
					
					View parentView;
					if(v.getId() == R.id.ItemRootLayout){
						parentView = v;
					}else{
						parentView = (View) v.getParent();
					}

					View view = parentView;
					TextView tv_todoCatgSeqNo = (TextView)view.findViewById(R.id.tv_todoSeqNo);
					TextView tv_todoCatgSeqNm = (TextView)view.findViewById(R.id.wrkName);
					TextView wrkCnt = (TextView)view.findViewById(R.id.wrkCnt);
					int intWrkCnt = Integer.parseInt(wrkCnt.getText().toString());
					// Empty categories open nothing.
					if (intWrkCnt!=0){
						Intent intent = new Intent(this, Wrk_0103.class);
						mExtras_Wrk.Param.setWrkSeq(tv_todoCatgSeqNo.getText().toString());
						mExtras_Wrk.Param.setWrkCatgNm(tv_todoCatgSeqNm.getText().toString());
						intent.putExtras(mExtras_Wrk.getBundle());
						startActivityForResult(intent, 50103);
					}
					break;}
				case R.id.AllList_check:{
					Intent intent = new Intent(this, Wrk_0102.class);
					startActivityForResult(intent, 0);
					break;
				}
			}
		} catch ( Exception e ){
			e.printStackTrace();
		}
	}
	
	// **************************************************************************
	// ** TR 처리
	// **************************************************************************
	// -------------------------------------------------------
	// -- TR 전송, STX -> U
	// -------------------------------------------------------
	@Override
	public Boolean msgTrSend(String trNo){
		try{
			// Only this TR number is handled; any other is ignored and still reports true.
			if(trNo.equals("pers0007_03")){
				msgTrSend_TX_PERS0007_03(trNo);
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}
	// -------------------------------------------------------
	// -- TR 수신, U -> STX
	// -------------------------------------------------------
	@Override
	public void msgTrRecv(String trNo, Object result){
		try{
			if(trNo.equals("pers0007_03")){
				msgTrRecv_TX_PERS0007_03(trNo, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void msgTrNotFound(String trNo, Object recordObj) {
		
	}
	@Override
	public void msgTrError(String trNo, Object error) {
		
	}
	
	// -------------------------------------------------------
	// -- TR전송(U)
	// -------------------------------------------------------
	private void msgTrSend_TX_PERS0007_03(String trNo) throws Exception {
		TX_PERS0007_03_REQ clsREQ = new TX_PERS0007_03_REQ(this, trNo);
		clsREQ.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		clsREQ.setUSERID(BizSession.getUserID());
		// Widest eight-digit range, so no date bound narrows the categories.
		clsREQ.setSEARCHSTARTDATE("00000000");
		clsREQ.setSEARCHENDDATE("99999999");
		
		mComTran.msgTrSend(trNo, clsREQ.getSendMessage(), true, true, false);
	}
	// -------------------------------------------------------
	// -- TR수신(U)
	// -------------------------------------------------------
	private void msgTrRecv_TX_PERS0007_03(String trNo, Object result) throws Exception {
		// The record object works as a cursor: the getters read the current row and moveNext
		// advances, so every field of a row must be read before moveNext.
		TX_PERS0007_03_RES_REC1 clsRES = new TX_PERS0007_03_RES(this, result, trNo).getREC();
		
		LinearLayout ll = (LinearLayout)this.findViewById(R.id.list);
		// Cleared first so a reload on resume replaces the rows instead of appending to them.
		ll.removeAllViews();
		View item;
		for (int i=0; i<clsRES.getLength(); i++){
			item = LayoutInflater.from(this).inflate(R.layout.wrk_0101_item, null);
			TextView wrkName = (TextView)item.findViewById(R.id.wrkName);
			TextView wrkCnt = (TextView)item.findViewById(R.id.wrkCnt);
			TextView tv_todoCatgSeqNo = (TextView)item.findViewById(R.id.tv_todoSeqNo);
			
			
			wrkName.setText(clsRES.getTODO_CATE_NM());
			wrkCnt.setText(clsRES.getTODO_CNT());
			tv_todoCatgSeqNo.setText(clsRES.getTODO_CATE_SEQ_NO());
			// Inserting at i keeps the response order.
			ll.addView(item, i);
			
			// Button and row share this activity as listener; onClick tells them apart by view id.
			item.findViewById(R.id.ImageButton_check).setOnClickListener(this);
			item.setOnClickListener(this);
			
			// Characters from the seventh onward are parsed as a 1-based color number; e.g. "3"
			// there picks the third drawable. Values outside 1 to 10 overrun the array, and the
			// caller's catch then leaves the list partly built.
			int item_background_index = Integer.parseInt(clsRES.getCOLOR_CLS_NM().substring(6));
            item.setBackgroundResource(mItemBGList[item_background_index - 1]);
			
			//-- Next
			clsRES.moveNext();
		}
		
		
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
        // The returned data is not read; refreshing is left to onResume.
        if (resultCode != RESULT_OK)
        {
            return;
        }
	}
}
