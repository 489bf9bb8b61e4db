/*
 * Shows the department tree for choosing recipients: departments load through request comm0017_01,
 * and clicking a department row loads its members through comm0006_02 the first time it is opened.
 * Replies come back through msgTrRecv, which rebuilds the list views from the record cursor. A
 * click on a department stores the department code in mExtras.Param, and the row's member list and
 * checkbox in mMemberList and mCheck, before the member request goes out. The member reply then
 * fills that row. Checkbox clicks keep department and member boxes consistent, and the confirm
 * button turns the checked boxes into name strings sent to the presenting screen.
 */
package com.brilalin.bizware.ui.stf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.extras.biz.Extra_Stf;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0006_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0006_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0006_02_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0017_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0017_01_RES;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0017_01_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.ArrayList;

/**
 * 부서원 선택_조직도
 */
public class Stf_0102 extends Activity implements View.OnClickListener, BizInterface{

	/**
	 * Built with this activity; requests go out through its msgTrSend, and the replies are handled
	 * by msgTrRecv below.
	 */
	private ComTran mComTran;
	
	// -- Extras --
	Extra_Stf mExtras;
	/**
	 * Extra_Prs field; this class never assigns it.
	 */
	Extra_Prs mExtras_Prs;
	/**
	 * Extra_Mail field; this class never assigns it.
	 */
	Extra_Mail mExtras_Mail;
	
	// -- Main Values --
	private LinearLayout mMemberList;
	/**
	 * Tab menu view that holds the search field and the search button.
	 */
	Stf_TabMenu mTabMenu;
	/**
	 * Together with mMemberList, this points at the department row that was clicked last. The
	 * member reply uses both to know which row to fill and whether to pre-check the new members.
	 */
	CheckBox mCheck;
	
	/**
	 * Set true only when the department reply had no records. In that case the list holds just the
	 * message view, which has no ChkBox, so btn_Add skips scanning it.
	 */
	private boolean isMainListEmpty = false;
	/**
	 * When empty, the department request is sent without a filter. Otherwise the request searches
	 * by department name.
	 */
	private String mSearchWord="";
	/**
	 * List field; this class never fills or reads it.
	 */
	ArrayList<TX_COMM0006_02_RES> mList;
	

	/**
	 * Holds one entry per checked department or member. Entries are added on btn_Add and sent on
	 * as the joint name list.
	 */
	private ArrayList<String> mSelectName = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        try
        {
        	setContentView(R.layout.stf_0102);

            // Must exist before the msgTrSend call below, which sends through it.
            mComTran 	= new ComTran(this);
            mExtras 	= new Extra_Stf(this, getIntent());
            
            mTabMenu 	=	(Stf_TabMenu) findViewById(R.id.StfTabMenu);
            
            findViewById(R.id.ChkBoxAll).				setOnClickListener(this);
            findViewById(R.id.btn_Add).					setOnClickListener(this);
            findViewById(R.id.btn_Close).				setOnClickListener(this);

            mTabMenu.findViewById(R.id.btn_Search).		setOnClickListener(this);
            mTabMenu.setHintText("(부서명으로 검색)");
            
            // First load, with mSearchWord still empty, so all departments are requested.
            msgTrSend("comm0017_01");
            
        }
        catch (Exception e)
        {
        	// Any failure during setup shows an error dialog, and the activity stays open.
        	DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
	}

