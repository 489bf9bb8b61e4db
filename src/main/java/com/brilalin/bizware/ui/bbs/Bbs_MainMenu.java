/*
 * Builds the board menu: onCreate sends the "base0126_02" request, and when the reply reaches
 * msgTrRecv the layout is filled from it. The reply has two levels: each top-level record becomes
 * a menu block with a header, and the nested records inside it become clickable sub rows, both
 * read with moveNext cursors. Each sub row keeps its board id and name in text views. onClick
 * reads them back, stores them in the shared Extra_Bbs object, and starts Bbs_0101 with its
 * bundle.
 */
package com.brilalin.bizware.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Bbs;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_AP0627_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0627_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0627_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_AP0627_RES_REC1_REC2;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

import java.util.ArrayList;

import org.json.JSONException;

/********************************************************************
 * 기    능 : 게시판 메인메뉴
********************************************************************/
public class Bbs_MainMenu extends Activity implements View.OnClickListener, BizInterface {

	private  ComTran     mComTran    = null;
	Extra_Bbs            mExtras_Bbs = null;
	/**
	 * Holds each inflated top-level menu view; the build loop reaches the current one by its
	 * counter i.
	 */
	ArrayList<View> mLinearList = new ArrayList<View>();
	
	//-------------------------------------------------------------------------
	// 인터페이스별 선언
	//-------------------------------------------------------------------------
    protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		try {
 		       
	 		// 화면구성
	 		setContentView(R.layout.bbs_main_menu);
	 		
 			// 인터페이스 생성
       		mComTran    = new ComTran(this);
			// Wraps the launching intent; onClick later adds the board id and name to this same
			// object before forwarding its bundle.
			mExtras_Bbs = new Extra_Bbs(this, getIntent());
			
			BizTitleBar biztitle = (BizTitleBar)findViewById(R.id.BizTitleBar);
			biztitle.getTtitleObj().setText("게시판");
		
			//-------------------------------------------------------------------------
	   		// 게시판 메뉴 조회
	   		//-------------------------------------------------------------------------			
 			msgTrSend("base0126_02");

 		} catch(Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
	}
	
	//-------------------------------------------------------------------------
	// 이벤트를 처리한다
	//-------------------------------------------------------------------------
	public void onClick(View v) {

		try {

			switch(v.getId()) {

			// Reads the values written into the tapped row when it was built, so the list and the
			// next screen agree.
			case R.id.bbs_sub_item:
				TextView    getSubMenuName  = (TextView)  v.findViewById(R.id.tv_subMenuName);
				TextView    getBoadId  = (TextView)  v.findViewById(R.id.tv_subBoadId);
				
				Intent i = new Intent(this, Bbs_0101.class);
				mExtras_Bbs.Param.setBoadId (getBoadId.getText().toString());
				mExtras_Bbs.Param.setBbsName(getSubMenuName.getText().toString());
				// The bundle carries whatever came with this screen's intent plus the two values
				// just set.
				i.putExtras(mExtras_Bbs.getBundle());
				startActivity(i);
				
				break;
			}

		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}

	}

	//-------------------------------------------------------------------------
	// 전문을 송신한다.
	//-------------------------------------------------------------------------
	public Boolean msgTrSend(String trcode) {

		try {
			
			if(trcode.equals("base0126_02")){
				msgTrSend_TX_AP0627(trcode);
			}
				
		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}

		// true is returned even when the code matched nothing.
		return true;
	}
	
	//-------------------------------------------------------------------------
	// 전문을 수신한다.
	//-------------------------------------------------------------------------
	public void msgTrRecv(String trcode, Object data) {

		try {

			if(trcode.equals("base0126_02")){
				msgTrRecv_TX_AP0627(trcode, data);
			}
		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}

	}

	//-------------------------------------------------------------------------
	// 전문 응답을 받은 경우 (ERROR)
	//-------------------------------------------------------------------------
	public void msgTrError(String trcode, Object data) throws Exception {
	
	}

