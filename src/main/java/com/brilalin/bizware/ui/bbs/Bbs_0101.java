/*
 * Shows a paged list of posts for one bulletin board and opens the chosen post in Bbs_0102.
 * onCreate reads the board and any earlier search from the Extra_Bbs intent extras and sends the
 * first AP0621 request through ComTran. msgTrRecv_TX_AP0621 appends one inflated row per returned
 * record. mBbsPagingIdx ties these steps together: a send with value 1 clears the list, and each
 * handled response moves it to the next page. Clicks on the More bar, the search button and the
 * rows share one onClick switch; a row click copies that row's fields and the current search into
 * the shared extras before starting the detail screen.
 */
package com.brilalin.bizware.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Bbs;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_AP0621_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0621_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0621_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizSpinner;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

public class Bbs_0101 extends Activity implements View.OnClickListener, BizInterface {
    private ComTran mComTran = null;

    /**
     * Extras object shared by the whole screen: onCreate reads it, and onClick and the response
     * handler write into its Param before it is passed on to Bbs_0102.
     */
    Extra_Bbs mExtras_Bbs = null;
    ArrayList<String> mUid = new ArrayList<String>();

    boolean mIsFromMain  = false;
    boolean mIsSearch    = false;
    /**
     * Page counter starting at 1; it is sent as the start index, reset to 1 by a new search, and
     * incremented after every handled response.
     */
    int     mBbsPagingIdx          = 1; //목록 인덱스
    /**
     * Total post count from the last response; it decides whether the empty-list view and the More
     * bar are shown.
     */
    int     mBbsTotalCnt           = 0; //총 게시글 수

    String mBoadId            = "";
    String mPreAtvt           = "";
    String mBbsName           = "";
    String mBbsKind           = "";
    /**
     * Last search condition code and keyword, compared in the search branch to decide whether
     * paging restarts at page 1.
     */
    String mPreSearchGbn      = "";      //이전검색구분
    String mPreSearchKeyword  = "";      //이전검색어

    EditText   mEt_Search      = null;//검색단어
    LinearLayout mBbsList         = null;
    BizSpinner     mSpn_SearchCondition = null;//검색조건

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            setContentView(R.layout.bbs_0101);

            // ComTran gets this activity, which implements BizInterface and so supplies the
            // msgTrRecv, msgTrError and msgTrNotFound callbacks.
            mComTran = new ComTran(this);

            mIsFromMain = false;

            // 타이틀바.
            BizTitleBar obBizTitleBar = (BizTitleBar) findViewById(R.id.BizTitleBar);
            mEt_Search = (EditText) findViewById(R.id.et_Search);
            mBbsList  = (LinearLayout) findViewById(R.id.ll_bbs_list);

            mSpn_SearchCondition  = (BizSpinner)findViewById(R.id.spn_SearchCondition);

            // The codes "1" to "4" are sent as SEARCH_CONDITION and also choose the prompt when
            // the keyword is empty.
            mSpn_SearchCondition.addItem("제목",  "1");
            mSpn_SearchCondition.addItem("게시자",  "2");
            mSpn_SearchCondition.addItem("게시부서",  "3");
            mSpn_SearchCondition.addItem("전체",  "4");

            mSpn_SearchCondition.setItemList();

            mExtras_Bbs = new Extra_Bbs(this, getIntent());

            mBoadId = mExtras_Bbs.Param.getBoadId();
            mPreAtvt = mExtras_Bbs.Param.getPreAtvt();
            mBbsName =  mExtras_Bbs.Param.getBbsName();
            mBbsKind =  mExtras_Bbs.Param.getBoardKind();

            // Restores the search state that onClick stores in the extras before it opens a post.
            mEt_Search.setText(mExtras_Bbs.Param.getSearchKeyword());
            mSpn_SearchCondition.setSelection(mExtras_Bbs.Param.getSearchCondition());

            // When a keyword came in, the search area is shown at once so the restored filter is
            // visible.
            if(!mExtras_Bbs.Param.getSearchKeyword().equals("")){
                findViewById(R.id.ll_Search).setVisibility(View.VISIBLE);
            }

            obBizTitleBar.setTitle(mBbsName);

            // Set only when the stored name of the previous activity equals this exact class-name
            // string.
            if (mPreAtvt.equals("com.brilalin.bizware.ui.Main_Menu")) {
                mIsFromMain = true;
            }

            obBizTitleBar.findViewById(R.id.btn_Back)         .setOnClickListener(this);
            findViewById(R.id.ll_MoreList).setOnClickListener(this);
            findViewById(R.id.btn_SearchArea).setOnClickListener(this);
            findViewById(R.id.et_Search).setOnClickListener(this);
            findViewById(R.id.btn_Search2).setOnClickListener(this);

