/*
 * Shows one approval document on screen and lets the user act on it. The opening intent's
 * parameters pick one of three detail requests by form number, and the matching receive handler
 * fills the subject, the HTML body, the start time, any resolution rows and the attachments, which
 * are laid out in two columns. Clicks open the info or handling screen, expand resolution rows,
 * open linked documents or download attachments once storage permission is held. The attachment
 * fields are set when a row is clicked and read again after the permission screen returns, so they
 * must be filled before that screen starts. One shared Extra_App parameter object is changed and
 * re-bundled for every screen this activity launches.
 */
package com.brilalin.bizware.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_App;
import com.brilalin.bizware.comm.permission.Permission;
import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.FileDownload;
import com.brilalin.bizware.comm.tx.biz.TX_AP0633_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0633_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0633_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_AP0634_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES_FILE_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES_RESOL_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0635_RES_VOUCH_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_RES_FILE_REC;
import com.brilalin.bizware.comm.tx.biz.TX_AP0636_RES_RESOL_REC;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.BizUtilInterface;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;
import java.util.Arrays;

public class App_0102 extends Activity implements View.OnClickListener, BizInterface, BizUtilInterface {

    /**
     * Request code for the permission screen, kept apart from 60102, which onActivityResult uses
     * for the handling screen.
     */
    private final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 10;

    /**
     * Parameter holder parsed from the launching intent. The same object is changed and bundled
     * for every screen started from here, so a value set for one launch stays set for the next.
     */
    Extra_App mExtras_App;

    /**
     * Sends the detail and action requests. Replies are dispatched by transaction code in
     * msgTrRecv.
     */
    ComTran mComTran;

    /**
     * Count taken from the list screen and handed back to it unchanged in onKeyDown.
     */
    int mCurrentSearchCnt = 0;

    /**
     * Copied from the intent in onCreate and written back into the parameters before each screen
     * is launched.
     */
    String mTitleName = "";
    String mAppSenderName = "";
    String mAppSeqNo = "";
    String mAppStsSeqNo = "";
    String mSearchGb = "";
    String mPerDept = "";
    String mApprCompleteGubun = "";

    /**
     * Chooses which detail request onCreate sends: 202 and 203 get the resolution variants and
     * every other value gets AP0633.
     */
    String mFormSeqNo = "";
    // Attachment currently selected for download
    String mAttFileMsg;          // message shown when the file cannot be opened
    /**
     * Only "Y" leads to a download. "D" and every other value show mAttFileMsg instead.
     */
    String mAttFileAvail;        // availability flag (Y / N / D)
    String mAttFileUrl;
    String mAttFileNm;
    String mAttFileSeqNo;

    /**
     * These four lists and mFileNmList get one entry per attachment row, added at the same index.
     * Nothing here clears them, so a repeated response appends again.
     */
    ArrayList<String> mFileNameList = new ArrayList<String>();
    ArrayList<String> mFileSizeList = new ArrayList<String>();
    ArrayList<String> mFileDocIdList = new ArrayList<String>();
    ArrayList<String> mFileUrlList = new ArrayList<String>();
    ArrayList<AttachFileItem> mFileNmList = new ArrayList<AttachFileItem>();

    /**
     * Set again by each receive handler before it toggles the attachment section.
     */
    LinearLayout ll_attachFile;

    /**
     * Holds the most recent download. Each call to sendChkAttachFile replaces it.
     */
    private FileDownload mFileDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Log.d("appdebug", "App_0102");
            setContentView(R.layout.app_0102);

            mComTran = new ComTran(this);

            mExtras_App = new Extra_App(this, getIntent());

            // Plain copies of the intent values, kept so that later clicks and the back key can
            // write them back into mExtras_App.Param.
            mSearchGb = mExtras_App.Param.getSearechGb();
            mTitleName = mExtras_App.Param.getAppTitleName();
            mAppSeqNo = mExtras_App.Param.getApprSeqNo();
            mAppStsSeqNo = mExtras_App.Param.getApprStsSeqNo();
            mAppSenderName = mExtras_App.Param.getAppSenderName();

            mCurrentSearchCnt = mExtras_App.Param.getLastSearchCnt();
            mApprCompleteGubun = mExtras_App.Param.getApprCompleteGubun();
            mPerDept = mExtras_App.Param.getApprPerDept();
            mFormSeqNo = mExtras_App.Param.getFormSeqNo();

            // Line kind 4 cannot handle the approval
            if (mExtras_App.Param.getApprLineKind().equals("4")) {
                findViewById(R.id.ib_appHandle).setVisibility(View.GONE);
            }

            BizTitleBar title = (BizTitleBar)findViewById(R.id.BizTitleBar);
            // The title bar shows the title passed in by the caller, not a value from the server.
            title.setTitle(mTitleName);

            WebView mContent = (WebView) findViewById(R.id.wv_content);
            // Only enables zoom here. The same WebView is looked up again when a response arrives
            // and the HTML is loaded then.
            mContent.getSettings().setBuiltInZoomControls(true);

            // The back button lives inside the title bar view, so it is found through that view
            // and not through the activity.
            title.findViewById(R.id.btn_Back).setOnClickListener(this);
            findViewById(R.id.ib_appInfo).setOnClickListener(this);
            findViewById(R.id.ib_appHandle).setOnClickListener(this);

            // Completed documents cannot be handled again
            if (mApprCompleteGubun.equals("Y")) {
                findViewById(R.id.ib_appHandle).setVisibility(View.GONE);
            }

