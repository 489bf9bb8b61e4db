/*
 * Shows one board article's header and its comment thread, and lets the user page through, add,
 * edit and delete comments. onCreate fills the header from the intent's Extra_Bbs values and sends
 * "board0003_02". ComTran hands the reply to msgTrRecv, which routes it by code to the handler
 * that inflates one row per comment into mCommentList. mBbsPagingIdx is the shared page counter:
 * each list reply appends a page and then increments it, and every path that rebuilds the list
 * (delete, or returning from the write screen) sets it back to 1 first so the next reply clears
 * the old rows. Adding and editing open Bbs_0105 with request code ACT_ID, while deleting goes
 * through a confirm dialog and "board0007_03", whose reply triggers a fresh list request.
 */
package com.brilalin.bizware.ui.bbs;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Bbs;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.FileDownload;
import com.brilalin.bizware.comm.tx.biz.TX_AP0628_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0628_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0628_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_AP0631_REQ;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.BizUtilInterface;
import com.brilalin.bizware.comm.util.ComUtil;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Serves as the click listener for the header buttons and for comment rows, and as the
 * BizInterface target that ComTran reports replies to.
 */
public class Bbs_0104  extends Activity  implements View.OnClickListener, BizInterface, BizUtilInterface {
    /**
     * Request code for every Bbs_0105 launch; onActivityResult reloads the list only for this
     * code.
     */
    private final static int ACT_ID = 70104;
    private ComTran mComTran = null;
    Extra_Bbs mExtras_Bbs = null;

    /**
     * A 1-based page counter sent as STARTINDEX. It is incremented after every list reply and
     * reset to 1 before a full reload.
     */
    int			mBbsPagingIdx 		= 1;
    /**
     * Total comment count reported by the last list reply; it is compared with the number of rows
     * shown to decide whether the "more" row stays visible.
     */
    int 		mBbsTotalCnt 		= 0;
    String		mBoardSeqNo 		= "";
    String 		mArticleSeqNo 		= "";
    String		mBbsId				= "";
    String		mUid				= "";
    String 		mBbsName			= "";
    String 		mBbsTitle 			= "";
    String		mBbsDate			= "";
    String		mBbsViewCnt			= "";;
    /**
     * Sequence number of the comment picked for deletion. It is set on the delete click and read
     * later, when the confirmed delete request is built.
     */
    String		mBbsCommentSeqNo	= "";
    String		mAttFileSeqNo		= "";				// 첨부파일SeqNo
    String		mAttFileNm			= "";				// 첨부파일명
    String		mAttFileUrl			= "";				// 첨부파일Url
    String		mAttFileAvail		= "";				// 첨부파일확장자

    /**
     * Holds the row most recently inflated by the list handler.
     */
    View 				mVRow 			= null;
    /**
     * Container that receives every comment row; it is cleared only when a page-1 reply arrives.
     */
    LinearLayout 		mCommentList 	= null;
    ArrayList<String> 	mFileNameList 	= new ArrayList<>();
    ArrayList<String> 	mFileSizeList 	= new ArrayList<>();
    ArrayList<String>	mFileSeqNoList	= new ArrayList<>();
    ArrayList<String>	mFileUrlList	= new ArrayList<>();
    ArrayList<AttachFileItem> mFileNmList	= new ArrayList<AttachFileItem>();