            // First request: the page counter is still 1, so the send clears any old rows.
            msgTrSend("AP0621"); //게시물 리스트 요청.

            return;
        }catch(Exception e){
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void onClick(View v) {
        try{
            switch(v.getId()){
                case R.id.btn_Back :
                    // Sends a synthetic back key into onKeyDown so the title-bar button and the
                    // hardware back key take the same path.
                    onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case R.id.ll_MoreList : //more 버튼 클릭시.
                    // Requests the next page; the counter was already advanced by the last
                    // response, so new rows are appended and the list is not cleared.
                    msgTrSend("AP0621");
                    break;
                case R.id.bbs_0101_item : //리스트 클릭시
                    //Send Extra Data to Bbs_0102
                    TextView tv_BoadId  = (TextView) v.findViewById(R.id.tv_BoadId);    //게시판 아이디
                    TextView tv_boardKind  = (TextView) v.findViewById(R.id.tv_boardKind);    //게시판 종류

                    TextView tv_boardNcnt  = (TextView) v.findViewById(R.id.tv_boardNcnt);    //게시물 번호

                    TextView tv_UId  = (TextView) v.findViewById(R.id.tv_UId);      //게시물 고유 id

                    TextView tv_userId  = (TextView) v.findViewById(R.id.tv_userId); //게시자 아이디

                    TextView tv_bbs_snder = (TextView) v.findViewById(R.id.tv_bbs_snder);

                    TextView tv_fileYn = (TextView) v.findViewById(R.id.tv_fileYn);

                    String boardKind = tv_boardKind.getText().toString();
                    String boardNcnt = tv_boardNcnt.getText().toString();

                    // Boards of kind "2" or "3" block opening a post whose number is "0" unless
                    // the logged-in user is its poster; in that case an alert is shown and no
                    // screen starts.
                    if(boardKind.equals("2") || boardKind.equals("3")){
                        if(boardNcnt.equals("0") && BizSession.getUserID().equals(tv_userId.getText().toString()) == false){
                            DlgAlert.Alert(this, "열람권한이 없습니다.");
                            break;
                        }
                    }

                    Intent intent = new Intent(this, Bbs_0102.class);

                    // These values come from the text views of the clicked row, which
                    // msgTrRecv_TX_AP0621 filled from that row's record.
                    mExtras_Bbs.Param.setPreAtvt(this.getClass().getName());
                    mExtras_Bbs.Param.setBoadId(tv_BoadId.getText().toString());
                    mExtras_Bbs.Param.setUid(tv_UId.getText().toString());
                    mExtras_Bbs.Param.setBoardKind(boardKind);
                    mExtras_Bbs.Param.setBoardNcnt(boardNcnt);
                    mExtras_Bbs.Param.setBbsName(mBbsName);
                    mExtras_Bbs.Param.setBbsSender(tv_bbs_snder.getText().toString());
                    mExtras_Bbs.Param.setFileYn(tv_fileYn.getText().toString());

                    // Passing the current keyword and condition lets the list be rebuilt with the
                    // same filter when it is opened again from these extras.
                    mExtras_Bbs.Param.setSearchKeyword(mEt_Search.getText().toString());
                    mExtras_Bbs.Param.setSearchCondition(mSpn_SearchCondition.getSelectedCode());

                    intent.putExtras(mExtras_Bbs.getBundle());
                    startActivity(intent);
                    break;
                case R.id.btn_SearchArea :
                    LinearLayout ll_SearchArea = (LinearLayout)findViewById(R.id.ll_Search);
                    // mIsSearch records whether the search area is open, so each tap switches
                    // between visible and gone.
                    if (mIsSearch == false) {
                        mIsSearch = true;
                        ll_SearchArea.setVisibility(View.VISIBLE);
                    } else {
                        mIsSearch = false;
                        ll_SearchArea.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_Search2 : //검색 요청.
                    String  searchword = mEt_Search.getText().toString().trim();
                    // The keyword is trimmed first, so input made only of spaces counts as empty
                    // and only triggers the prompt.
                    if(searchword.length() > 0) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEt_Search.getWindowToken(), 0);

                        // A keyword different from the previous one resets paging to 1, so the
                        // following send clears the list before the new results arrive.
                        if (mPreSearchKeyword != searchword) {
                            mPreSearchKeyword = searchword;
                            mBbsPagingIdx = 1;
                        }
                        else {
                            // For the same keyword, a change of condition code also restarts from
                            // page 1.
                            if(mPreSearchGbn != mSpn_SearchCondition.getSelectedCode()){
                                mPreSearchGbn  = mSpn_SearchCondition.getSelectedCode();
                                mBbsPagingIdx = 1;
                            }
                        }
                        msgTrSend("AP0621");
                    }
                    else
                    {
                        // An empty keyword sends nothing and shows a prompt that names the field
                        // the chosen condition searches.
                        if(mSpn_SearchCondition.getSelectedCode().equals("1"))
                            DlgAlert.Alert(this, "검색하실 제목을 입력하세요.");

                        else if(mSpn_SearchCondition.getSelectedCode().equals("2"))
                            DlgAlert.Alert(this, "검색하실 게시자를 입력하세요.");

                        else if(mSpn_SearchCondition.getSelectedCode().equals("3"))
                            DlgAlert.Alert(this, "검색하실 게시부서를 입력하세요.");

                        else if(mSpn_SearchCondition.getSelectedCode().equals("4"))
                            DlgAlert.Alert(this, "검색하실 내용을 입력하세요.");
                    }
                    break;
            }
        }catch(Exception e){
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( resultCode != RESULT_OK )
            return;
    }

    public Boolean msgTrSend(String msg){
        try
        {
            // Only "AP0621" is dispatched; any other name does nothing and still returns true, and
            // false comes only from an exception.
            if( msg.equals("AP0621") ) msgTrSend_TX_AP0621(msg);
            return true;
        }catch(Exception e){
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
            return false;
        }
    }

    public void msgTrRecv(String msg, Object obj){
        try{
            // An exception from the handler, such as a failed number parse, is caught here and
            // shown as an error dialog.
            if( msg.equals("AP0621")     ) msgTrRecv_TX_AP0621(msg, obj);
        }catch(Exception e){
            DlgAlert.Error(this, "오류가 발생하였습니다", e);
        }
    }

    private void msgTrSend_TX_AP0621(String msg) throws Exception {
        TX_AP0621_REQ tx = new TX_AP0621_REQ(this, msg);

        // Page 1 means a fresh load or a new search, so old rows are removed before the request
        // goes out.
        if( mBbsPagingIdx == 1 ){
            mBbsList.removeAllViews();
        }
        // The start index is the page counter, not a row offset; the end index is always the
        // configured list-line constant.
        tx.setSTARTINDEX(String.valueOf(mBbsPagingIdx));
        tx.setENDINDEX(String.valueOf(BizConf.LIST_BBS_LINE_NUMBER));

        tx.setBOXID(this.mBoadId);
        tx.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
        tx.setUSERID(BizPref.getSaveId(this));
        tx.setSEARCH_CONDITION(mSpn_SearchCondition.getSelectedCode());
        tx.setSEARCH_KEYWORD(mEt_Search.getText().toString().trim());

        mComTran.msgTrSend(msg, tx.getSendMessage(), true);
    }

    private void msgTrRecv_TX_AP0621(String msg, Object obj) throws Exception {
        TX_AP0621_RES rx  = new TX_AP0621_RES(this, obj, msg);
        TX_AP0621_RES_REC1 rec_rx = rx.getRecord();

        LinearLayout ll_NoList  = (LinearLayout)findViewById(R.id.ll_NoList);
        LinearLayout ll_MoreList  = (LinearLayout)findViewById(R.id.ll_MoreList);
        BizTitleBar obj_Title = (BizTitleBar)findViewById(R.id.BizTitleBar);
        obj_Title.setTitle(mBbsName);

        // Integer.valueOf throws NumberFormatException on a non-numeric count, which stops the
        // handler before any row is added.
        mBbsTotalCnt = Integer.valueOf(rx.getTotCnt());

        if(mBbsTotalCnt > 0){
            ll_NoList.setVisibility(View.GONE);
            mBbsList.setVisibility(View.VISIBLE);
        }else if(mBbsTotalCnt <= 0){
            ll_NoList.setVisibility(View.VISIBLE);
            mBbsList.setVisibility(View.GONE);
        }else{
            if(mBbsKind.equals("2")){
                DlgAlert.Alert(this, "열람권한이 없습니다.");
            }
        }

        // Only the records in this response are added; earlier pages stay in mBbsList.
        int count = rec_rx.getLength();

        for(int i = 0; i < count; i ++){
            // Each row is inflated without a parent and then attached with addView.
            View view = LayoutInflater.from(this).inflate(R.layout.bbs_0101_item, null);
            TextView tv_BoadId  = (TextView) view.findViewById(R.id.tv_BoadId);    //게시판 아이디 값
            TextView tv_boardKind  = (TextView) view.findViewById(R.id.tv_boardKind);    //게시판 종류

            TextView tv_boardNcnt  = (TextView) view.findViewById(R.id.tv_boardNcnt);    //게시물 번호

            TextView tv_UId  = (TextView) view.findViewById(R.id.tv_UId);      //게시물 고유 id

            TextView tv_bbs_title = (TextView) view.findViewById(R.id.tv_bbs_title); //제목

            TextView tv_bbs_snder = (TextView) view.findViewById(R.id.tv_bbs_snder); //보낸사람

            TextView tv_snd_date = (TextView) view.findViewById(R.id.tv_snd_date); //날짜

            TextView tv_userId = (TextView) view.findViewById(R.id.tv_userId); //게시자 아이디

            Button ib_newYn = (Button) view.findViewById(R.id.ib_newYn); //새 게시물 표시

            TextView tv_commentCnt = (TextView) view.findViewById(R.id.tv_commentCnt); //게시물 코멘트

            ImageButton ib_fileYn = (ImageButton) view.findViewById(R.id.ib_fileYn); //게시물파일

            // Board id, kind, post number and unique id are stored in the row's views so the
            // row-click branch of onClick can read them back.
            tv_BoadId.setText(rec_rx.getBoadId()); //게시판 아이디
            tv_boardKind.setText(rec_rx.getBoardKind());

            tv_boardNcnt.setText(rec_rx.getBoardNcnt());

            tv_UId.setText(rec_rx.getUId());

            // A lower sequence number of 2 or more marks a reply; for example 2 shows "RE:"
            // followed by the subject, while 1 shows the subject alone.
            int recordLength = Integer.valueOf(rec_rx.getLowerSeqNo()); //하위그룹 관련 게시물이면 RE를 붙여 답글을 표시한다.

            if(recordLength >= 2){ //답글이면 제목 앞에 RE: 표시
                tv_bbs_title.setText("RE:" + rec_rx.getSubject()); //1레코드당 제목 텍스트
            }
            else{
                tv_bbs_title.setText(rec_rx.getSubject()); //그 이외의 상위그룹 레코드
            }

            tv_userId.setText(rec_rx.getUserId());
            // A non-empty department is added in brackets after the writer, for example writer
            // (dept); an empty one shows the writer alone.
            if(rec_rx.getDept().length() != 0){ //부서명이 있으면 함께 표시
                tv_bbs_snder.setText(rec_rx.getWriter() + "(" + rec_rx.getDept() + ")"); //1레코드당 보낸사람 텍스트
            }else{
                tv_bbs_snder.setText(rec_rx.getWriter());
            }
            tv_snd_date.setText(Convert.strDate.formatDotDelimiter(rec_rx.getPostDate(),"-")); //1레코드당 등록일자 텍스트

            if(rec_rx.getNewYn().equals("Y")){
                ib_newYn.setVisibility(View.VISIBLE);
            }

            // The comment count is parsed as an integer and shown in brackets only when it is at
            // least 1.
            if(Integer.valueOf(rec_rx.getCommentCnt()) >= 1){
                tv_commentCnt.setVisibility(View.VISIBLE);
                tv_commentCnt.setText("(" + rec_rx.getCommentCnt() + ")"); //코멘트 갯수 표시
            }

            if(Integer.valueOf(rec_rx.getFileYN()) > 0){
                ib_fileYn.setVisibility(View.VISIBLE);
            }

            // The comment permission comes from the response header, not from the record, so every
            // row writes the same value into the shared extras.
            mExtras_Bbs.Param.setBbsCommentRegYn(rx.getCOMMTPERMITYN());

            // Sequential row number across pages: on page 2, the first row (i = 0) gets
            // LIST_LINE_NUMBER + 1.
            int idx  = ((mBbsPagingIdx - 1) * BizConf.LIST_LINE_NUMBER) + 1 + i;
            view.setTag(idx);
            // Row clicks go to onClick, where the view id of the inflated item selects the branch
            // that opens the post.
            view.setOnClickListener(this);
            mBbsList.addView(view);

            // Moves the record cursor forward; the getters above read whichever record is current.
            rec_rx.moveNext();
        }

        // The More bar stays while fewer rows are shown than the total; for example, 20 shown of
        // 25 keeps it visible.
        if(mBbsList.getChildCount() < mBbsTotalCnt){
            ll_MoreList.setVisibility(View.VISIBLE);
            ll_MoreList.setOnClickListener(this);
        }else{
            ll_MoreList.setVisibility(View.GONE);
        }

        // Advanced after every response, so the next send asks for the following page unless a new
        // search resets it.
        mBbsPagingIdx++;
    }

    /**
     * Back always returns to Bbs_MainMenu with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen;
     * other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(this, Bbs_MainMenu.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            overridePendingTransition(-1, -1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Transaction errors get no handling here, so the list stays as it was.
     */
    public void msgTrError(String str, Object obj) throws Exception {
    }

    /**
     * A not-found result is ignored as well, and the screen stays unchanged.
     */
    public void msgTrNotFound(String str, Object obj) {
    }
}
