/*
 * Shows one contact card and lets the user call, text, mail, edit or delete it. On start it sends
 * the nmcard0003_01 request through ComTran with the card key taken from the launching intent. The
 * reply comes back through msgTrRecv, which fills the views, keeps digit-only phone numbers for
 * the dial and SMS buttons, builds the group label and copies every field into mExtras. The edit
 * screen then receives those fields, and a successful edit triggers a fresh fetch. Delete asks for
 * confirmation, sends nmcard0037_09 and closes this screen with an isEdited result once the reply
 * arrives.
 */
package com.brilalin.bizware.ui.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Add;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0003_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0003_01_RES;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0003_01_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0037_09_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_NMCARD0037_09_REQ_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.comm.util.Convert;
import com.brilalin.bizware.ui.snd.Snd_0101;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements BizInterface so that the ComTran built with this activity can hand replies back
 * through msgTrRecv, keyed by the same transaction code used to send.
 */
public class Add_0401 extends Activity implements View.OnClickListener, BizInterface {
    private final static String alertTitle = "알림";
    private ComTran mComTran;
    Extra_Add mExtras;
    /**
     * Card key read from the launching extras in onCreate; both the fetch and the delete request
     * send it.
     */
    private String mNmCardSeqNo = "";
    /**
     * Group sequence numbers from the latest fetch, cleared and refilled on each reply and passed
     * to the edit screen through mExtras.
     */
    private ArrayList<String> seqNo = new ArrayList<>();
    /**
     * Phone numbers used by the dial and SMS buttons, set only in the fetch reply; an empty value
     * hides the matching button.
     */
    String mCellNo = "";
    String mTelNo = "";
    String mDeptTelNo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.add_0401);

            mComTran = new ComTran(this);
            mExtras = new Extra_Add(this, getIntent());
            // Must be read before msgTrSend below, because the fetch request copies this key.
            mNmCardSeqNo = mExtras.Param.getSeqNo();

            // Only modify and delete are wired here; the call, SMS and phone buttons get their
            // listener once the fetch reply has arrived.
            View ivModify = findViewById(R.id.ivModify);
            ivModify.setOnClickListener(this);

            View ivDelete = findViewById(R.id.ivDelete);
            ivDelete.setOnClickListener(this);

            TextView tvGroup = (TextView) findViewById(R.id.tvGroup);
            // Group label stays blank until the reply supplies at least one group.
            tvGroup.setText("");
            // Asynchronous fetch whose result is handled in msgTrRecv_TX_NMCARD0003_01.
            msgTrSend("nmcard0003_01");
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }

    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent;
            switch (v.getId()) {
                case R.id.ivModify:
                    // The bundle passed on holds the fields copied in after the last fetch, so the
                    // edit screen opens prefilled; 3402 is the code matched in onActivityResult.
                    intent = new Intent(this, Add_0402.class);
                    intent.putExtras(mExtras.getBundle());
                    startActivityForResult(intent, 3402);
                    break;

                case R.id.ivDelete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(alertTitle);
                    builder.setMessage("삭제 하시겠습니까?");
                    // The delete request is sent only from this confirm button; if sending throws,
                    // the stack trace is printed and no dialog is shown.
                    builder.setNeutralButton("확인", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                msgTrSend("nmcard0037_09");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Cancel has no action, so the dialog just closes and nothing is sent.
                    builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                    break;
                case R.id.ivCellPhone:
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCellNo));
                    startActivity(intent);
                    break;

                case R.id.ivSMS:
                    // ACTION_SENDTO with an sms URI opens a messaging app addressed to the mobile
                    // number.
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + mCellNo));
                    startActivity(intent);
                    break;

                case R.id.ivPhone:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTelNo));
                    startActivity(intent);
                    break;

                case R.id.ivDeptPhone:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDeptTelNo));
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }


    /**
     * Routes a transaction code to its request builder; an unknown code sends nothing yet still
     * returns true, and false is returned only after a thrown exception has been shown as an error
     * dialog.
     */
    public Boolean msgTrSend(String tranCode) {

        try {

            if (tranCode.equals("nmcard0003_01")) {
                msgTrSend_TX_NMCARD0003_01(tranCode);
            } else if (tranCode.equals("nmcard0037_09")) {
                msgTrSend_TX_NMCARD0037_09(tranCode);
            }
            return true;
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
            return false;
        }
    }

    /**
     * Routes a reply to its handler by the same transaction code used when sending.
     */
    public void msgTrRecv(String tranCode, Object txRes) {
        try {

            if (tranCode.equals("nmcard0003_01")) {
                msgTrRecv_TX_NMCARD0003_01(tranCode,txRes);
            } else if (tranCode.equals("nmcard0037_09")) {
                msgTrRecv_TX_NMCARD0037_09(tranCode,txRes);
            }
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    public void msgTrNotFound(String tranCode, Object strJson) {

    }

    public void msgTrError(String tranCode, Object strJson) throws Exception {
    }

    private void msgTrSend_TX_NMCARD0003_01(String tranCode) throws Exception {
        // The fetch carries the facility number from BizConf, the logged-in user from BizSession
        // and this card's key.
        TX_NMCARD0003_01_REQ txReq = new TX_NMCARD0003_01_REQ(this, tranCode);
        txReq.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
        txReq.setUSERID(BizSession.getUserID());
        txReq.setNMCARDSEQNO(mNmCardSeqNo);
        txReq.setSEARCHGB2("M");

        mComTran.msgTrSend(tranCode, txReq.getSendMessage(), true, true, false);
    }

    private void msgTrSend_TX_NMCARD0037_09(String tranCode) throws Exception {
        TX_NMCARD0037_09_REQ txReq = new TX_NMCARD0037_09_REQ(this, tranCode);
        txReq.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO);
        txReq.setUSERID(BizSession.getUserID());
        // The delete request takes a list of records; here it holds exactly one, built from rec1's
        // message and carrying this card's key.
        ArrayList<JSONObject> arrayList = new ArrayList<>();
        TX_NMCARD0037_09_REQ_REC1 rec1 = new TX_NMCARD0037_09_REQ_REC1(this, tranCode);
        rec1.setNmcardSeqNo(mNmCardSeqNo);

        JSONObject sendObj = new JSONObject(rec1.getSendMessage());
        arrayList.add(sendObj);
        txReq.setArrayList(arrayList);

        mComTran.msgTrSend(tranCode, txReq.getSendMessage(), true, true, false);
    }

    /**
     * The reply body is not read; any reply for this code counts as success, so the caller gets
     * RESULT_OK with isEdited true and this screen closes.
     */
    private void msgTrRecv_TX_NMCARD0037_09(String tranCode, Object txRes) throws Exception {
        try {
            Intent intent = new Intent();
            intent.putExtra("isEdited", true);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    private void msgTrRecv_TX_NMCARD0003_01(String tranCode, Object txRes) throws Exception {
        try {
            // Wraps the raw reply; getREC gives the group records walked further down.
            TX_NMCARD0003_01_RES txRsp = new TX_NMCARD0003_01_RES(this, txRes, tranCode);
            TX_NMCARD0003_01_RES_REC1 rec = txRsp.getREC();
            TextView tvGroup = (TextView) findViewById(R.id.tvGroup);
            TextView tvName = (TextView) findViewById(R.id.tvName);
            TextView tvSex = (TextView) findViewById(R.id.tvSex);
            TextView tvMobile = (TextView) findViewById(R.id.tvMobile);
            TextView tvTelNo = (TextView) findViewById(R.id.tvTelNo);
            TextView tvDeptTelNo = (TextView) findViewById(R.id.tvDeptTelNo);
            TextView tvFaxNo = (TextView) findViewById(R.id.tvFaxNo);
            TextView tvCorp = (TextView) findViewById(R.id.tvCorp);
            TextView tvDepartment = (TextView) findViewById(R.id.tvDepartment);
            TextView tvEmail = (TextView) findViewById(R.id.tv_email);
            TextView tvPosition = (TextView) findViewById(R.id.tvPosition);

            ImageView ivCellPhone = (ImageView) findViewById(R.id.ivCellPhone);
            ImageView ivSMS = (ImageView) findViewById(R.id.ivSMS);
            ImageView ivPhone = (ImageView) findViewById(R.id.ivPhone);
            ImageView ivDeptPhone = (ImageView) findViewById(R.id.ivDeptPhone);
            ImageView ivEmail = (ImageView) findViewById(R.id.iv_email);

            // Wired only now, so these buttons react only once the numbers below are set.
            ivCellPhone.setOnClickListener(this);
            ivSMS.setOnClickListener(this);
            ivPhone.setOnClickListener(this);
            ivDeptPhone.setOnClickListener(this);

            tvGroup.setText("");
            tvName.setText(txRsp.getNM());

            // Only M and F map to a label; any other value leaves the sex text as it was.
            if (txRsp.getSEX().equals("M")) {
                tvSex.setText("남자");
            } else if (txRsp.getSEX().equals("F")) {
                tvSex.setText("여자");
            }

            tvMobile.setText(txRsp.getCELLPHONENO());
            tvCorp.setText(txRsp.getCOMPANYNM());
            tvDepartment.setText(txRsp.getDEPTNM());
            tvPosition.setText(txRsp.getPOSNM());
            tvTelNo.setText(txRsp.getHOMETELNO());
            tvDeptTelNo.setText(txRsp.getCOMPANYTELNO());
            tvFaxNo.setText(txRsp.getCOMPANYFAXNO());
            tvEmail.setText(txRsp.getEmailAddr());

            // The mail icon is shown and wired only when the fetched address is non-empty.
            if (!"".equals(txRsp.getEmailAddr())) {
                ivEmail.setVisibility(View.VISIBLE);
                ivEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tvName = (TextView) findViewById(R.id.tvName);
                        TextView tvEmail = (TextView) findViewById(R.id.tv_email);
                        // The address is read from the view at tap time and then checked with
                        // ComUtil.isValidEmail before any mail screen opens.
                        String to = tvEmail.getText().toString();
                        if (tvEmail.getText().equals("")) {
                            return;
                        }
                        if (!(ComUtil.isValidEmail(tvEmail.getText().toString()))) {
                            DlgAlert.Alert(Add_0401.this, "유효한 e-mail 주소가 아닙니다.");
                            return;
                        }

                        // Internal addresses are written as name[account]
                        if (tvEmail.getText().toString().contains("@groupware.example")) {
                            int location = to.indexOf("@");
                            String acc = to.substring(0, location);
                            String toName = tvName.getText().toString();
                            to = toName + "[" + acc + "]";
                        }

                        // Opens the mail compose screen with only the recipient filled in.
                        Intent mailWriteIntent = new Intent(Add_0401.this, Snd_0101.class);
                        Extra_Mail extras = new Extra_Mail(Add_0401.this);
                        extras.Param.setTo(to);
                        mailWriteIntent.putExtras(extras.getBundle());
                        startActivity(mailWriteIntent);
                    }
                });
            }

            // These converted numbers drive the dial and SMS intents, while the text views keep
            // showing the raw values from the reply.
            mCellNo = Convert.getNumber(txRsp.getCELLPHONENO());
            mTelNo = Convert.getNumber(txRsp.getHOMETELNO());
            mDeptTelNo = Convert.getNumber(txRsp.getCOMPANYTELNO());

            // The mobile number feeds both the call and the SMS button, so both are hidden or
            // shown together.
            if (mCellNo.equals("")) {
                findViewById(R.id.ivCellPhone).setVisibility(View.GONE);
                findViewById(R.id.ivSMS).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ivCellPhone).setVisibility(View.VISIBLE);
                findViewById(R.id.ivSMS).setVisibility(View.VISIBLE);
            }

            if (mTelNo.equals("")) {
                findViewById(R.id.ivPhone).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ivPhone).setVisibility(View.VISIBLE);
            }

            if (mDeptTelNo.equals("")) {
                findViewById(R.id.ivDeptPhone).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ivDeptPhone).setVisibility(View.VISIBLE);
            }


            // Builds a bracketed list such as [Family, Work], with a comma only between names;
            // when there are no records it stays [].
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            // Rewinds the record cursor so the loop reads from the first group; each pass reads
            // the current record and then advances.
            rec.moveFirst();
            seqNo.clear();
            for (int i = 0; i < rec.getLength(); i++) {
                seqNo.add(rec.getNmCardGrpSeqNo());
                if (i == (rec.getLength() - 1)) {
                    builder.append(rec.getGrpNm());
                } else {
                    builder.append(rec.getGrpNm() + ", ");
                }
                rec.moveNext();
            }
            builder.append("]");

            // With no groups the view keeps the blank set earlier, though the [] string is still
            // stored in the extras below.
            if (rec.getLength() > 0) {
                tvGroup.setText(builder.toString());
            }

            // Refreshed on every fetch so that the next tap on modify hands over the latest
            // values.
            mExtras.Param.setAddNm(txRsp.getNM());
            mExtras.Param.setSex(txRsp.getSEX());
            mExtras.Param.setCellPhoneNo(txRsp.getCELLPHONENO());
            mExtras.Param.setTelNo(txRsp.getHOMETELNO());
            mExtras.Param.setDeptTelNo(txRsp.getCOMPANYTELNO());
            mExtras.Param.setFaxNo(txRsp.getCOMPANYFAXNO());
            mExtras.Param.setCompNm(txRsp.getCOMPANYNM());
            mExtras.Param.setDeptNm(txRsp.getDEPTNM());
            mExtras.Param.setPosition(txRsp.getPOSNM());
            mExtras.Param.setEmail(txRsp.getEmailAddr());
            mExtras.Param.setGroupNm(builder.toString());
            mExtras.Param.setGrpSeqNoList(seqNo);


        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled edit leaves this screen and its result unchanged.
        if (resultCode != RESULT_OK) {

            return;
        }

        if (requestCode == 3402) {

            try {
                // Marks this screen's own result as edited, so the caller can refresh even if the
                // user just backs out, then refetches the card to show the saved values.
                setResult(RESULT_OK, new Intent().putExtra("isEdited", true));
                msgTrSend("nmcard0003_01");
            } catch (Exception e) {
                DlgAlert.Error(this, "오류가 발생하였습니다", e);
            }

        }
    }

}