    private FileDownload mFileDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.bbs_0104);
            ComUtil.printLog("sakary", "Bbs_0104");

            /*--------------------------------------------------------------------
             * 1. 변수
             *--------------------------------------------------------------------*/
            mComTran = new ComTran(this);
            TextView 	    tvSubject 		= (TextView) 	findViewById(R.id.tv_subject);
            TextView 	    tvWriter 		= (TextView) 	findViewById(R.id.tv_witer);
            TextView 	    tvWriteDate 	= (TextView) 	findViewById(R.id.tv_writeDate);
            TextView 	    tvViewCnt 		= (TextView) 	findViewById(R.id.tv_viewCnt);
            mCommentList  					= (LinearLayout)findViewById(R.id.ll_Comment_List);
            BizTitleBar 	titleBar		= (BizTitleBar)	findViewById(R.id.BizTitleBar);

            /*--------------------------------------------------------------------
             * 2. 데이타 초기화
             *--------------------------------------------------------------------*/
            /* bundle 데이타 가져오기 */
            mExtras_Bbs  	= new Extra_Bbs(this, this.getIntent());
            // Header and key values come from the launching intent; mBbsId and mUid are kept only
            // so onKeyDown can hand them back.
            mBoardSeqNo		= mExtras_Bbs.Param.getBoardSeqNo();
            mArticleSeqNo  	= mExtras_Bbs.Param.getArticleSeqNo();
            mBbsId			= mExtras_Bbs.Param.getBoadId();
            mUid			= mExtras_Bbs.Param.getUid();
            mBbsTitle  		= mExtras_Bbs.Param.getBbsTitle();
            mBbsName   		= mExtras_Bbs.Param.getBbsSender();
            mBbsDate  		= mExtras_Bbs.Param.getBbsDate();
            mBbsViewCnt  	= mExtras_Bbs.Param.getBbsViewCnt();;

            /*--------------------------------------------------------------------
             * 3. 화면 초기화
             *--------------------------------------------------------------------*/
            tvSubject.setText(mBbsTitle);
            tvWriter.setText(mBbsName);
            // Dots in the passed-in date become dashes, so "a.b.c" shows as "a-b-c"; that dashed
            // text is what gets passed on to Bbs_0105.
            tvWriteDate.setText(mBbsDate.replace(".", "-"));
            tvViewCnt.setText(mBbsViewCnt);

            // ll_MoreList gets its listener here and again in the list handler whenever it is made
            // visible.
            titleBar.findViewById(R.id.btn_Back).setOnClickListener(this);
            findViewById(R.id.btn_Right3).setOnClickListener(this);
            findViewById(R.id.ll_MoreList).setOnClickListener(this);

            // Loads the first page right away; because mBbsPagingIdx starts at 1, the list is
            // cleared before rows are added.
            msgTrSend("board0003_02");
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_MoreList:
                    //게시특 댓글(더보기) 리시트 호출
                    msgTrSend("board0003_02");
                    break;

                case R.id.btn_del: {
                    //게시판 댓글 삭제 조회
                    final View   check_Layout  = (View)v.getParent().getParent().getParent();
                    TextView	 tv_commentSeqNo	= (TextView	)	check_Layout.findViewById(R.id.tv_commentSeqNo);
                    mBbsCommentSeqNo= tv_commentSeqNo.getText().toString();

                    // Only stores the sequence number here. The dialog is given the string
                    // "deleteComment", the name of the public method at the bottom, which sends
                    // the delete request.
                    DlgAlert.AlertOkCancel(this, "삭제 하시겠습니까?", "deleteComment", null);
                    break;
                }

                case R.id.btn_modify:
                    //게시판 댓글 수정 호출

                    final View   modyfy_Layout  = (View)v.getParent().getParent().getParent();
                    String       currentComment = "";
                    String		 currentCommentSeqNo = "";

                    TextView	 tv_Comment	   		= (TextView	)	modyfy_Layout.findViewById(R.id.tv_Comment);
                    TextView	 tv_commentSeqNo	= (TextView	)	modyfy_Layout.findViewById(R.id.tv_commentSeqNo);
                    currentComment 		= tv_Comment.getText().toString();
                    currentCommentSeqNo = tv_commentSeqNo.getText().toString();


                    // Header values are read back from the screen, so the date passed on is the
                    // dashed form rather than mBbsDate.
                    TextView 	    tvWriter 		= (TextView) 	findViewById(R.id.tv_witer);
                    TextView 	    tvSubject 		= (TextView) 	findViewById(R.id.tv_subject);
                    TextView        tvWriteDate 	= (TextView) 	findViewById(R.id.tv_writeDate);
                    //2. Bbs Write Activity Start
                    Intent intent = new Intent(this, Bbs_0105.class);
                    // "N" together with a comment sequence number and memo marks an edit of an
                    // existing comment; the register case sets "Y" instead.
                    mExtras_Bbs.Param.setBbsCommentRegYn("N");
                    mExtras_Bbs.Param.setPreAtvt(this.getClass().getName());				//이전 Activity 클래스명
                    mExtras_Bbs.Param.setBoardSeqNo(mBoardSeqNo);
                    mExtras_Bbs.Param.setArticleSeqNo(mArticleSeqNo);
                    mExtras_Bbs.Param.setBbsSender(tvWriter.getText().toString());
                    mExtras_Bbs.Param.setBbsTitle(tvSubject.getText().toString());
                    mExtras_Bbs.Param.setBbsDate(tvWriteDate.getText().toString());
                    mExtras_Bbs.Param.setBbsViewCnt(mBbsViewCnt);
                    mExtras_Bbs.Param.setBbsCommentSeqNo(currentCommentSeqNo);
                    mExtras_Bbs.Param.setBbsCommentMemo(currentComment);
                    intent.putExtras(mExtras_Bbs.getBundle());
                    // Edit and register share this request code, so a RESULT_OK from either
                    // reloads the list from page 1.
                    startActivityForResult(intent, ACT_ID);
                    break;

                case R.id.btn_Back:
                    //현재 Activity종료시 이 메소드를 호출하면 자동으로 onKeyDown->finish()
                    this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;

                case R.id.btn_Right3:
                    //게시판 댓글 등록(Write) Activity 시작
                    TextView 	    tvWriter2 		= (TextView) 	findViewById(R.id.tv_witer);
                    TextView 	    tvSubject2 		= (TextView) 	findViewById(R.id.tv_subject);
                    TextView        tvWriteDate2 	= (TextView) 	findViewById(R.id.tv_writeDate);
                    //2. Bbs Write Activity Start
                    Intent intent2 = new Intent(this, Bbs_0105.class);
                    // Registers a new comment; unlike the edit case, no comment sequence number or
                    // memo is set before launching.
                    mExtras_Bbs.Param.setBbsCommentRegYn("Y");
                    mExtras_Bbs.Param.setPreAtvt(this.getClass().getName());				//이전 Activity 클래스명
                    mExtras_Bbs.Param.setBoardSeqNo(mBoardSeqNo);
                    mExtras_Bbs.Param.setArticleSeqNo(mArticleSeqNo);
                    mExtras_Bbs.Param.setBbsSender(tvWriter2.getText().toString());
                    mExtras_Bbs.Param.setBbsTitle(tvSubject2.getText().toString());
                    mExtras_Bbs.Param.setBbsDate(tvWriteDate2.getText().toString());
                    mExtras_Bbs.Param.setBbsViewCnt(mBbsViewCnt);
                    intent2.putExtras(mExtras_Bbs.getBundle());
                    startActivityForResult(intent2, ACT_ID);
            }
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }
    @Override
    public Boolean msgTrSend(String  strTrCode) {
        try {
            if (strTrCode.equals("board0003_02")) {

                msgTrSend_TX_AP0628(strTrCode);

            }else if (strTrCode.equals("board0007_03")) {

                msgTrSend_TX_AP0631(strTrCode);

            }
            return true;
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
            return false;
        }
    }
    @Override
    public void recvChkAttachFile(String strTrCode, String strRecvPacket) {

    }
    @Override
    public void msgTrRecv(String strTrCode, Object hmRecvPacket) {
        try {
            if (strTrCode.equals("board0003_02")) {

                msgTrRecv_TX_AP0628(strTrCode, hmRecvPacket);

            }else if (strTrCode.equals("board0007_03")) {

                msgTrRecv_TX_AP0631(strTrCode, hmRecvPacket);

            }
        } catch (Exception e) {
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }
    @Override
    public void msgTrError(String strTrCode, Object hmRecvPacket) throws Exception {
    }
    @Override
    public void msgTrNotFound(String strTrCode, Object hmRecvPacket) {
    }



    /*--------------------------------------------------------------------------
     *  조회 송신
     *--------------------------------------------------------------------------*/
    private void msgTrSend_TX_AP0628(String strTrCode) 	throws 	JSONException, Exception {

        /* Get Data */
        TX_AP0628_REQ tx = new TX_AP0628_REQ(this, strTrCode);
        tx.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
        tx.setBOARDSEQNO(mBoardSeqNo);
        tx.setARTICLESEQNO(mArticleSeqNo);
        // STARTINDEX carries the page counter (1, 2, 3, ...) rather than a row offset, and
        // ENDINDEX carries the fixed page size LIST_LINE_NUMBER.
        tx.setSTARTINDEX(String.valueOf(mBbsPagingIdx));
        tx.setENDINDEX(String.valueOf(BizConf.LIST_LINE_NUMBER));

        /* Request */
        mComTran.msgTrSend(strTrCode, tx.getSendMessage(), true);
    }

    /*--------------------------------------------------------------------------
     *  조회 수신
     *--------------------------------------------------------------------------*/
    private void msgTrRecv_TX_AP0628(String strTrCode, Object objRecvPakcet) throws Exception {

        /* Response */
        TX_AP0628_RES rx = new TX_AP0628_RES(this, objRecvPakcet, strTrCode);
        // pRecord is a cursor over the reply rows: each getter reads the current row and moveNext
        // advances it, so moveNext must stay at the end of the loop body.
        TX_AP0628_RES_REC1 pRecord = rx.getRecord();
        LinearLayout ll_MoreList = (LinearLayout)findViewById(R.id.ll_MoreList);
        mBbsTotalCnt = rx.getNCnt();

        /* Display Data */
        if (mBbsPagingIdx == 1) mCommentList.removeAllViews();

        int length = pRecord.getLength();
        for (int i = 0; i < length; i++) {
            // Inflated with no parent, so the row's root layout params are not taken from the XML;
            // addView supplies defaults.
            mVRow = LayoutInflater.from(this).inflate(R.layout.bbs_0104_item , null);

            TextView        tvWriter 		= (TextView)     mVRow.findViewById(R.id.tv_writer);
            TextView        tvWriteDate  	= (TextView)     mVRow.findViewById(R.id.tv_writeDate);
            TextView        tvComment  		= (TextView)     mVRow.findViewById(R.id.tv_Comment);
            TextView        tvBoardSeqNo 	= (TextView)     mVRow.findViewById(R.id.tv_boadSeqNo);
            TextView        tvArticleSeqNo 	= (TextView)     mVRow.findViewById(R.id.tv_articleSeqNo);
            TextView        tvCommentSeqNo 	= (TextView)     mVRow.findViewById(R.id.tv_commentSeqNo);
            Button          btn_modify      = (Button)      mVRow.findViewById(R.id.btn_modify);
            Button          btn_del         = (Button)      mVRow.findViewById(R.id.btn_del);
            LinearLayout	modyfyLayout	= (LinearLayout)mVRow.findViewById(R.id.ll_Comment_Modify_Del);

            tvCommentSeqNo.setText(pRecord.getCOMMENTSEQNO());
            // The writer is shown as "name(department)".
            tvWriter.setText(pRecord.getREGUSERNM() + "(" + pRecord.getREGUSERDEPTNM() + ")");
            tvWriteDate.setText(Convert.strDate.formatDotDelimiter(pRecord.getREGDATE()));
            tvComment.setText(pRecord.getCOMMENTMEMO());
            tvBoardSeqNo.setText(pRecord.getBOARDSEQNO());
            tvArticleSeqNo.setText(pRecord.getARTICLESEQNO());

            String strLoginUser = BizSession.getUserName();
            // The edit and delete controls are shown and wired only when the session user name
            // equals the comment's registered name; the match is on name text, not on an id.
            if(strLoginUser.equals(pRecord.getREGUSERNM())){
                modyfyLayout.setVisibility(View.VISIBLE);

                // 본인 댓글만 수정/삭제 버튼 클릭 처리
                btn_modify.setOnClickListener(this);
                btn_del.setOnClickListener(this);
            }
            // The tag is the row's 1-based position in the whole list: if LIST_LINE_NUMBER were
            // 10, the third row of page 2 would get (2-1)*10+3 = 13.
            mVRow.setTag(((mBbsPagingIdx -1) * BizConf.LIST_LINE_NUMBER)+ (i + 1));
            mCommentList.addView(mVRow);
            pRecord.moveNext();
        }

        /* 전체 데이터 갯수와 List View 갯수가 같으면 더보기 Visibility Gone 처리 */
        if (mCommentList.getChildCount() < mBbsTotalCnt) {
            ll_MoreList.setVisibility(View.VISIBLE);
            ll_MoreList.setOnClickListener(this);
        } else {
            ll_MoreList.setVisibility(View.GONE);
        }

        /* Paging Index Setting */
        mBbsPagingIdx++;
    }


    private void msgTrSend_TX_AP0631(String strTrCode) 	throws 	JSONException, Exception {

        /* Get Data */
        TX_AP0631_REQ tx = new TX_AP0631_REQ(this, strTrCode);
        // Reset before the delete is sent, so the reload that follows the delete reply starts from
        // page 1 and clears the old rows.
        mBbsPagingIdx	= 1;
        tx.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
        tx.setBOARDSEQNO(mBoardSeqNo);
        tx.setARTICLESEQNO(mArticleSeqNo);
        // Uses the sequence number stored by the most recent delete click.
        tx.setCOMMENT_SEQ_NO(mBbsCommentSeqNo);

        /* Request */
        mComTran.msgTrSend(strTrCode, tx.getSendMessage(), true);
    }

    private void msgTrRecv_TX_AP0631(String strTrCode, Object objRecvPakcet) {

        // The delete reply's content is not read; the list is simply requested again.
        msgTrSend("board0003_02");

    }

    //[하단 공통]다른 Activity로부터 되돌아 올때,Enter Key, Virtual Key Event Callback Method : onKeyDown(), onActivityResult()***********************************************************************

    /*--------------------------------------------------------------------------
     *  다른 Activity로부터 되돌아 올때
     *--------------------------------------------------------------------------*/

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK from a screen launched with ACT_ID triggers a reload from page 1.
        if (resultCode == RESULT_OK){
            if (requestCode == ACT_ID){
                //댓글 등록/수정 완료후 Refresh
                try {
                    mBbsPagingIdx = 1;
                    msgTrSend("board0003_02");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*--------------------------------------------------------------------------
     *  첨부파일 유효성 체크
     *--------------------------------------------------------------------------*/
    public void sendChkAttcahFileNm (String mAttFileNm) {
        try {
            // Only shows a notice when the name contains "zip" or "ZIP" after at least one other
            // character. It does not return a result or stop a download itself.
            if (mAttFileNm.matches(".*.zip.*") || mAttFileNm.matches(".*.ZIP.*")) {
                DlgAlert.Alert(Bbs_0104.this, "해당 첨부 파일은 다운로드가 지원되지 않는 문서입니다.");
            }
        } catch (Exception e) {
            DlgAlert.Error(Bbs_0104.this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Value holder for one attachment row's five text fields.
     */
    class AttachFileItem {
        String strFileName ;
        String strFileSize ;
        String strFileDocId ;
        String strFileUrl ;
        String strFileAvail ;

        AttachFileItem(String strFileName, String strFileSize, String strFileDocId, String strFileUrl, String strFileAvail) {
            this.strFileName = strFileName ;
            this.strFileSize = strFileSize ;
            this.strFileDocId = strFileDocId ;
            this.strFileUrl = strFileUrl ;
            this.strFileAvail = strFileAvail ;
        }
    }

    /**
     * Binds a list of AttachFileItem to a row layout, one item per position.
     */
    class AttachFileListAdapter extends BaseAdapter {
        Context con ;
        ArrayList<AttachFileItem> arSrc ;
        int layout ;
        LayoutInflater inflater ;

        public AttachFileListAdapter(Context con, int layout, ArrayList<AttachFileItem> arSrc) {
            this.con = con ;
            this.arSrc = arSrc ;
            this.layout = layout ;
            // The inflater is taken from the given context's system service, not from the
            // activity's own LayoutInflater.from call.
            inflater = (LayoutInflater)con.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) ;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses the recycled row when the list supplies one; otherwise it inflates a new row
            // using the parent's layout params without attaching it.
            if (convertView == null) {
                convertView = inflater.inflate(layout, parent, false) ;
            }

            TextView FileName = (TextView) convertView.findViewById(R.id.tv_FileName);
            TextView FileSize = (TextView) convertView.findViewById(R.id.tv_FileSize);
            TextView FileDocId = (TextView) convertView.findViewById(R.id.tv_DocId);
            TextView FileUrl = (TextView) convertView.findViewById(R.id.tv_FileUrl);
            TextView FileAvail = (TextView) convertView.findViewById(R.id.tv_FileAvail);

            // Each field is copied as-is into its text view; a null field shows as empty text.
            FileName.setText(arSrc.get(position).strFileName);
            FileSize.setText(arSrc.get(position).strFileSize);
            FileDocId.setText(arSrc.get(position).strFileDocId);
            FileUrl.setText(arSrc.get(position).strFileUrl);
            FileAvail.setText(arSrc.get(position).strFileAvail);

            return convertView ;
        }

        @Override
        public int getCount() {
            return arSrc.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns only the file name, not the whole AttachFileItem.
            return arSrc.get(position).strFileName ;
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, so ids change when the list order changes.
            return position ;
        }
    }

    /*--------------------------------------------------------------------------
     *  첨부 파일을 선택하면 동작, 파일 다운로드 요청
     *--------------------------------------------------------------------------*/
    @Override
    public Boolean sendChkAttachFile (String strItem) {

        Log.d("FileDownload","This here!");
        // The download folder is a fixed subfolder of the external storage root.
        String strPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ZalteroReader" ;
        // The download uses the mAtt* fields, not the strItem argument, so those fields must hold
        // the wanted file before this runs.
        mFileDownload = new FileDownload(this, mAttFileUrl, mAttFileNm, strPath, mAttFileAvail);
        mFileDownload.Execute() ;

        return null;
    }

    /*--------------------------------------------------------------------------
     *  Key Event Controller
     *--------------------------------------------------------------------------*/
    @Override
    public boolean onKeyDown(int iKeycode, KeyEvent event) {
        // On back, the board id and uid are written back into the shared extras and returned with
        // RESULT_OK before finishing. super.onKeyDown still runs afterwards for every key.
        if (iKeycode == KeyEvent.KEYCODE_BACK) {
            Intent iData = new Intent();
            mExtras_Bbs.Param.setBoadId(mBbsId);
            mExtras_Bbs.Param.setUid(mUid);
            iData.putExtras(mExtras_Bbs.getBundle());
            setResult(RESULT_OK, iData);
            finish();
        }
        return super.onKeyDown(iKeycode, event);
    }

    /**
     * Matches the name handed to the confirm dialog in onClick; it sends the delete request for
     * the comment stored in mBbsCommentSeqNo.
     */
    public void deleteComment(){
        msgTrSend("board0007_03");
    }
}
