/*
 * Shows the list of memo categories. On create, and again after either child screen returns, it
 * sends the memo_0002_l001 request through ComTranNew, whose reply arrives in msgTrRecv and
 * rebuilds every row from the response records. Each row stores its category code and name in text
 * views, and onClick reads them back to open Memo_0102 for that category. The uncategorised entry
 * opens Memo_0102 with an empty code and name instead. The password flag from the latest response
 * is kept in mMemoPwYn and forwarded to every screen this one opens, so it stays null until the
 * first reply arrives.
 */
package com.brilalin.bizware.ui.memo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Memo;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTranNew;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0002_l001_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0002_l001_RES;
import com.brilalin.bizware.comm.tx.biz.TX_MEMO_0002_l001_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;

import java.util.Arrays;
import java.util.List;

public class Memo_0101 extends Activity implements View.OnClickListener, View.OnTouchListener, BizInterface {
	private ComTranNew mComTran;
	/**
	 * Replaced on every reply. Because it is static, the latest response is reachable without an
	 * instance of this activity.
	 */
	public static TX_MEMO_0002_l001_RES mResMsg;
	String mMemoCateCd;
	String mMemoCateNm;
	/**
	 * Set only from the response's password-use flag and passed on unchanged as the memoPwYn
	 * extra.
	 */
	String mMemoPwYn;
	Extra_Memo mExtras_Memo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.memo_0101);
			mComTran = new ComTranNew(this);
			
			findViewById(R.id.AllList_check).setOnClickListener(this);
			findViewById(R.id.ll_btn).setOnClickListener(this);
			// Returns false from onTouch, so the background swap runs alongside the click listener
			// set above rather than replacing it.
			findViewById(R.id.ll_btn).setOnTouchListener(this);
			
			BizTitleBar bizTitleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);
			bizTitleBar.findViewById(R.id.btn_Right).setOnClickListener(this);
			
			// The list starts empty and is filled only when msgTrRecv gets the reply.
			msgTrSend("memo_0002_l001");
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_Right:
				
				Intent intent01 = new Intent(this, Memo_0202.class);
				// Empty code and name start a new memo with no category chosen.
				intent01.putExtra("memoCateCd", "");
				intent01.putExtra("memoCateNm", "");
				intent01.putExtra("memoPwYn", mMemoPwYn);
				startActivityForResult(intent01, 90202);
				
				break;
				
			case R.id.ll_btn:
			case R.id.AllList_check:
				
				// 미분류 부분 선택 시 미분류 카테고리값을 Null 처리 ("")
				Intent intent = new Intent(this, Memo_0102.class);
				intent.putExtra("memoCateCd", "");
				intent.putExtra("memoCateNm", "");
				intent.putExtra("memoPwYn", mMemoPwYn);
				startActivityForResult(intent, 90102);

				break;
				
			case R.id.ItemRootLayout:
				
				Intent intent00 = new Intent(this, Memo_0102.class);
				
				// Reads the code and name that msgTrRecv_TX_MEMO_0002_l0001 wrote into this row,
				// so the clicked row supplies its own category.
				TextView tv_CategoryCd = (TextView) v.findViewById(R.id.tv_categoryCd);
				TextView tv_CategoryNm = (TextView) v.findViewById(R.id.tv_categoryNm);
				intent00.putExtra("memoCateCd", tv_CategoryCd.getText().toString());
				intent00.putExtra("memoCateNm", tv_CategoryNm.getText().toString());
				intent00.putExtra("memoPwYn", mMemoPwYn);
				startActivityForResult(intent00, 90102);
				
				break;
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Swaps the background while the finger is down and restores it on release or cancel.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.bt_0301);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundResource(R.drawable.bt_0300);
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any return from Memo_0102 or Memo_0202 triggers a reload whatever the result code, so
		// counts changed there are shown.
		if (requestCode == 90102 || requestCode == 90202) {
			try {
				msgTrSend("memo_0002_l001");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Boolean msgTrSend(String pTrCode) {

		try {
			// Only memo_0002_l001 is handled. The method returns false when sending throws and
			// null otherwise.
			if (pTrCode.equals("memo_0002_l001")) {
				msgTrSend_TX_MEMO_0002_l0001(pTrCode);
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}

		return null;
	}

	@Override
	public void msgTrRecv(String pTrCode, Object pMessage) {

		try {
			if (pTrCode.equals("memo_0002_l001")) {
				msgTrRecv_TX_MEMO_0002_l0001(pTrCode, pMessage);
			}
			
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrNotFound(String pTrCode, Object pMessage) {

	}

	@Override
	public void msgTrError(String pTrCode, Object pMessage) throws Exception {

	}


	public void msgTrSend_TX_MEMO_0002_l0001(String pTrCode) throws Exception {

		TX_MEMO_0002_l001_REQ zReqMsg = new TX_MEMO_0002_l001_REQ(this, pTrCode);

		zReqMsg.setUserId(BizPref.getSaveId(this));
		zReqMsg.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
		// "Y" is sent as the use flag for the category query.
		zReqMsg.setUseYn("Y");

		mComTran.msgTrSend(pTrCode, zReqMsg.getSendMessage(), true);
	}

	@SuppressWarnings("deprecation")
	public void msgTrRecv_TX_MEMO_0002_l0001(String pTrCode, Object pMessage) throws Exception {

		mResMsg = new TX_MEMO_0002_l001_RES(this, pMessage, pTrCode);
		TX_MEMO_0002_l001_RES_REC1 zRec = mResMsg.getREC();
		
		// Refreshed on each reply, so later screens get the current setting.
		mMemoPwYn = mResMsg.getPwUseYn();
		
		LinearLayout zLayout = (LinearLayout) findViewById(R.id.list);
		// Clears old rows first, because a reload would otherwise append duplicates.
		zLayout.removeAllViews();
		
        List<String> colors = Arrays.asList(getResources().getStringArray(R.array.memo_category_background_color));
		
		for (int i = 0; i < zRec.getLength(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.memo_0101_item, null);
			
			TextView tv_Nm = (TextView) view.findViewById(R.id.tv_categoryNm);
			TextView tv_CategoryCd = (TextView) view.findViewById(R.id.tv_categoryCd);
			TextView tv_Cnt = (TextView) view.findViewById(R.id.tv_categoryCnt);
			
			// Reads the current record of zRec; moveNext at the end of the loop advances it, so
			// the order must hold.
			mMemoCateCd = zRec.getMemoCateCd();
			mMemoCateNm = zRec.getMemoCateNm();
			tv_Nm.setText(mMemoCateNm);
			tv_CategoryCd.setText(mMemoCateCd);
			tv_Cnt.setText(zRec.getCnt() + "");
			
			if(colors.contains(zRec.getMemoCateColorCd()))
			{
				// The position of the colour code in the colour array picks the icon, e.g.
				// position 0 gives ic_0031 and position 2 gives ic_0033. A colour not in the array
				// leaves the layout's default icon.
				int index = colors.indexOf(zRec.getMemoCateColorCd()) + 31;
				int resID = getResources().getIdentifier("ic_00" + index, "drawable", "com.brilalin.bizware");
				ImageView iv_memoCategory = (ImageView) view.findViewById(R.id.iv_memoCategory);
				iv_memoCategory.setBackgroundResource(resID);
			}

	        zLayout.addView(view);
	        // Each row root reports to onClick as ItemRootLayout, which reads the row's own code
	        // and name.
	        view.findViewById(R.id.ItemRootLayout).setOnClickListener(this);
			zRec.moveNext();
		}
		
		

	}

}