	//-------------------------------------------------------------------------
	// 전문 응답을 받은 경우 (Server json not found)
	//-------------------------------------------------------------------------
	public void msgTrNotFound(String trcode, Object data) {
	
	}
	
		
	//-------------------------------------------------------------------------
	// 그 외 관련 함수
	//-------------------------------------------------------------------------
	//게시판 메뉴 조회
	private void msgTrSend_TX_AP0627(String trcode) throws Exception {

		TX_AP0627_REQ    txAP0627_REQ; 

		txAP0627_REQ = new TX_AP0627_REQ(this, trcode);
		// The request carries the facility number and the saved user id, both from BizPref.
		txAP0627_REQ.setUSEFACSEQNO (BizPref.getUsefacSeqNo(this));
		txAP0627_REQ.setUSERID(BizPref.getSaveId(this)); 
		mComTran.msgTrSend(trcode, txAP0627_REQ.getSendMessage(), true);
	}

	private void msgTrRecv_TX_AP0627(String trcode, Object data) throws JSONException, Exception {

		TX_AP0627_RES    txAP0627_RES;

		txAP0627_RES = new TX_AP0627_RES(this, data, trcode);
		TX_AP0627_RES_REC1 txAP0627_RES_REC1 = txAP0627_RES.getRecord();
		
		// An empty record set returns before removeAllViews, so any menu already drawn stays in
		// place.
		if(txAP0627_RES_REC1.getLength() <= 0)
		{
			return;
		}
		
		txAP0627_RES_REC1.getRecord();
		
		// The outer loop count comes from the reply's NCNT value, not from the record length
		// checked above.
		int nCnt = txAP0627_RES.getNCNT();
		
		LinearLayout ll_MenuList = (LinearLayout)findViewById(R.id.ll_MenuList);
		
		// Clears the container so a rebuild does not add to the old rows.
		ll_MenuList.removeAllViews();
		
		for(int i = 0; i < nCnt; i++){
			mLinearList.add(LayoutInflater.from(this).inflate(R.layout.bbs_main_menu_item, null));
			
			((TextView) mLinearList.get(i).findViewById(R.id.tv_menuName)).setText(txAP0627_RES_REC1.getMENU_HAN_NAME());
			
			// Each top record gives its own sub-row count and nested cursor, read while the outer
			// cursor still points at it.
			int nCntSub = txAP0627_RES_REC1.getCNT();
			TX_AP0627_RES_REC1_REC2 txAP0627_RES_REC1_REC2 = txAP0627_RES_REC1.getRecord();
			LinearLayout ll_SubList = (LinearLayout)mLinearList.get(i).findViewById(R.id.ll_SubList);
			// With a count of zero, the loop does not run and the sub list keeps the visibility
			// set in its layout.
			for(int j = 0; j < nCntSub; j++)
			{
				(ll_SubList).setVisibility(View.VISIBLE);
				
				View subView = LayoutInflater.from(this).inflate(R.layout.bbs_sub_item, null);				

				TextView    getSubMenuName  = (TextView)  subView.findViewById(R.id.tv_subMenuName);
				TextView    getBoadId  = (TextView)  subView.findViewById(R.id.tv_subBoadId);
				ImageView    getLine  = (ImageView)  subView.findViewById(R.id.iv_line);
				
				getSubMenuName.setText(txAP0627_RES_REC1_REC2.getMENUHANNAME());
				getBoadId.setText(txAP0627_RES_REC1_REC2.getBOADID());
				
				// 마지막 항목은 구분선을 숨긴다
				if(j == nCntSub - 1){
					getLine.setVisibility(View.GONE);
				}
				
				// Sub-row clicks go to onClick, which chooses the action by the view id.
				subView.setOnClickListener(this);
				ll_SubList.addView(subView);
				
				// Moves the nested cursor forward; without this call every sub row would show the
				// first record.
				txAP0627_RES_REC1_REC2.moveNext();
			}
			
			ll_MenuList.addView(mLinearList.get(i));
			// Moves to the next top-level record before the next pass reads its name and sub list.
			txAP0627_RES_REC1.moveNext();
		}
	}

	

}