	//---------------------------------------------------------------------------------------------------------------
	// 버튼 
	//---------------------------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) 
	{
		// Only used by btn_Add, which walks every department row in this container.
		LinearLayout llList = (LinearLayout) findViewById(R.id.list);
		try
		{
			// The department and member rows are created in the reply handlers, which register
			// this activity as their click listener, so their ids arrive here too.
			switch (v.getId()) 
			{
				case R.id.llDeptList:	//부서 List 부서 포함 인원 클릭
				{
					TextView tvDeptCd 		= (TextView)v.findViewById(R.id.tvDeptCd);
					TextView tvMemberCount 	= (TextView)v.findViewById(R.id.tv_Member);
					TextView tvDeptNm 		= (TextView)v.findViewById(R.id.tv_Department);
					
					// msgTrSend_TX_COMM0006_02 reads the department code from Param, so it must be
					// stored before that request is sent.
					mExtras.Param.setDeptNm(tvDeptNm.getText().toString());
					mExtras.Param.setDeptMember(tvMemberCount.getText().toString());
					mExtras.Param.setDeptCd(tvDeptCd.getText().toString());
					
					// v's parent is the department item root. Its member list and department
					// checkbox are kept in fields so the later member reply updates this row.
					mMemberList = (LinearLayout)((LinearLayout)v.getParent()).findViewById(R.id.llMemberList);
					mCheck = (CheckBox) ((LinearLayout)((LinearLayout)v.getParent()).findViewById(R.id.llDeptList)).findViewById(R.id.ChkBox);
					
					//선택시 인원이 없다면 return;
					if(tvMemberCount == null ||	tvMemberCount.equals(""))
						break;
					
					// Clicking an open row collapses it and swaps the arrow icons. Clicking a
					// closed row expands it.
					if(mMemberList.getVisibility() == View.VISIBLE)
					{
						//선택한 부서를 2클릭
						mMemberList.setVisibility(View.GONE);
						v.findViewById(R.id.ImgBtn_Open).setVisibility(View.GONE);
						v.findViewById(R.id.ImgBtn_showDetail).setVisibility(View.VISIBLE);
					}
					else
					{
						//선택한 부서 1회클릭
						mMemberList.setVisibility(View.VISIBLE);
							
						// Members are requested only while the row has no children and the count
						// text is not "0". For a count of "3", the first expand sends the request,
						// and a later re-expand just shows the loaded rows. For "0", a no-results
						// message is added once instead.
						if(mMemberList.getChildCount() <= 0 &&
								!"0".equals(tvMemberCount.getText()))
							msgTrSend("comm0006_02");
						else if(mMemberList.getChildCount() <= 0)
						{
							View view = LayoutInflater.from(this).inflate(R.layout.biz_common_msg, null);
							TextView tvMsg = (TextView)view.findViewById(R.id.tv_Msg);
							tvMsg.setText("조회된 결과가 없습니다.");
							mMemberList.addView(view);
						}
						
						v.findViewById(R.id.ImgBtn_Open).setVisibility(View.VISIBLE);
						v.findViewById(R.id.ImgBtn_showDetail).setVisibility(View.GONE);
					}
					
					break;
				}

				case R.id.llDeptMember:			//부서원 List ID 클릭
				{
					//Stf_0104 호출
					TextView tvUserId = (TextView)v.findViewById(R.id.tvUserId);
					// Opens the member detail screen for this user id with request code 4002.
					Intent intent = new Intent(this, Stf_0104.class);
					Extra_Stf ex = new Extra_Stf(this);
					ex.Param.setStfId(tvUserId.getText().toString());
					intent.putExtras(ex.getBundle());
					startActivityForResult(intent, 4002);
					
					break;
				}
					
				case R.id.ChkBox:		//부서 List 부서포함 인원 체크박스
				{
					// Three getParent steps climb from the checkbox to the department item root,
					// so this depends on the nesting inside stf_0102_item.
					LinearLayout deptLinearLayout 		= (LinearLayout) v.getParent().getParent().getParent(); 	//부서 항목 view
					LinearLayout childMemberLinearLayout= (LinearLayout) deptLinearLayout.findViewById(R.id.llMemberList); 	//부서원 list
					TextView tvMemberCount				= (TextView) deptLinearLayout.findViewById(R.id.tv_Member);
					
					//부서 체크 상태를 하위 부서원 체크박스에 반영
					if(!"0".equals(tvMemberCount.getText()))
					{
						boolean isChecked = ((CheckBox)v).isChecked();
						// Only members already loaded are updated. Members loaded later are
						// pre-checked by the reply handler through mCheck.
						for(int i=0;i<childMemberLinearLayout.getChildCount();i++)
						{
							View item = childMemberLinearLayout.getChildAt(i);
							CheckBox checkBox 	= (CheckBox)item.findViewById(R.id.ChkBoxMember);
							checkBox.setChecked(isChecked);
						}
					}

					break;
				}
					
				case R.id.ChkBoxMember:						//부서원 선택 하위부서원 체크
				{
					// Four getParent steps climb from a member checkbox to its department item
					// root.
					LinearLayout parentMemberLinearLayout 	= (LinearLayout) v.getParent().getParent().getParent().getParent(); 	//부모 자격이 되는 부서원의 Linearlayout view
					LinearLayout parentChildRootLinearLayout= (LinearLayout) parentMemberLinearLayout.findViewById(R.id.llDeptList); 	//부모 자격이 되는 부서원의 부서포함 Linearlayout view
					LinearLayout parentChildLinearLayout 	= (LinearLayout) parentMemberLinearLayout.findViewById(R.id.llMemberList); 	//부모 자격이 되는 부서원의 Linearlayout view
					
					CheckBox tempDepartmentCheckBox					= (CheckBox) parentChildRootLinearLayout.findViewById(R.id.ChkBox); 					//부서포함 체크박스
					
					// The department box becomes checked only when every loaded member is checked.
					// For example, with three members and two already checked, checking the third
					// checks the department. Unchecking any member clears the department box.
					boolean isSelect = true;
					if(((CheckBox)v).isChecked())
					{
						for(int i=0;i<parentChildLinearLayout.getChildCount();i++)
						{
							View item = parentChildLinearLayout.getChildAt(i);
							CheckBox checkBox 	= (CheckBox)item.findViewById(R.id.ChkBoxMember);
							
							if(!checkBox.isChecked())
							{
								isSelect = false;
								break;
							}
						}
						
						if(isSelect)
							tempDepartmentCheckBox.setChecked(true);
						else
							tempDepartmentCheckBox.setChecked(false);
					}
					else
						tempDepartmentCheckBox.setChecked(false);
					
					break;
				}
				
				case R.id.btn_Search:		//검색버튼
				{
					// The word is read from the activity's et_Search. The tab menu's field is
					// looked up only to hide the keyboard.
					mSearchWord = ((EditText)findViewById(R.id.et_Search)).getText().toString();
					EditText etSearch = (EditText)mTabMenu.findViewById(R.id.et_Search);
					InputMethodManager iManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					iManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
		    	
					// Reloads the department list, which replaces all rows, so any expanded member
					// lists are discarded.
					msgTrSend("comm0017_01");
					
					break;
				}
				
				case R.id.btn_Add:			//확인버튼
				{
					if(!isMainListEmpty)
					{
						for(int i=0;i<llList.getChildCount();i++)
						{
							View item = llList.getChildAt(i);
							CheckBox checkBox = (CheckBox)item.findViewById(R.id.ChkBox);
							TextView tvDeptNm = (TextView)item.findViewById(R.id.tv_Department);
							TextView tvDeptCd = (TextView)item.findViewById(R.id.tvDeptCd);
							TextView tvMemCnt = (TextView)item.findViewById(R.id.tv_Member);
							
							// A checked department adds one entry of the form "@name[code];", for
							// example "@Sales[D01];".
							if(checkBox.isChecked())
								mSelectName.add("@" + tvDeptNm.getText().toString() + "[" + tvDeptCd.getText().toString() + "];");
							
							// Members are scanned only when the row's count text is not "0".
							if(!"0".equals(tvMemCnt.getText()))
							{
								LinearLayout llUserList = (LinearLayout)item.findViewById(R.id.llMemberList);
								for(int j=0;j<llUserList.getChildCount();j++)
								{
									View item2 = llUserList.getChildAt(j);
									CheckBox checkBox2 = (CheckBox)item2.findViewById(R.id.ChkBoxMember);
									TextView tvUserNm = (TextView)item2.findViewById(R.id.tv_MemberNm);
									TextView tvUserId = (TextView)item2.findViewById(R.id.tvUserId);
									
									// Members of a checked department are skipped because the
									// department entry already covers them. Each other checked
									// member adds "name[id];".
									if(checkBox2.isChecked() && !checkBox.isChecked())	//체크박스 체크되어 있으면
										mSelectName.add(tvUserNm.getText().toString() + "[" + tvUserId.getText().toString() + "];");
								}
							}
						}
					}
					
					Intent intent = new Intent();
	            	// The target class comes from Stf_TabMenu.getPresClassNm. REORDER_TO_FRONT
	            	// brings an existing instance of that screen forward.
	            	intent.setClassName(this, Stf_TabMenu.getPresClassNm());
	            	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	            	// A fresh Extra_Stf replaces the one built from the launching intent, so only
	            	// the joint name list is passed on.
	            	mExtras = new Extra_Stf(this);
	            	mExtras.Param.setJointName(mSelectName);
	            	intent.putExtras(mExtras.getBundle());	
				    startActivity(intent);
				    finish();
					
					break;
				}
					
				case R.id.btn_Close:			//취소버튼
					// Close returns RESULT_OK with an empty intent and no selection.
					setResult(RESULT_OK, new Intent());
		        	finish();
					break;
			}
		}
		catch(Exception ex)
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", ex);
		}
	}

	//---------------------------------------------------------------------------------------------------------------
	// 전문관리
	//---------------------------------------------------------------------------------------------------------------
	@Override
	public Boolean msgTrSend(String txcode) {
		try {
			// Unknown codes do nothing and still return true. False is returned only when building
			// or sending a request threw.
			if      (txcode.equals("comm0017_01")) {msgTrSend_TX_COMM0017_01(txcode);}
			else if (txcode.equals("comm0006_02")) {msgTrSend_TX_COMM0006_02(txcode);}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}

	@Override
	public void msgTrRecv(String txcode, Object response) {
		try {
			// Routes each reply by the same code strings used when sending. An exception while
			// parsing shows an error dialog.
			if      (txcode.equals("comm0017_01"))  {msgTrRecv_TX_COMM0017_01(txcode,response);}
			else if (txcode.equals("comm0006_02"))  {msgTrRecv_TX_COMM0006_02(txcode,response);}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * Not-found and error replies are not handled in this class.
	 */
	@Override
	public void msgTrNotFound(String code, Object response){}

	@Override
	public void msgTrError(String code, Object response) throws Exception {} 

	//---------------------------------------------------------------------------------------------------------------
	// 전문별 구현 
	//---------------------------------------------------------------------------------------------------------------
	private void msgTrSend_TX_COMM0006_02(String txcode) throws Exception  
	{
		// Requests up to 1000 members of the department code stored by the last department row
		// click, searched with the key DEPT_CD.
		TX_COMM0006_02_REQ request = new TX_COMM0006_02_REQ(this, txcode);
		request.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		request.setUSERID(BizSession.getUserID());
		request.setSEARCHGBNM1(mExtras.Param.getDeptCd());	//부서CD
		request.setSEARCHGB1("DEPT_CD");
		request.setPGREQCNT("1000");
		mComTran.msgTrSend(txcode, request.getSendMessage(), true, true, false);
	}

	private void msgTrSend_TX_COMM0017_01(String txcode) throws Exception  
	{
		TX_COMM0017_01_REQ request = new TX_COMM0017_01_REQ(this, txcode);
		request.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
		request.setUSERID(BizSession.getUserID());
		// Always asks for page "1". With a search word, the request is filtered with the key
		// DEPT_NM.
		request.setPRSPGNO("1");
		if(mSearchWord.equals(""))
		{
			request.setSEARCHGB1("");
			request.setSEARCHGBNM1("");
		}
		else
		{
			request.setSEARCHGB1("DEPT_NM");	//부서명
			request.setSEARCHGBNM1(mSearchWord);
		}
		mComTran.msgTrSend(txcode, request.getSendMessage(), true, true, false);
	}

	private void msgTrRecv_TX_COMM0017_01(String txcode, Object response) throws Exception 	
	{
		TX_COMM0017_01_RES tran 	= new TX_COMM0017_01_RES(this, response, txcode);
		TX_COMM0017_01_RES_REC1 rec = tran.getREC();
		// Cleared before rebuilding, so a non-empty reply undoes an earlier empty result.
		isMainListEmpty				= false;
		
		LinearLayout llList = (LinearLayout) findViewById(R.id.list);
		// Removes the previous rows or message before the new records are added.
		llList.removeAllViews();
		
		for(int i=0;i<rec.getLength();i++)
		{
			View item = LayoutInflater.from(this).inflate(R.layout.stf_0102_item, null);
			
			// Select mode sets the header checkbox and button bar for the whole screen, and the
			// per-row checkbox for each item. These are set again on every record.
			if(Stf_TabMenu.getIsSelect())
			{
				findViewById(R.id.llRowTitleChkBox).		setVisibility(View.VISIBLE);
				findViewById(R.id.ll_ButtonBar).			setVisibility(View.VISIBLE);
				item.findViewById(R.id.llRowTitleChkBox).	setVisibility(View.VISIBLE);
			}
			else
			{
				findViewById(R.id.llRowTitleChkBox).		setVisibility(View.GONE);
				findViewById(R.id.ll_ButtonBar).			setVisibility(View.GONE);
			}
			
			ImageView ivImg		= (ImageView) item.findViewById(R.id.ImgBtn_showDetail);
			TextView tvDeptCd	= (TextView)item.findViewById(R.id.tvDeptCd);
			TextView tvDeptNm	= (TextView) item.findViewById(R.id.tv_Department);
			TextView tvCount	= (TextView) item.findViewById(R.id.tv_Member);
			
			tvDeptNm.setText(rec.getDEPT_NM());
			tvDeptCd.setText(rec.getDEPT_CD());
			tvCount.setText(rec.getUSER_CNT());
			
			ivImg.setVisibility(View.VISIBLE);
			
			item.setTag(i);
			item.findViewById(R.id.llDeptList).setOnClickListener(this);
			item.findViewById(R.id.ChkBox).setOnClickListener(this);
			
			// Adding at index i keeps the rows in the order of the reply records.
			llList.addView(item, i);
			
			// rec works as a cursor: the getters read the current record, and moveNext advances to
			// the next one.
			rec.moveNext();
		}
		
		// With no records, a single message view stands in for the list, and isMainListEmpty tells
		// btn_Add not to scan it.
		if(rec.getLength() == 0)
		{
			isMainListEmpty = true;
			View item = LayoutInflater.from(this).inflate(R.layout.biz_common_msg, null);
			TextView tvMsg = (TextView)item.findViewById(R.id.tv_Msg);
			tvMsg.setText("조회된 결과가 없습니다.");
			
			llList.addView(item);
		}
	}
	
	private void msgTrRecv_TX_COMM0006_02(String txcode, Object response) throws Exception 	 
	{
		TX_COMM0006_02_RES tran = new TX_COMM0006_02_RES(this, response, txcode);
		TX_COMM0006_02_RES_REC1 rec = tran.getREC();
		
		// Fills the row saved by the last department click, not a row found from the reply.
		LinearLayout llMemberList = mMemberList;
		llMemberList.removeAllViews();
		
		for(int i=0;i<rec.getLength();i++)
		{
			View item = LayoutInflater.from(this).inflate(R.layout.stf_0102_member_item, null);
			
			if(Stf_TabMenu.getIsSelect())
			{
				findViewById(R.id.llRowTitleChkBox).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_ButtonBar).setVisibility(View.VISIBLE);
				
				item.findViewById(R.id.llRowTitleChkBox).setVisibility(View.VISIBLE);
				
			}
			else
			{
				findViewById(R.id.llRowTitleChkBox).setVisibility(View.GONE);
				findViewById(R.id.ll_ButtonBar).setVisibility(View.GONE);
			}
			
			TextView tvPosi		= (TextView)item.findViewById(R.id.tv_Position);
			TextView tvMember	= (TextView) item.findViewById(R.id.tv_MemberNm);
			TextView tvUserId	= (TextView) item.findViewById(R.id.tvUserId);

			tvPosi.setVisibility(View.VISIBLE);
			tvMember.setText(rec.getUSER_NM());
			tvUserId.setText(rec.getUSER_ID());
			tvPosi.setText(rec.getPOS_NM());
			
			llMemberList.addView(item, i);
			// Member rows send detail clicks and checkbox clicks back to onClick.
			item.findViewById(R.id.llDeptMember).setOnClickListener(this);
			item.findViewById(R.id.ChkBoxMember).setOnClickListener(this);
			
			rec.moveNext();
		}
		
		//부서 List 하위부서원들 체크 설정
		if(mCheck.isChecked() && rec.getLength() != 0)
		{
			for(int i=0;i<mMemberList.getChildCount();i++)
				((CheckBox)mMemberList.getChildAt(i).findViewById(R.id.ChkBoxMember)).setChecked(true);
		}
	}
}
