/*
 * Shows a form for a business-card contact and sends it to the server either as a new card or as
 * an update to an existing one. onCreate reads the launch extras and switches to edit mode when a
 * card sequence number is present, filling the fields from those extras. Tapping the category row
 * opens Add_0403 with the current group codes, and its result replaces code, name and the category
 * label. Save validates the form and builds the request that matches the mode. The transaction
 * layer calls msgTrRecv on a reply, which returns RESULT_OK and closes the screen.
 */
package com.brilalin.bizware.ui.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Add;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0004_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0004_02_REQ_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0005_03_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0005_03_REQ_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

import org.json.JSONObject;

public class Add_0402 extends Activity implements View.OnClickListener,BizInterface {
	EditText edName,edCellNo,edTelNo,edDeptTelNo,edFaxNo,edCompNm,edDeptNm,
		edPosition,edEmail;
	LinearLayout llList;
	View vRow;
	int indexCnt = 0;
	Extra_Add mExtras;
	private ComTran mComTran;
	/**
	 * Set once in onCreate and read by the save click to choose nmcard0005_03 (update) over
	 * nmcard0004_02 (create).
	 */
	boolean isEditMode = false;
	RadioButton rdoMan;
	/**
	 * Group sequence numbers attached to the card. They are seeded from the extras in edit mode
	 * and replaced by the Add_0403 result. The list stays null until either happens, and both send
	 * methods check for that.
	 */
	ArrayList<String> code;
	/**
	 * Group names from the same Add_0403 result, in the same order as code, used only to build the
	 * category label.
	 */
	ArrayList<String> name;

	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		try{

			setContentView(R.layout.add_0402);
			//통신클래스
			mComTran = new ComTran(this);
		    //컨트롤 선언
		    edName = (EditText) findViewById(R.id.etName);
		    edCellNo = (EditText) findViewById(R.id.etCellNo);
		    edTelNo = (EditText) findViewById(R.id.etTelNo);
		    edDeptTelNo = (EditText) findViewById(R.id.etDeptTelNo);
		    edFaxNo = (EditText) findViewById(R.id.etFaxNo);
		    edCompNm = (EditText) findViewById(R.id.etCompNm);
		    edDeptNm = (EditText) findViewById(R.id.etDeptNm);
		    edPosition = (EditText) findViewById(R.id.etPosition);
			rdoMan = (RadioButton) findViewById(R.id.rdo_Man);
			final TextView mTvCateName = (TextView) findViewById(R.id.tv_categoryName);
			edEmail = (EditText) findViewById(R.id.etEmail);

		    //이벤트 연결
		    findViewById(R.id.llCategory).setOnClickListener(this);
		    findViewById(R.id.ivSave).setOnClickListener(this);
		    findViewById(R.id.ivCancel).setOnClickListener(this);

		    //넘어오는 값
		    mExtras = new Extra_Add(this, getIntent());

		    // A non-null, non-empty sequence number means an existing card is being edited;
		    // otherwise the screen stays in create mode and only retitles the bar.
		    if(mExtras.Param.getSeqNo()!= null && !"".equals(mExtras.Param.getSeqNo())){

		    	
		    	isEditMode = true;
		    	
		    	code = mExtras.Param.getGrpSeqNoList();

		    	//수정 inputbox 표시
		    	edName.setText(mExtras.Param.getAddNm());

		    	edCellNo.setText(mExtras.Param.getCellPhoneNo());
		    	edTelNo.setText(mExtras.Param.getTelNo());
		    	edDeptTelNo.setText(mExtras.Param.getDeptTelNo());
		    	edFaxNo.setText(mExtras.Param.getFaxNo());
		    	edCompNm.setText(mExtras.Param.getCompNm());
		    	edDeptNm.setText(mExtras.Param.getDeptNm());
		    	edPosition.setText(mExtras.Param.getPosition());
		    	edEmail.setText(mExtras.Param.getEmail());

		    	// A group name of exactly "[]" is shown as an empty label, matching the blank text
		    	// onActivityResult writes for an empty selection.
		    	if(mExtras.Param.getGroupNm().equals("[]")){
		    		mTvCateName.setText("");
		    	}else{
		    		mTvCateName.setText(mExtras.Param.getGroupNm());
		    	}

		    	// In edit mode any value other than "M" selects the woman button, so one of the
		    	// two is checked either way.
		    	if(mExtras.Param.getSex().equals("M")){
		    		rdoMan.setChecked(true);
		    	}else{
		    		((RadioButton) findViewById(R.id.rdo_Woman)).setChecked(true);
		    	}

		    }else{
		    	((BizTitleBar) findViewById(R.id.BizTitleBar)).setTitle("명함등록");
		    }
			
		}catch(Exception e){
			DlgAlert.Error(this,"오류가 발생하였습니다",e);
		}
	}

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.ivCancel:
				finish();
				break;
			case R.id.ivSave:
				// The same save button sends a create or an update, depending on the mode fixed in
				// onCreate.
				if(!isEditMode){
					msgTrSend("nmcard0004_02");
				}else{
					msgTrSend("nmcard0005_03");
				}

				break;
			case R.id.llCategory:
				// The current codes go along so the picker can pre-check them; 3404 is the request
				// code that onActivityResult matches.
				Intent intSearch = new Intent(this, Add_0403.class);
				intSearch.putStringArrayListExtra("codeList", code);
				startActivityForResult(intSearch, 3404);
				break;
			}
		}catch(Exception e){
			DlgAlert.Error(this,"오류가 발생하였습니다",e);
		}
	}

	@Override
	public Boolean msgTrSend(String trCode) {
		try{
			if(trCode.equals("nmcard0004_02"))	msgTrSend_TX_NMCARD0004_02(trCode);
			else if(trCode.equals("nmcard0005_03"))	msgTrSend_TX_NMCARD0005_03(trCode);
		}catch(Exception e){
			DlgAlert.Error(this,"오류가 발생하였습니다",e);
			return false;
		}
		return true;
	}

	@Override
	public void msgTrRecv(String trCode, Object obj) {
		try {
			Intent intent = new Intent();
			intent.putExtra("isEdited", true);
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void msgTrError(String trCode, Object obj) throws Exception {
	}

	@Override
	public void msgTrNotFound(String trCode, Object obj) {
	}
	/**
	 * Builds the create request. Required fields are checked first, so nothing is sent when they
	 * fail. Form values, today's date and the session user are then copied in, and a list of group
	 * records is attached.
	 */
	private void msgTrSend_TX_NMCARD0004_02(String trCode) throws Exception{

		TX_NMCARD0004_02_REQ obj = new TX_NMCARD0004_02_REQ (this,trCode);

		// An empty name or cell phone number shows an alert and returns before the request is
		// sent. The name is checked first, so only one alert appears.
		if(edName.getText().toString() == null || "".equals(edName.getText().toString())){
			DlgAlert.Alert(this,"성명을 입력하세요.");
			return;
		}else if(edCellNo.getText().toString() == null || "".equals(edCellNo.getText().toString())){
			DlgAlert.Alert(this,"휴대폰 번호를 입력하세요.");
			return;
		}
		obj.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		obj.setUSERID(BizSession.getUserID());
		obj.setNM(edName.getText().toString());
		if(rdoMan.isChecked()){
			obj.setSex("M");
		}else{
			obj.setSex("F");
		}
		// Phone numbers in this request are copied as typed, unlike the update request, which
		// passes them through Convert.formatTel.
		obj.setRegDt(Convert.strDate.today());
		obj.setRegUserId(BizSession.getUserID());
		obj.setCELLPHONENO(edCellNo.getText().toString());
		obj.setHOMETELNO(edTelNo.getText().toString());
		obj.setCOMPANYTELNO(edDeptTelNo.getText().toString());
		obj.setCOMPANYFAXNO(edFaxNo.getText().toString());
		obj.setCOMPANYNM(edCompNm.getText().toString());
		obj.setDEPTNM(edDeptNm.getText().toString());
		obj.setPOSNM(edPosition.getText().toString());
		obj.setSHRYN("N");
		obj.setEmailAddr(edEmail.getText().toString());

		ArrayList<JSONObject> REPT = new ArrayList<JSONObject>();

		if (code != null) {
			for(int i = 0; i < code.size(); i++){
				TX_NMCARD0004_02_REQ_REC1 repeat1 = new TX_NMCARD0004_02_REQ_REC1(this, trCode);
				repeat1.setNmcardGrpSeqNo(code.get(i));
				JSONObject obj2 = new JSONObject(repeat1.getSendMessage());
				REPT.add(obj2);
			}

		}
		// After the selected groups, one more record with group number "0" is always appended, so
		// this list is never empty; with codes [5, 7] it holds 5, 7, 0.
		TX_NMCARD0004_02_REQ_REC1 repeat1 = new TX_NMCARD0004_02_REQ_REC1(this, trCode);
		repeat1.setNmcardGrpSeqNo("0");
		JSONObject obj2 = new JSONObject(repeat1.getSendMessage());
		REPT.add(obj2);

		obj.setArrayList(REPT);

		mComTran.msgTrSend(trCode, obj.getSendMessage(),true, true, false);
	}
	/**
	 * Builds the update request for the card whose sequence number came in the extras. Validation
	 * and field copying mirror the create path, but no registration date or registering user is
	 * set.
	 */
	private void msgTrSend_TX_NMCARD0005_03(String trCode) throws Exception{

		TX_NMCARD0005_03_REQ obj = new TX_NMCARD0005_03_REQ (this,trCode);
		if(edName.getText().toString() == null || "".equals(edName.getText().toString())){
			DlgAlert.Alert(this,"성명을 입력하세요.");
			return;
		}else if(edCellNo.getText().toString() == null || "".equals(edCellNo.getText().toString())){
			DlgAlert.Alert(this,"휴대폰 번호를 입력하세요.");
			return;
		}
		obj.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		obj.setUSERID(BizSession.getUserID());
		obj.setNM(edName.getText().toString());
		if(rdoMan.isChecked()){
			obj.setSEX("M");
		}else{
			obj.setSEX("F");
		}
		obj.setNMCARDSEQNO(mExtras.Param.getSeqNo());
		obj.setCELLPHONENO(Convert.formatTel(edCellNo.getText().toString()));
		obj.setHOMETELNO(Convert.formatTel(edTelNo.getText().toString()));
		obj.setCOMPANYTELNO(Convert.formatTel(edDeptTelNo.getText().toString()));
		obj.setCOMPANYFAXNO(Convert.formatTel(edFaxNo.getText().toString()));
		obj.setCOMPANYNM(edCompNm.getText().toString());
		obj.setDEPTNM(edDeptNm.getText().toString());
		obj.setEmailAddr(edEmail.getText().toString());
		obj.setPOSNM(edPosition.getText().toString());
		obj.setSHRYN("N");
		ArrayList<JSONObject> REPT = new ArrayList<JSONObject>();
		
		if (code != null) {
			for(int i = 0; i < code.size(); i++){
				TX_NMCARD0005_03_REQ_REC1 repeat1 = new TX_NMCARD0005_03_REQ_REC1(this, trCode);
				repeat1.setNmcardGrpSeqNo(code.get(i));
				JSONObject obj2 = new JSONObject(repeat1.getSendMessage());
				REPT.add(obj2);
			}
		}else {
			// The extra record with group "1" is sent only when there is no group list at all; an
			// empty but non-null list yields an empty record list.
			TX_NMCARD0005_03_REQ_REC1 repeat1 = new TX_NMCARD0005_03_REQ_REC1(this, trCode);
			repeat1.setNmcardGrpSeqNo("1");
			JSONObject obj2 = new JSONObject(repeat1.getSendMessage());
			REPT.add(obj2);
		}

		obj.setArrayList(REPT);

		mComTran.msgTrSend(trCode, obj.getSendMessage(),true, true, false);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
	    final Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  // A cancelled picker, for example after the back key, leaves code, name and the label
	  // unchanged.
	  if (resultCode != RESULT_OK) {
	    return;
	  }
	  switch (requestCode) {
	  case 3404:
	    try {
	    	  code = data.getStringArrayListExtra("code");
	    	  name = data.getStringArrayListExtra("name");

	    	  // Builds the label as a bracketed, comma-separated list: names A and B give "[A,
	    	  // B]", one name A gives "[A]", and an empty list gives an empty string with no
	    	  // brackets.
	    	  StringBuilder sb = new StringBuilder();
	    	  if(name.size() > 0){
	    		  sb.append("[");
		    		for(int i = 0;i < name.size(); i++){
		    			if(i == name.size() -1){
		    				sb.append(name.get(i));
		    			}else {

		    				sb.append(name.get(i)+", ");
		    			}

		    		}
		    		sb.append("]");
	    	  }

		  	  TextView  mTvCateName = (TextView) findViewById(R.id.tv_categoryName);
		  	  mTvCateName.setText(sb.toString());

	    } catch (Exception e) {
	      DlgAlert.Error(this,"오류가 발생하였습니다",e);
	    }
	    break;
	  }
	}
}