            // Form 202: cash resolution, form 203: card resolution
            if ("202".equals(mFormSeqNo)) {
                msgTrSend("AP0635");
            } else if ("203".equals(mFormSeqNo)) {
                msgTrSend("AP0636");
            } else {
                msgTrSend("AP0633");
            }

        } catch (Exception e) {
            DlgAlert.Error(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {
                case R.id.btn_Back:
                    // Routes through onKeyDown, so the title-bar button and the hardware back key
                    // leave the screen the same way.
                    onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case R.id.ib_appInfo:
                    // The info screen gets this document's sequence number, title and department
                    // value through the shared parameters.
                    Intent mAppInfo = new Intent(this, App_0103.class);
                    mExtras_App.Param.setApprSeqNo(mAppSeqNo);
                    mExtras_App.Param.setAppTitleName(mTitleName);
                    mExtras_App.Param.setApprPerDept(mPerDept);

                    mAppInfo.putExtras(mExtras_App.getBundle());
                    startActivity(mAppInfo);
                    break;
                case R.id.ib_appHandle:
                    Intent mAppHandle = new Intent(this, App_0104.class);
                    // Passes this activity's fully qualified class name as the ApprUrl parameter.
                    mExtras_App.Param.setApprUrl("com.brilalin.bizware.ui.app.App_0102");
                    mExtras_App.Param.setApprSeqNo(mAppSeqNo);
                    mExtras_App.Param.setApprStsSeqNo(mAppStsSeqNo);

                    // Picks the status label from the department value and the search code using
                    // two fixed strings. For example, department "2" with search code "3" gets the
                    // second string and "2" with "2" gets the first. Combinations not listed set
                    // nothing, so ApprStsNM keeps its previous value.
                    if (mPerDept.equals("1")) {
                        if (mSearchGb.equals("10")) {
                            mExtras_App.Param.setApprStsNM("\uc644\ub8cc");
                        } else if (mSearchGb.equals("2")) {
                            mExtras_App.Param.setApprStsNM("\ubcf4\ub958");
                        } else if (mSearchGb.equals("1")) {
                            mExtras_App.Param.setApprStsNM("\uc644\ub8cc");
                        }
                    } else if (mPerDept.equals("2")) {
                        if (mSearchGb.equals("2")) {
                            mExtras_App.Param.setApprStsNM("\uc644\ub8cc");
                        } else if (mSearchGb.equals("3")) {
                            mExtras_App.Param.setApprStsNM("\ubcf4\ub958");
                        } else if (mSearchGb.equals("1")) {
                            mExtras_App.Param.setApprStsNM("\uc644\ub8cc");
                        }
                    } else if (mPerDept.equals("3")) {
                        if (mSearchGb.equals("9")) {
                            mExtras_App.Param.setApprStsNM("\uc644\ub8cc");
                        } else if (mSearchGb.equals("3")) {
                            mExtras_App.Param.setApprStsNM("\ubcf4\ub958");
                        } else if (mSearchGb.equals("1")) {
                            mExtras_App.Param.setApprStsNM("\uc644\ub8cc");
                        }
                    }
                    mAppHandle.putExtras(mExtras_App.getBundle());
                    // Result code 60102 is matched in onActivityResult. When the handling screen
                    // returns RESULT_OK, this screen goes back to the list.
                    startActivityForResult(mAppHandle, 60102);
                    break;
                case R.id.btn_Attachments:
                    // Scrolls to the bottom of the page, where the attachment section is laid out.
                    ScrollView sv = (ScrollView) findViewById(R.id.mainScrollView);
                    sv.fullScroll(ScrollView.FOCUS_DOWN);
                    break;
                case R.id.ll_ResolTop:
                    // Expand or collapse the resolution detail
                    TableLayout tl_ResolDtl = (TableLayout) v.findViewById(R.id.tl_ResolDtl);
                    ImageView iv_Arrow = (ImageView) v.findViewById(R.id.iv_arrow);
                    if (tl_ResolDtl.getVisibility() == View.VISIBLE) {
                        // The arrow image is swapped to match the new state each time the row is
                        // toggled.
                        iv_Arrow.setImageDrawable(getResources().getDrawable(R.drawable.e06500_a));
                        tl_ResolDtl.setVisibility(View.GONE);
                    } else {
                        iv_Arrow.setImageDrawable(getResources().getDrawable(R.drawable.e06400_a));
                        tl_ResolDtl.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.app_file_item_01:         // voucher file of a resolution

                    // A voucher row keeps its data in hidden TextViews filled by
                    // msgTrRecv_TX_AP0635.
                    TextView tv_FileName1 = (TextView) v.findViewById(R.id.tv_file_name);
                    TextView tv_FileUrl1 = (TextView) v.findViewById(R.id.tv_file_path);
                    TextView tv_FileAvail1 = (TextView) v.findViewById(R.id.tv_file_able_yn);
                    TextView tv_FileDocId1 = (TextView) v.findViewById(R.id.tv_attfile_seq_no);
                    TextView tv_Msg1 = (TextView) v.findViewById(R.id.tv_msg);

                    mAttFileSeqNo = tv_FileDocId1.getText().toString();
                    // The name is read from the tag, which holds the full file name, because the
                    // visible text is cut to 30 characters plus "..." for long names.
                    mAttFileNm = tv_FileName1.getTag().toString();
                    mAttFileUrl = tv_FileUrl1.getText().toString();
                    mAttFileAvail = tv_FileAvail1.getText().toString();
                    mAttFileMsg = tv_Msg1.getText().toString();
                    // Storage permission is needed before downloading
                    if (!Permission.hasPermissions(App_0102.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        // The download goes on in onActivityResult under code 10, using the
                        // mAttFile values stored just above. If permission is refused, nothing
                        // happens until the row is tapped again.
                        Intent permissionCheck = new Intent(this, PermissionCheck.class);
                        permissionCheck.putExtra("PERMISSION", new Permission(new ArrayList<String>(Arrays.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}))));
                        permissionCheck.putExtra("SMS", BizConf.PERMISSION_MSG);
                        startActivityForResult(permissionCheck, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
                    } else {
                        Log.d("appdebug", "App_0102_AttFileMsg1::" + mAttFileAvail);
                        // "D" and any other availability value both show the row's own message.
                        // Only "Y" starts a download.
                        if (mAttFileAvail.equals("Y")) {
                            sendChkAttachFile(mAttFileSeqNo);
                        } else if (mAttFileAvail.equals("D")) {
                            DlgAlert.Alert(this, mAttFileMsg);
                        } else {
                            DlgAlert.Alert(this, mAttFileMsg);
                        }
                    }
                    break;
                case R.id.app_0102_item:        // attachment of the document
                    TextView tv_FileName = (TextView) v.findViewById(R.id.tv_FileName);
                    TextView tv_FileUrl = (TextView) v.findViewById(R.id.tv_FileUrl);
                    TextView tv_FileAvail = (TextView) v.findViewById(R.id.tv_FileAvail);
                    TextView tv_FileDocId = (TextView) v.findViewById(R.id.tv_DocId);
                    TextView tv_Msg = (TextView) v.findViewById(R.id.tv_Msg);
                    TextView tv_VouchKind = (TextView) v.findViewById(R.id.tv_VouchKind);
                    TextView tv_ApprSeqNo = (TextView) v.findViewById(R.id.tv_ApprSeqNo);

                    // Vouch kind "1" marks a row that points to another approval document, so a
                    // new instance of this screen is opened for it instead of downloading a file.
                    if (tv_VouchKind.getText().toString().equals("1")) {
                        // Linked approval document: open it in a new screen
                        Intent intent = new Intent(this, App_0102.class);
                        // Only the sequence number changes. The form number and every other
                        // parameter are carried over, so the new screen picks its detail request
                        // from this document's form number.
                        mExtras_App.Param.setApprSeqNo(tv_ApprSeqNo.getText().toString());
                        intent.putExtras(mExtras_App.getBundle());
                        startActivity(intent);
                    } else {
                        mAttFileSeqNo = tv_FileDocId.getText().toString();
                        // The name here comes from the visible text, which is never shortened in
                        // app_0102_item rows.
                        mAttFileNm = tv_FileName.getText().toString();
                        mAttFileUrl = tv_FileUrl.getText().toString();
                        mAttFileAvail = tv_FileAvail.getText().toString();
                        mAttFileMsg = tv_Msg.getText().toString();
                        if (!Permission.hasPermissions(App_0102.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                            Intent permissionCheck = new Intent(this, PermissionCheck.class);
                            permissionCheck.putExtra("PERMISSION", new Permission(new ArrayList<String>(Arrays.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}))));
                            permissionCheck.putExtra("SMS", BizConf.PERMISSION_MSG);
                            startActivityForResult(permissionCheck, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
                        } else {
                            Log.d("appdebug", "App_0102_AttFileMsg::" + mAttFileAvail);
                            if (mAttFileAvail.equals("Y")) {
                                sendChkAttachFile(mAttFileSeqNo);
                            } else if (mAttFileAvail.equals("D")) {
                                DlgAlert.Alert(this, mAttFileMsg);
                            } else {
                                DlgAlert.Alert(this, mAttFileMsg);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            DlgAlert.Error(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    // Downloads the selected attachment into the ZalteroReader folder
    @Override
    public Boolean sendChkAttachFile(String att_file_seq_no) {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZalteroReader";
        // The stored availability flag is passed along with the file location to FileDownload.
        mFileDownload = new FileDownload(this, mAttFileUrl, mAttFileNm, path, mAttFileAvail);
        mFileDownload.Execute();

        return null;
    }

    @Override
    public void recvChkAttachFile(String result, String att_file_seq_no) {

    }

    @Override
    public Boolean msgTrSend(String strTrNo) {

        try {

            if (strTrNo.equals("AP0633")) {
                msgTrSend_TX_AP0633(strTrNo);
            } else if (strTrNo.equals("AP0634")) {
                msgTrSend_TX_AP0634("AP0634");
            } else if (strTrNo.equals("AP0635")) {
                msgTrSend_TX_AP0635("AP0635");
            } else if (strTrNo.equals("AP0636")) {
                msgTrSend_TX_AP0636("AP0636");
            }

            return true;

        } catch (Exception e) {
            DlgAlert.Error(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            return false;
        }

    }

    @Override
    public void msgTrRecv(String strTrNo, Object objResData) {

        try {

            if (strTrNo.equals("AP0633")) {
                msgTrRecv_TX_AP0633(strTrNo, objResData);
            } else if (strTrNo.equals("AP0635")) {
                msgTrRecv_TX_AP0635(strTrNo, objResData);
            } else if (strTrNo.equals("AP0636")) {
                msgTrRecv_TX_AP0636(strTrNo, objResData);
            }

        } catch (Exception e) {
            DlgAlert.Error(this,"\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * The plain document request needs only the facility number from preferences and the
     * document's sequence number.
     */
    private void msgTrSend_TX_AP0633(String strTrNo) throws Exception {
        TX_AP0633_REQ txObj = new TX_AP0633_REQ(this, strTrNo);

        txObj.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
        txObj.setAPPRSEQNO(mAppSeqNo);

        mComTran.msgTrSend(strTrNo, txObj.getSendMessage(), true);
    }

    /**
     * Sent only from the receive handlers when the line kind is "4". It uses action index "2" with
     * an empty comment, and the saved login id is both the approver and the modifying user.
     */
    private void msgTrSend_TX_AP0634(String strTrNo) throws Exception {
        TX_AP0634_REQ txObj = new TX_AP0634_REQ(this, strTrNo);

        txObj.setActIndex("2");
        txObj.setActComment("");
        txObj.setUsefacSeqNo(BizPref.getUsefacSeqNo(this));
        txObj.setApprUserId(BizPref.getSaveId(this));
        txObj.setApprSeqNo(mAppSeqNo);
        txObj.setApprStsSeqNo(mAppStsSeqNo);
        txObj.setModUserId(BizPref.getSaveId(this));

        mComTran.msgTrSend(strTrNo, txObj.getSendMessage(), false, false, false);
    }

    /**
     * Unlike AP0633, the resolution requests also carry the status sequence number.
     */
    private void msgTrSend_TX_AP0635(String strTrNo) throws Exception {
        TX_AP0635_REQ txObj = new TX_AP0635_REQ(this, strTrNo);

        txObj.setAPPRSEQNO(mAppSeqNo);
        txObj.setAPPRSTSSEQNO(mAppStsSeqNo);
        txObj.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));

        mComTran.msgTrSend(strTrNo, txObj.getSendMessage(), true);
    }

    private void msgTrSend_TX_AP0636(String strTrNo) throws Exception {
        TX_AP0636_REQ txObj = new TX_AP0636_REQ(this, strTrNo);

        txObj.setAPPRSEQNO(mAppSeqNo);
        txObj.setAPPRSTSSEQNO(mAppStsSeqNo);
        txObj.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));

        mComTran.msgTrSend(strTrNo, txObj.getSendMessage(), true);
    }

    private void msgTrRecv_TX_AP0633(String strTrNo, Object objResData) throws Exception {

        // For line kind "4", whose handle button onCreate hides, AP0634 is sent before the reply
        // is rendered.
        if (mExtras_App.Param.getApprLineKind().equals("4")) {
            msgTrSend("AP0634");
        }
        TX_AP0633_RES txObj = new TX_AP0633_RES(this, objResData, strTrNo);
        // The record is a cursor. Its getters read the current row, and moveNext at the end of the
        // loop moves to the next one.
        TX_AP0633_RES_REC1 recData = txObj.getRecord();

        TextView tv_Sender = (TextView) findViewById(R.id.tv_Sender);
        TextView tv_Subject = (TextView) findViewById(R.id.tv_subject);
        TextView tv_DocSubject = (TextView) findViewById(R.id.tv_DocSubject);
        WebView mContent = (WebView) findViewById(R.id.wv_content);
        TextView tv_recvTime = (TextView) findViewById(R.id.tv_recvTime);

        ll_attachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);

        tv_Sender.setText(mAppSenderName);
        tv_Subject.setText(txObj.getSUBJECT());
        // The body is sent as an HTML string with an about:blank history URL and no base URL.
        mContent.loadDataWithBaseURL(null, txObj.getTEXT(), "text/html", "utf-8", "about:blank");
        tv_DocSubject.setText("[" + txObj.getFORM_PAPER_NM() + "]");

        // The date must be at least 12 characters: the first 8 go to the date formatter, the next
        // 2 are the hour and the next 2 the minute. A shorter value throws, and msgTrRecv's catch
        // shows the error.
        String strYMD = txObj.getINITIATED_DATE().substring(0, 8);
        String strHour = txObj.getINITIATED_DATE().substring(8, 10);
        String strMin = txObj.getINITIATED_DATE().substring(10, 12);

        tv_recvTime.setText(Convert.strDate.formatDotDelimiter(strYMD, ".") + " " + strHour + ":" + strMin);
        // The status code is kept as the handle button's tag. Nothing in this class reads it back.
        findViewById(R.id.ib_appHandle).setTag(txObj.getAPPR_STS());

        // The section is shown when the flag is "Y" even if no records follow. The count check
        // below shows it as well.
        if (txObj.getFILEYN().equals("Y")) {
            ll_attachFile.setVisibility(View.VISIBLE);
            ll_attachFile.setOnClickListener(this);
        }

        // Attachments, shown in two columns
        int nAttachFileCnt = recData.getLength();
        if (nAttachFileCnt > 0) {

            LinearLayout ll_AttachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);
            ll_AttachFile.setVisibility(View.VISIBLE);

            Button btn_Attachments = (Button) findViewById(R.id.btn_Attachments);
            btn_Attachments.setVisibility(View.VISIBLE);
            btn_Attachments.setOnClickListener(this);

            LinearLayout ll_AttacheList1 = (LinearLayout) findViewById(R.id.ll_AttachFileList1);
            LinearLayout ll_AttacheList2 = (LinearLayout) findViewById(R.id.ll_AttachFileList2);
            TextView tv_AttachFileCnt = (TextView) findViewById(R.id.tv_AttachFileCnt);

            // Clearing both columns stops a repeated response from doubling the rows on screen.
            ll_AttacheList1.removeAllViews();
            ll_AttacheList2.removeAllViews();

            tv_AttachFileCnt.setText(String.valueOf(nAttachFileCnt));

            for (int i = 0; i < nAttachFileCnt; ++i) {

                // The item is inflated without a parent, so its root layout attributes are dropped
                // and the column's defaults apply.
                View vWidget = LayoutInflater.from(this).inflate(R.layout.app_0102_item, null);
                TextView tv_FileName = (TextView) vWidget.findViewById(R.id.tv_FileName);
                TextView tv_FileSize = (TextView) vWidget.findViewById(R.id.tv_FileSize);
                TextView tv_DocId = (TextView) vWidget.findViewById(R.id.tv_DocId);
                TextView tv_FileAvail = (TextView) vWidget.findViewById(R.id.tv_FileAvail);
                TextView tv_FileUrl = (TextView) vWidget.findViewById(R.id.tv_FileUrl);
                TextView tv_VouchKind = (TextView) vWidget.findViewById(R.id.tv_VouchKind);
                TextView tv_ApprSeqNo = (TextView) vWidget.findViewById(R.id.tv_ApprSeqNo);
                TextView tv_Msg = (TextView) vWidget.findViewById(R.id.tv_Msg);

                tv_FileName.setText(recData.getFILENAME());
                tv_FileSize.setText(recData.getFILESIZE() + "Byte");
                // The hidden document id cell gets FILEDOCID, while the item and the id list below
                // get ATTFILE_SEQ_NO.
                tv_DocId.setText(recData.getFILEDOCID());
                tv_FileAvail.setText(recData.getFILE_ABLE_YN());
                tv_FileUrl.setText(recData.getFILE_PATH());
                tv_VouchKind.setText(recData.getVOUCH_KIND());
                tv_ApprSeqNo.setText(recData.getAPPR_SEQ_NO());
                tv_Msg.setText(recData.getMSG());

                AttachFileItem items = new AttachFileItem(recData.getFILENAME(), recData.getFILESIZE() + "Byte",
                        recData.getATTFILE_SEQ_NO(), recData.getFILE_PATH(), recData.getFILE_ABLE_YN(),
                        recData.getVOUCH_KIND(), recData.getAPPR_SEQ_NO(), recData.getMSG());

                mFileNameList.add(recData.getFILENAME());
                mFileSizeList.add(recData.getFILESIZE());
                mFileDocIdList.add(recData.getATTFILE_SEQ_NO());
                mFileUrlList.add(recData.getFILE_PATH());
                mFileNmList.add(items);

                // Even indexes go to the first column and odd ones to the second. With 5 files,
                // indexes 0, 2 and 4 go left and 1 and 3 go right.
                if (i % 2 == 0) {
                    ll_AttacheList1.addView(vWidget);
                } else {
                    ll_AttacheList2.addView(vWidget);
                }
                // A tap arrives in onClick under the app_0102_item case.
                vWidget.setOnClickListener(this);

                // Without this step every row would repeat the first record.
                recData.moveNext();
            }
        }
    }

    private void msgTrRecv_TX_AP0635(String strTrNo, Object objResData) throws Exception {
        // Same line-kind check as the AP0633 handler.
        if (mExtras_App.Param.getApprLineKind().equals("4")) {
            msgTrSend("AP0634");
        }
        // Cash resolution document
        TX_AP0635_RES txObj = new TX_AP0635_RES(this, objResData, strTrNo);

        TX_AP0635_RES_RESOL_REC resolData = txObj.getRESOL_REC();

        // Resolution rows and attachment rows come as two separate cursors in one reply.
        TX_AP0635_RES_FILE_REC fileData = txObj.getFILE_REC();

        TextView tv_Sender = (TextView) findViewById(R.id.tv_Sender);
        TextView tv_Subject = (TextView) findViewById(R.id.tv_subject);
        TextView tv_DocSubject = (TextView) findViewById(R.id.tv_DocSubject);
        WebView mContent = (WebView) findViewById(R.id.wv_content);
        TextView tv_recvTime = (TextView) findViewById(R.id.tv_recvTime);


        ll_attachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);

        tv_Sender.setText(mAppSenderName);

        tv_Subject.setText(txObj.getSUBJECT());
        mContent.loadDataWithBaseURL(null, txObj.getTEXT(), "text/html", "utf-8", "about:blank");
        tv_DocSubject.setText("[" + txObj.getFORM_PAPER_NM() + "]");

        String strYMD = txObj.getINITIATED_DATE().substring(0, 8);
        String strHour = txObj.getINITIATED_DATE().substring(8, 10);
        String strMin = txObj.getINITIATED_DATE().substring(10, 12);

        tv_recvTime.setText(Convert.strDate.formatDotDelimiter(strYMD, ".") + " " + strHour + ":" + strMin);
        findViewById(R.id.ib_appHandle).setTag(txObj.getAPPR_STS());

        // Resolution list
        int nResResolCnt = resolData.getLength();
        if (nResResolCnt > 0) {
            LinearLayout ll_ResolList = (LinearLayout) findViewById(R.id.ll_ResolList);
            LinearLayout ll_ResolInfo = (LinearLayout) findViewById(R.id.ll_resol_info);
            TextView tv_resol_cnt = (TextView) findViewById(R.id.tv_resol_cnt);
            TextView tv_resol_tot_amt = (TextView) findViewById(R.id.tv_resol_tot_amt);
            ll_ResolList.setVisibility(View.VISIBLE);
            ll_ResolInfo.setVisibility(View.VISIBLE);

            // The total is an int built from each row's displayed amount, so a sum above the int
            // range wraps around.
            int nResolTotAmt = 0;
            for (int i = 0; i < nResResolCnt; ++i) {
                View vWidget = LayoutInflater.from(this).inflate(R.layout.app_cash_resol, null);
                LinearLayout ll_ResolTop = (LinearLayout) vWidget.findViewById(R.id.ll_ResolTop);
                ll_ResolTop.setOnClickListener(this);

                TextView tv_exp_date = (TextView) vWidget.findViewById(R.id.tv_exp_date);
                TextView tv_tran_kind_nm = (TextView) vWidget.findViewById(R.id.tv_tran_kind_nm);
                TextView tv_tot_amt = (TextView) vWidget.findViewById(R.id.tv_tot_amt);
                TextView tv_vouch_gb_nm = (TextView) vWidget.findViewById(R.id.tv_vouch_gb_nm);
                TextView tv_summary = (TextView) vWidget.findViewById(R.id.tv_summary);
                LinearLayout ll_vouch_rec = (LinearLayout) vWidget.findViewById(R.id.ll_vouch_rec);

                tv_exp_date.setText(Convert.strDate.formatDotDelimiter(resolData.getEXP_DATE(), "."));
                tv_tran_kind_nm.setText(resolData.getTRAN_KIND_NM());
                // The amount is formatted for display, and that same text is stripped back with
                // nonFormat and parsed, so the total adds exactly what is shown. For example, 1500
                // and 2500 give 4000. Text that does not parse throws, and msgTrRecv shows the
                // error.
                String amt = Convert.strAmount.format(resolData.getTOT_AMT());
                tv_tot_amt.setText(amt + "\uc6d0");
                nResolTotAmt += Integer.parseInt(Convert.strAmount.nonFormat(amt));

                String summary = resolData.getSUMMARY();
                // A summary of 30 characters or more keeps its first 30 and gets "...". A
                // 35-character summary becomes 33 characters, and one of exactly 30 also gets the
                // ellipsis.
                if (summary.length() >= 30) {
                    summary = summary.substring(0, 30) + "...";
                }

                tv_vouch_gb_nm.setText(resolData.getVOUCH_GB_NM());

                tv_summary.setText(summary);

                // Voucher files of this resolution
                TX_AP0635_RES_VOUCH_REC vouchr = resolData.getVOUCH_REC();

                int nVouchrCnt = vouchr.getLength();

                if (nVouchrCnt > 0) {
                    for (int j = 0; j < nVouchrCnt; ++j) {
                        // Voucher rows use the app_file_item_01 layout, whose taps onClick handles
                        // by reading the hidden cells filled below.
                        View vChild = LayoutInflater.from(this).inflate(R.layout.app_file_item_01, null);
                        TextView tv_file_name1 = (TextView) vChild.findViewById(R.id.tv_file_name);
                        TextView tv_file_size = (TextView) vChild.findViewById(R.id.tv_file_size);
                        TextView tv_file_doc_id = (TextView) vChild.findViewById(R.id.tv_file_doc_id);
                        TextView tv_vouch_seq_no = (TextView) vChild.findViewById(R.id.tv_vouch_seq_no);
                        TextView tv_vouch_nm = (TextView) vChild.findViewById(R.id.tv_vouch_nm);
                        TextView tv_vouch_kind = (TextView) vChild.findViewById(R.id.tv_vouch_kind);
                        TextView tv_relkey_1 = (TextView) vChild.findViewById(R.id.tv_relkey_1);
                        TextView tv_appr_seq_no = (TextView) vChild.findViewById(R.id.tv_appr_seq_no);
                        TextView tv_file_path = (TextView) vChild.findViewById(R.id.tv_file_path);
                        TextView tv_file_able_yn = (TextView) vChild.findViewById(R.id.tv_file_able_yn);
                        TextView tv_attfile_seq_no = (TextView) vChild.findViewById(R.id.tv_attfile_seq_no);
                        TextView tv_msg = (TextView) vChild.findViewById(R.id.tv_msg);
                        TextView tv_form_seq_no = (TextView) vChild.findViewById(R.id.tv_form_seq_no);

                        // File names longer than 30 characters are shortened
                        String file_name = vouchr.getFILENAME();
                        if (file_name.length() >= 30) {
                            file_name = file_name.substring(0, 30) + "...";
                        }

                        tv_file_name1.setText(file_name);
                        tv_file_name1.setTag(vouchr.getFILENAME());     // full name for the download
                        tv_file_size.setText(vouchr.getFILESIZE());
                        tv_file_path.setText(vouchr.getFILE_PATH());
                        tv_file_able_yn.setText(vouchr.getFILE_ABLE_YN());
                        tv_attfile_seq_no.setText(vouchr.getATTFILE_SEQ_NO());
                        tv_msg.setText(vouchr.getMSG());

                        vChild.setOnClickListener(this);
                        ll_vouch_rec.addView(vChild);
                        vouchr.moveNext();
                    }
                }

                // Resolutions are added in the order the server sends them, each with its vouchers
                // already inside.
                ll_ResolList.addView(vWidget);
                resolData.moveNext();
            }

            // The count and the total are written once, after the loop, with fixed suffix strings.
            tv_resol_cnt.setText(nResResolCnt + "\uac74");
            tv_resol_tot_amt.setText(Convert.strAmount.format(nResolTotAmt) + "\uc6d0");
        }

        // Attachments, shown in two columns
        int nAttachFileCnt = fileData.getLength();
        if (nAttachFileCnt > 0) {
            // This reply has no file flag, so the section is shown only when at least one
            // attachment record is present.
            ll_attachFile.setVisibility(View.VISIBLE);
            ll_attachFile.setOnClickListener(this);

            LinearLayout ll_AttachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);
            ll_AttachFile.setVisibility(View.VISIBLE);

            Button btn_Attachments = (Button) findViewById(R.id.btn_Attachments);
            btn_Attachments.setVisibility(View.VISIBLE);
            btn_Attachments.setOnClickListener(this);

            LinearLayout ll_AttacheList1 = (LinearLayout) findViewById(R.id.ll_AttachFileList1);
            LinearLayout ll_AttacheList2 = (LinearLayout) findViewById(R.id.ll_AttachFileList2);
            TextView tv_AttachFileCnt = (TextView) findViewById(R.id.tv_AttachFileCnt);

            ll_AttacheList1.removeAllViews();
            ll_AttacheList2.removeAllViews();

            tv_AttachFileCnt.setText(String.valueOf(nAttachFileCnt));

            for (int i = 0; i < nAttachFileCnt; ++i) {

                View vWidget = LayoutInflater.from(this).inflate(R.layout.app_0102_item, null);
                TextView tv_FileName = (TextView) vWidget.findViewById(R.id.tv_FileName);
                TextView tv_FileSize = (TextView) vWidget.findViewById(R.id.tv_FileSize);
                TextView tv_DocId = (TextView) vWidget.findViewById(R.id.tv_DocId);
                TextView tv_FileAvail = (TextView) vWidget.findViewById(R.id.tv_FileAvail);
                TextView tv_FileUrl = (TextView) vWidget.findViewById(R.id.tv_FileUrl);
                TextView tv_VouchKind = (TextView) vWidget.findViewById(R.id.tv_VouchKind);
                TextView tv_ApprSeqNo = (TextView) vWidget.findViewById(R.id.tv_ApprSeqNo);
                TextView tv_Msg = (TextView) vWidget.findViewById(R.id.tv_Msg);

                tv_FileName.setText(fileData.getFILENAME());
                tv_FileSize.setText(fileData.getFILESIZE() + "Byte");
                // These rows leave the hidden document id blank. The download uses the stored URL
                // and name, not this id.
                tv_DocId.setText("");
                tv_FileAvail.setText(fileData.getFILE_ABLE_YN());
                tv_FileUrl.setText(fileData.getFILE_PATH());
                tv_VouchKind.setText(fileData.getVOUCH_KIND());
                tv_ApprSeqNo.setText(fileData.getAPPR_SEQ_NO());
                tv_Msg.setText(fileData.getMSG());

                AttachFileItem items = new AttachFileItem(fileData.getFILENAME(), fileData.getFILESIZE() + "Byte",
                        fileData.getATTFILE_SEQ_NO(), fileData.getFILE_PATH(), fileData.getFILE_ABLE_YN(),
                        fileData.getVOUCH_KIND(), fileData.getAPPR_SEQ_NO(), fileData.getMSG());

                mFileNameList.add(fileData.getFILENAME());
                mFileSizeList.add(fileData.getFILESIZE());
                mFileDocIdList.add(fileData.getATTFILE_SEQ_NO());
                mFileUrlList.add(fileData.getFILE_PATH());
                mFileNmList.add(items);

                if (i % 2 == 0) {
                    ll_AttacheList1.addView(vWidget);
                } else {
                    ll_AttacheList2.addView(vWidget);
                }
                vWidget.setOnClickListener(this);

                fileData.moveNext();
            }
        }
    }

    private void msgTrRecv_TX_AP0636(String strTrNo, Object objResData) throws Exception {
        if (mExtras_App.Param.getApprLineKind().equals("4")) {
            msgTrSend("AP0634");
        }
        // Card resolution document
        TX_AP0636_RES txObj = new TX_AP0636_RES(this, objResData, strTrNo);

        // Same reply layout as the cash handler: a resolution cursor and a separate attachment
        // cursor.
        TX_AP0636_RES_RESOL_REC resolData = txObj.getRESOL_REC();

        TX_AP0636_RES_FILE_REC fileData = txObj.getFILE_REC();

        TextView tv_Sender = (TextView) findViewById(R.id.tv_Sender);
        TextView tv_Subject = (TextView) findViewById(R.id.tv_subject);
        TextView tv_DocSubject = (TextView) findViewById(R.id.tv_DocSubject);
        WebView mContent = (WebView) findViewById(R.id.wv_content);
        TextView tv_recvTime = (TextView) findViewById(R.id.tv_recvTime);


        ll_attachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);

        tv_Sender.setText(mAppSenderName);

        tv_Subject.setText(txObj.getSUBJECT());
        mContent.loadDataWithBaseURL(null, txObj.getTEXT(), "text/html", "utf-8", "about:blank");
        tv_DocSubject.setText("[" + txObj.getFORM_PAPER_NM() + "]");

        String strYMD = txObj.getINITIATED_DATE().substring(0, 8);
        String strHour = txObj.getINITIATED_DATE().substring(8, 10);
        String strMin = txObj.getINITIATED_DATE().substring(10, 12);

        tv_recvTime.setText(Convert.strDate.formatDotDelimiter(strYMD, ".") + " " + strHour + ":" + strMin);
        findViewById(R.id.ib_appHandle).setTag(txObj.getAPPR_STS());

        // Resolution list
        int nResResolCnt = resolData.getLength();
        if (nResResolCnt > 0) {
            LinearLayout ll_ResolList = (LinearLayout) findViewById(R.id.ll_ResolList);
            LinearLayout ll_ResolInfo = (LinearLayout) findViewById(R.id.ll_resol_info);
            TextView tv_resol_cnt = (TextView) findViewById(R.id.tv_resol_cnt);
            TextView tv_resol_tot_amt = (TextView) findViewById(R.id.tv_resol_tot_amt);
            ll_ResolList.setVisibility(View.VISIBLE);
            ll_ResolInfo.setVisibility(View.VISIBLE);

            int nResolTotAmt = 0;
            for (int i = 0; i < nResResolCnt; ++i) {
                // Card rows use their own layout and have no expandable voucher section.
                View vWidget = LayoutInflater.from(this).inflate(R.layout.app_card_resol, null);

                TextView tv_tran_date = (TextView) vWidget.findViewById(R.id.tv_tran_date);
                TextView tv_card_no = (TextView) vWidget.findViewById(R.id.tv_card_no);
                TextView tv_merch_nm = (TextView) vWidget.findViewById(R.id.tv_merch_nm);
                TextView tv_tot_amt = (TextView) vWidget.findViewById(R.id.tv_tot_amt);
                TextView tv_buss_type_nm = (TextView) vWidget.findViewById(R.id.tv_buss_type_nm);
                TextView tv_tran_kind_nm = (TextView) vWidget.findViewById(R.id.tv_tran_kind_nm);
                TextView tv_card_corp_nm = (TextView) vWidget.findViewById(R.id.tv_card_corp_nm);
                TextView tv_biz_unit_nm = (TextView) vWidget.findViewById(R.id.tv_biz_unit_nm);
                TextView tv_summary = (TextView) vWidget.findViewById(R.id.tv_summary);

                tv_tran_date.setText(Convert.strDate.formatDotDelimiter(resolData.getTRANS_DATE(), "."));
                // The card number goes through Convert.formatCardNoToAsta before display.
                tv_card_no.setText(Convert.formatCardNoToAsta(resolData.getCARD_NO()));
                tv_merch_nm.setText(resolData.getMERCH_NM());
                String amt = Convert.strAmount.format(resolData.getTOT_AMT());
                tv_tot_amt.setText(amt + "\uc6d0");
                // Same display-then-parse summing as the cash handler, with the same int range
                // limit.
                nResolTotAmt += Integer.parseInt(Convert.strAmount.nonFormat(amt));
                tv_buss_type_nm.setText(resolData.getBUSS_TYPE_NM());
                tv_tran_kind_nm.setText(resolData.getTRAN_KIND_NM());
                tv_card_corp_nm.setText(resolData.getCARD_CORP_NM());
                tv_biz_unit_nm.setText(resolData.getBIZ_UNIT_NM());
                // Unlike cash rows, the summary is shown at full length.
                tv_summary.setText(resolData.getSUMMARY());

                ll_ResolList.addView(vWidget);
                // The listener is set on the row's root view. onClick acts only on the ids it
                // lists.
                vWidget.setOnClickListener(this);
                resolData.moveNext();
            }

            tv_resol_cnt.setText(nResResolCnt + "\uac74");
            tv_resol_tot_amt.setText(Convert.strAmount.format(nResolTotAmt) + "\uc6d0");
        }

        // Attachments, shown in two columns
        int nAttachFileCnt = fileData.getLength();
        if (nAttachFileCnt > 0) {
            ll_attachFile.setVisibility(View.VISIBLE);
            ll_attachFile.setOnClickListener(this);

            LinearLayout ll_AttachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);
            ll_AttachFile.setVisibility(View.VISIBLE);

            Button btn_Attachments = (Button) findViewById(R.id.btn_Attachments);
            btn_Attachments.setVisibility(View.VISIBLE);
            btn_Attachments.setOnClickListener(this);

            LinearLayout ll_AttacheList1 = (LinearLayout) findViewById(R.id.ll_AttachFileList1);
            LinearLayout ll_AttacheList2 = (LinearLayout) findViewById(R.id.ll_AttachFileList2);
            TextView tv_AttachFileCnt = (TextView) findViewById(R.id.tv_AttachFileCnt);

            ll_AttacheList1.removeAllViews();
            ll_AttacheList2.removeAllViews();

            tv_AttachFileCnt.setText(String.valueOf(nAttachFileCnt));

            for (int i = 0; i < nAttachFileCnt; ++i) {

                View vWidget = LayoutInflater.from(this).inflate(R.layout.app_0102_item, null);
                TextView tv_FileName = (TextView) vWidget.findViewById(R.id.tv_FileName);
                TextView tv_FileSize = (TextView) vWidget.findViewById(R.id.tv_FileSize);
                TextView tv_DocId = (TextView) vWidget.findViewById(R.id.tv_DocId);
                TextView tv_FileAvail = (TextView) vWidget.findViewById(R.id.tv_FileAvail);
                TextView tv_FileUrl = (TextView) vWidget.findViewById(R.id.tv_FileUrl);
                TextView tv_VouchKind = (TextView) vWidget.findViewById(R.id.tv_VouchKind);
                TextView tv_ApprSeqNo = (TextView) vWidget.findViewById(R.id.tv_ApprSeqNo);
                TextView tv_Msg = (TextView) vWidget.findViewById(R.id.tv_Msg);

                tv_FileName.setText(fileData.getFILENAME());
                tv_FileSize.setText(fileData.getFILESIZE() + "Byte");
                // Blank document id, as in the cash handler's attachment rows.
                tv_DocId.setText("");
                tv_FileAvail.setText(fileData.getFILE_ABLE_YN());
                tv_FileUrl.setText(fileData.getFILE_PATH());
                tv_VouchKind.setText(fileData.getVOUCH_KIND());
                tv_ApprSeqNo.setText(fileData.getAPPR_SEQ_NO());
                tv_Msg.setText(fileData.getMSG());

                AttachFileItem items = new AttachFileItem(fileData.getFILENAME(), fileData.getFILESIZE() + "Byte",
                        fileData.getATTFILE_SEQ_NO(), fileData.getFILE_PATH(), fileData.getFILE_ABLE_YN(),
                        fileData.getVOUCH_KIND(), fileData.getAPPR_SEQ_NO(), fileData.getMSG());

                mFileNameList.add(fileData.getFILENAME());
                mFileSizeList.add(fileData.getFILESIZE());
                mFileDocIdList.add(fileData.getATTFILE_SEQ_NO());
                mFileUrlList.add(fileData.getFILE_PATH());
                mFileNmList.add(items);

                if (i % 2 == 0) {
                    ll_AttacheList1.addView(vWidget);
                } else {
                    ll_AttacheList2.addView(vWidget);
                }
                vWidget.setOnClickListener(this);

                fileData.moveNext();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent backIntent = new Intent(this, App_0101.class);
            backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            mExtras_App.Param.setAppTitleName(mTitleName);
            mExtras_App.Param.setLastSearchCnt(mCurrentSearchCnt);

            backIntent.putExtras(mExtras_App.getBundle());
            startActivity(backIntent);
            // Called right after startActivity, as the Android API requires, so that it applies to
            // this switch.
            overridePendingTransition(-1, -1);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_SOME_FEATURES_PERMISSIONS:
                try {
                    // Permission granted: continue with the selected attachment
                    if (mAttFileAvail.equals("Y")) {
                        sendChkAttachFile(mAttFileSeqNo);
                    } else if (mAttFileAvail.equals("D")) {
                        DlgAlert.Alert(this, mAttFileMsg);
                    } else {
                        DlgAlert.Alert(this, mAttFileMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 60102:
                try {
                    // Approval handled: return to the list
                    this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void msgTrError(String strErrCode, Object objErrData) throws Exception {

    }

    @Override
    public void msgTrNotFound(String strTrCode, Object objResData) {

    }

    /**
     * List adapter over AttachFileItem values. Each row fills the same hidden cells that the
     * app_0102_item click case reads, so the layout passed in must contain all eight ids.
     */
    class AttachFileListAdapter extends BaseAdapter {

        Context con;
        ArrayList<AttachFileItem> arSrc;
        int layout;
        LayoutInflater inflater;

        public AttachFileListAdapter(Context con, int alayout, ArrayList<AttachFileItem> aarSrc) {
            this.con = con;
            this.arSrc = aarSrc;
            this.layout = alayout;
            // The inflater is taken from the given context's system service once and reused for
            // every row.
            this.inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return arSrc.size();
        }

        public Object getItem(int position) {
            // Returns the file name string rather than the AttachFileItem itself.
            return arSrc.get(position).strFileName;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused, and its cells are overwritten below, so no old values
            // remain.
            if (convertView == null)
                convertView = inflater.inflate(layout, parent, false);

            TextView tv_FileName = (TextView) convertView.findViewById(R.id.tv_FileName);
            TextView tv_FileSize = (TextView) convertView.findViewById(R.id.tv_FileSize);
            TextView tv_DocId = (TextView) convertView.findViewById(R.id.tv_DocId);
            TextView tv_FileUrl = (TextView) convertView.findViewById(R.id.tv_FileUrl);
            TextView tv_FileAvail = (TextView) convertView.findViewById(R.id.tv_FileAvail);
            TextView tv_VouchSeq = (TextView) convertView.findViewById(R.id.tv_VouchKind);
            TextView tv_ApprSeq = (TextView) convertView.findViewById(R.id.tv_ApprSeqNo);
            TextView tv_Msg = (TextView) convertView.findViewById(R.id.tv_Msg);
            tv_FileName.setText(arSrc.get(position).strFileName);
            tv_FileSize.setText(arSrc.get(position).strFileSize);
            tv_DocId.setText(arSrc.get(position).strFileDocId);
            tv_FileUrl.setText(arSrc.get(position).strFileUrl);
            tv_FileAvail.setText(arSrc.get(position).strFileAvail);
            tv_VouchSeq.setText(arSrc.get(position).strVouchKind);
            tv_ApprSeq.setText(arSrc.get(position).strApprSeqNo);
            tv_Msg.setText(arSrc.get(position).strMsg);

            return convertView;
        }
    }

    /**
     * Holds one attachment row's values as plain package-private strings. Callers pass
     * ATTFILE_SEQ_NO as the document id and a size that already ends in "Byte".
     */
    class AttachFileItem {

        String strFileName;
        String strFileSize;
        String strFileDocId;
        String strFileUrl;
        String strFileAvail;
        String strVouchKind;
        String strApprSeqNo;
        String strMsg;

        AttachFileItem(String pfilename, String pfilesize, String pfiledocid, String pfileurl,
                       String pfileavail, String pVouchKind, String pApprseq, String pMsg) {
            strFileName = pfilename;
            strFileSize = pfilesize;
            strFileDocId = pfiledocid;
            strFileUrl = pfileurl;
            strFileAvail = pfileavail;
            strVouchKind = pVouchKind;
            strApprSeqNo = pApprseq;
            strMsg = pMsg;
        }
    }
}
