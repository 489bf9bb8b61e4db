/*
 * Lists schedule entries fetched with the pers0032_02 transaction and shows how many are
 * unconfirmed. onResume sends the request each time the screen comes forward, and msgTrRecv
 * dispatches the reply by service name to a method that rebuilds the list and the count. Tapping a
 * row stores its sequence number in the extras and opens Prs_0501; back returns the unconfirmed
 * count to the caller as a string extra.
 */
package com.brilalin.bizware.ui.prs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0032_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0032_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0032_02_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.Convert;

public class Prs_0601 extends Activity implements View.OnClickListener, BizInterface {

	ComTran mComTran;
	/**
	 * Reset and recounted by each list rebuild; getStatus increments it as a side effect for every
	 * status "1".
	 */
	private int mUnConfirmCount;
	/**
	 * Sequence number of the last tapped row, reused when a pers0036_01 reply opens the detail
	 * screen.
	 */
	private String mSeqNo = "";

	/**
	 * Indexed by status code minus one, so status "1" gets its own icon and statuses 2 to 4 share
	 * one.
	 */
	final int[] CONFIRM_BACKGROUND = {
			R.drawable.e00200_a,
			R.drawable.e00210_a,
			R.drawable.e00210_a,
			R.drawable.e00210_a
	};

	/**
	 * Same indexing as CONFIRM_BACKGROUND: only status "1" uses the blue text colour.
	 */
	final int[] CONFIRM_COLOR = {
			R.color.font_blue,
			R.color.font_basic,
			R.color.font_basic,
			R.color.font_basic
	};

	Extra_Prs mExtras = new Extra_Prs(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.prs_0601);

		// Replaces the field's initial value with extras read from the launching intent, so the
		// detail screen receives the caller's parameters.
		mExtras = new Extra_Prs(this, getIntent());

		mComTran = new ComTran(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		// Sending from onResume rather than onCreate reloads the list when returning from
		// Prs_0501.
		msgTrSend("pers0032_02");
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.prs_0601_item : {
				Intent      intent =  new Intent(this, Prs_0501.class);
				// The sequence number comes from the tapped row's own tv_SeqNo view, filled from
				// its record in msgTrRecv_TX_PERS0032_02.
				TextView    tv_SeqNo = (TextView)v.findViewById(R.id.tv_SeqNo);

				mSeqNo = tv_SeqNo.getText().toString();

				mExtras.Param.setSeqNo(mSeqNo);
				intent.putExtras(mExtras.getBundle());
				startActivity(intent);
				break;
			}

		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();

		// The count is sent as a String, so the caller has to read it as one.
		intent.putExtra("COUNT", String.valueOf(mUnConfirmCount));

		setResult(Activity.RESULT_OK, intent);

		super.onBackPressed();
	}

	@Override
	public Boolean msgTrSend(String svcName){
		try{
			if (svcName.equals("pers0032_02"))	msgTrSend_TX_PERS0032_02(svcName);
		}
		catch(Exception e){
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	@Override
	public void msgTrRecv(String svcName, Object o){
		try{
			if (svcName.equals("pers0032_02")) {
				msgTrRecv_TX_PERS0032_02(svcName, o);
			}
			else if (svcName.equals("pers0036_01")) {

				Intent      intent =  new Intent(this, Prs_0501.class);

				mExtras.Param.setSeqNo(mSeqNo);

				intent.putExtras(mExtras.getBundle());

				startActivity(intent);

			}

		}catch(Exception e){
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrError(String svcName, Object o) throws Exception{		

	}

	@Override
	public void msgTrNotFound(String svcName, Object o){	

	}

	private void msgTrSend_TX_PERS0032_02(String svcName) throws Exception{	

		TX_PERS0032_02_REQ	tx 	= 	new TX_PERS0032_02_REQ(this, svcName);

		tx.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		tx.setUSERID(BizSession.getUserID());
		mComTran.msgTrSend(svcName, tx.getSendMessage(), true, true, false);	

	}

	private void msgTrRecv_TX_PERS0032_02(String svcName, Object o) throws Exception{

		TX_PERS0032_02_RES_REC1 		rec1 		= 	(new TX_PERS0032_02_RES(this, o, svcName)).getREC();
		LinearLayout ll_List =	(LinearLayout)findViewById(R.id.ll_List);

		ll_List.removeAllViews();

		// Zeroed before the loop because getStatus adds to it for each unconfirmed record; without
		// this every resume would add onto the previous total.
		mUnConfirmCount = 0;

		// rec1 works as a cursor over the reply records: the getters read the current record and
		// moveNext advances it at the end of each pass.
		for (int idx = 0; idx < rec1.getLength(); idx++) {
			View cv  =  LayoutInflater.from(this).inflate(R.layout.prs_0601_item, null);

			(cv.findViewById(R.id.prs_0601_item)).setOnClickListener(this);

			TextView tv_Confirm =  (TextView)cv.findViewById(R.id.tv_Confirm);
			TextView tv_Subject =  (TextView)cv.findViewById(R.id.tv_Subject);
			TextView tv_FromDay =  (TextView)cv.findViewById(R.id.tv_FromDate);
			TextView tv_FromTime =  (TextView)cv.findViewById(R.id.tv_FromTime);
			TextView tv_ToDay =  (TextView)cv.findViewById(R.id.tv_ToDate);
			TextView tv_ToTime =  (TextView)cv.findViewById(R.id.tv_ToTime);
			TextView tv_Writer =  (TextView)cv.findViewById(R.id.tv_Writer);
			TextView tv_SeqNo =  (TextView)cv.findViewById(R.id.tv_SeqNo);
			ImageView iv_Icon =  (ImageView)cv.findViewById(R.id.iv_Icon);

			tv_Confirm.setText(getStatus(rec1.getSTS()));
			tv_Subject.setText(rec1.getSCHE_SUBJ());
			tv_FromDay.setText(Convert.formatYYMMDD(rec1.getSTART_DATE()));
			tv_FromTime.setText(Convert.formatHHMM(rec1.getSTART_TIME()));
			tv_ToDay.setText(Convert.formatYYMMDD(rec1.getEND_DATE()));
			tv_ToTime.setText(Convert.formatHHMM(rec1.getEND_TIME()));
			tv_Writer.setText(rec1.getREG_USER_NM());
			tv_SeqNo.setText(rec1.getSCHE_SEQ_NO());

			// Status "3" picks index 2; a status that is not 1 to 4 makes the parse or the
			// indexing throw, which msgTrRecv catches and reports in an error dialog.
			iv_Icon.setBackgroundResource(CONFIRM_BACKGROUND[Integer.parseInt(rec1.getSTS()) - 1]);

			tv_Confirm.setTextColor(getResources().getColor(CONFIRM_COLOR[Integer.parseInt(rec1.getSTS()) - 1]));

			ll_List.addView(cv, idx);

			rec1.moveNext();
		}

		((TextView)findViewById(R.id.tv_UnConfirmCount)).setText(String.valueOf(mUnConfirmCount) + "건");
	}

	/**
	 * Maps a status code to its label and, for "1" only, counts it as unconfirmed; any other code
	 * returns an empty label.
	 */
	private String getStatus(String sts){
		String str = "";

		if (sts.equals("1")) {
			str = "(미확인)";
			mUnConfirmCount++;
		}
		else if (sts.equals("2")) {
			str = "(확인)";
		}
		else if (sts.equals("3")) {
			str = "(거부)";
		}
		else if (sts.equals("4")) {
			str = "(삭제)";
		}

		return str;
	}

}
