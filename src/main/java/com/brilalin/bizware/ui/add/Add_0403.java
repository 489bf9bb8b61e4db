/*
 * Lets the user pick card groups from a checkbox list and returns the picked group codes and names
 * to the caller. onCreate reads the previously selected codes and immediately requests the group
 * list. When the reply reaches msgTrRecv, one row per group is inflated into ll_mainTop, and its
 * code and name are appended to parallel lists. Pressing OK walks the rows in order, collects the
 * checked ones by matching each row's index to those lists, and finishes with RESULT_OK.
 */
package com.brilalin.bizware.ui.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0043_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0043_01_RES;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0043_01_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.ArrayList;

public class Add_0403 extends Activity implements View.OnClickListener, BizInterface {

    private ComTran mComTran;
    /**
     * Codes already chosen by the caller, used only to pre-check matching rows; may be null.
     */
    private ArrayList<String> code;
    /**
     * Filled in reply order with one entry per inflated row, so index i in this list and in
     * mCategoryName describes child i of ll_mainTop.
     */
    private ArrayList<String> mCategoryCode = new ArrayList<String>();
    private ArrayList<String> mCategoryName = new ArrayList<String>();
    /**
     * Only the checked subset, collected on OK and returned as the "code" and "name" extras.
     */
    private ArrayList<String> mCategoryCode1 = new ArrayList<String>();
    private ArrayList<String> mCategoryName1 = new ArrayList<String>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.add_0403);
            //통신클래스
            mComTran = new ComTran(this);
            code = getIntent().getStringArrayListExtra("codeList");

            msgTrSend("nmcard0043_01_L001");

            //컨트롤에 이벤트 연결
            findViewById(R.id.btn_Ok).setOnClickListener(this);

        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
            case R.id.btn_Ok:

                LinearLayout main_listview = (LinearLayout) findViewById(R.id.ll_mainTop);

                // Relies on ll_mainTop holding only the rows added in msgTrRecv, in the same order
                // as mCategoryCode and mCategoryName. With three rows and only the second checked,
                // the code and name at index 1 are returned.
                for (int i = 0; i < main_listview.getChildCount(); i++) {
                    View child = main_listview.getChildAt(i);
                    CheckBox cbGrpNm = (CheckBox) child.findViewById(R.id.cbGrpNm);
                    
                    if(cbGrpNm.isChecked()){
                        mCategoryName1.add(mCategoryName.get(i));
                        mCategoryCode1.add(mCategoryCode.get(i));
                    }
                }

                Intent mIntent1 = new Intent();
                mIntent1.putStringArrayListExtra("code", mCategoryCode1);
                mIntent1.putStringArrayListExtra("name", mCategoryName1);
                setResult(RESULT_OK, mIntent1);
                finish();
                break;

            // Tapping a group's name flips the checkbox in the same row, found through the name
            // view's parent, so the label acts as part of the checkbox.
            case R.id.tvGrpName:

                
                CheckBox cbClick = (CheckBox) ((View)v.getParent()).findViewById(R.id.cbGrpNm);
                if(cbClick.isChecked()){
                    cbClick.setChecked(false);
                }else{
                    cbClick.setChecked(true);
                }
                break;

            }
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public Boolean msgTrSend(String trCode) {
        try {
            // Only the group list request is known; other codes are ignored and reported as
            // success.
            if (trCode.equals("nmcard0043_01_L001"))
                msgTrSend_TX_NMCARD0043_01(trCode);
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
            return false;
        }
        return true;
    }

    @Override
    public void msgTrRecv(String trCode, Object obj) {
        try {
            if (trCode.equals("nmcard0043_01_L001"))
                msgTrRecv_TX_NMCARD0043_01(trCode, obj);
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrError(String trCode, Object obj) throws Exception {

    }

    @Override
    public void msgTrNotFound(String trCode, Object obj) {

    }

    private void msgTrSend_TX_NMCARD0043_01(String trCode) throws Exception {

        TX_NMCARD0043_01_REQ obj = new TX_NMCARD0043_01_REQ(this, trCode);
        obj.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
        obj.setUSERID(BizSession.getUserID());

        mComTran.msgTrSend(trCode, obj.getSendMessage(), true, true, false);

    }

    /**
     * The response works as a cursor: each getter reads the current record and moveNext advances,
     * so the getters must run before moveNext in every pass.
     */
    private void msgTrRecv_TX_NMCARD0043_01(String trCode, Object obj) throws Exception {

        TX_NMCARD0043_01_RES objRES = new TX_NMCARD0043_01_RES(this, obj, trCode);
        TX_NMCARD0043_01_RES_REC1 REC1 = objRES.getREC();

        LinearLayout main_listview = (LinearLayout) findViewById(R.id.ll_mainTop);


        for (int i = 0; i < REC1.getLength(); i++) {

            mCategoryName.add(REC1.getGRP_NM());
            mCategoryCode.add(REC1.getMY_NMCARD_GRP_SEQ_NO());

            // adding child layouts here
            LayoutInflater inflater = LayoutInflater.from(this);
            View child = inflater.inflate(R.layout.add_0403_item, null);

            TextView addName = (TextView) child.findViewById(R.id.tvGrpName);
            CheckBox cbGrpNm = (CheckBox) child.findViewById(R.id.cbGrpNm);
            
            // Rows whose group code was passed in start checked, so the picker reopens with the
            // earlier selection.
            if(code != null && code.contains(REC1.getMY_NMCARD_GRP_SEQ_NO())){
                cbGrpNm.setChecked(true);
            }
            
            addName.setText(REC1.getGRP_NM());

            main_listview.addView(child);

            // Only the name view gets this activity as its listener; the checkbox keeps its own
            // toggle.
            addName.setOnClickListener(this);

            REC1.moveNext();
        }

    }
}
