/*
 * Shows one bulletin-board post. onCreate reads the board parameters from the launching intent and
 * sends the AP0623 request through ComTran; the reply comes back in msgTrRecv, which fills the
 * header fields, the HTML body in a WebView and a two-column list of attachment rows. The header
 * TextViews filled by that reply are also the source of the values handed to the comment-write and
 * comment-view screens opened from onClick, and a RESULT_OK return from either screen resends
 * AP0623 to refresh the post. Tapping an attachment row copies its hidden fields into the mAtt*
 * fields, asks for storage permission if it is missing, then downloads through FileDownload after
 * a path check. Back, from the key or the title-bar button, always starts Bbs_0101 with the board
 * and search state and finishes this screen.
 */
package com.brilalin.bizware.ui.bbs;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Bbs;
import com.brilalin.bizware.comm.permission.Permission;
import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.FileDownload;
import com.brilalin.bizware.comm.tx.biz.TX_AP0623_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0623_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0623_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.BizUtil;
import com.brilalin.bizware.comm.util.BizUtilInterface;
import com.brilalin.bizware.comm.util.Convert;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

/**
 * 게시판 - 게시글 조회
 */
public class Bbs_0102 extends Activity implements View.OnClickListener,BizInterface, BizUtilInterface {
	//전송용 클래스
	private ComTran mComTran = null;
	//유틸클래스
	BizUtil mBizUtil = null;
	/**
	 * Parameter holder built from the launching intent; the same instance is changed and
	 * re-bundled for every screen this activity starts, so a value set for one child (such as the
	 * comment flag "Y") is still present in later intents.
	 */
	Extra_Bbs mExtras_Bbs = null;

	int mBbsIdx = 0;
	/**
	 * True only when the previous screen was the main menu; then the title and sender line come
	 * from the AP0623 reply instead of the intent values.
	 */
	boolean mIsFromMain = false;

	String mPreAtvt = "";
	String mBbsId = "";
	String mUid = "";
	String mBbsName = "";
	String mBbsSender = "";
	/**
	 * mBbsKind and mBbsNcnt decide in the reply handler whether the body is shown; both are
	 * compared as strings, so they must hold exact values such as "2" or "0".
	 */
	String mBbsKind = "";
	String mBbsNcnt = "";
	String mFileYn = "";
	/**
	 * The mAtt* fields hold the last tapped attachment row, so onActivityResult can continue that
	 * same download after the permission screen returns.
	 */
	String mAttFileSeqNo = "";
	String mAttFileNm = "";
	String mAttFileUrl = "";
	String mAttFileAvail = "";
	String mAttFileAvailMsg = "";
	/**
	 * The search keyword and condition are only carried through and handed back to the list screen
	 * in onKeyDown.
	 */
	String mSearchKeyword = "";
	String mSearchCondition = "";


	Button mBtn_Right3;
	Button mBtn_readCmt;
	private FileDownload mFileDownload;

	/**
	 * Filled in the reply handler, one entry per attachment record, all five lists appended in the
	 * same order.
	 */
	ArrayList<String> mFileNameList = new ArrayList<String>();
	ArrayList<String> mFileSizeList = new ArrayList<String>();
	ArrayList<String> mFileSeqNoList = new ArrayList<String>();
	ArrayList<String> mFileUrlList = new ArrayList<String>();
	ArrayList<AttachFileItem> mFileNmList = new ArrayList<AttachFileItem>();
	/**
	 * Sent as RESMSG in every AP0623 request; empty at first and set to "R" once the comment-view
	 * screen returns OK, and it stays "R" for every later request.
	 */
	String mResMsg = "";		/** 메시지처리구분	*/
	/**
	 * Lets onActivityResult tell the permission screen's result apart from request codes 70102 and
	 * 70104.
	 */
	private final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 13;

	/**
	 * 요청처리
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			Log.d("devlog", "Bbs_0102");
			
			// The layout must be set before any findViewById call here and before the AP0623 reply
			// handler looks up its views.
			setContentView(R.layout.bbs_0102);

			//전송용 클래스 생성
			mComTran = new ComTran(this);
			//유틸클래스 생성
			mBizUtil = new BizUtil(this);

			mPreAtvt = "";
			mIsFromMain = false;


			//----------------------------------------------------
			// Title Bar 설정
			//----------------------------------------------------
			BizTitleBar titleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);

			// Any exception from here on goes to the catch below, which shows an error dialog and
			// leaves the post request unsent.
			mExtras_Bbs = new Extra_Bbs(this, getIntent());
			mPreAtvt = mExtras_Bbs.Param.getPreAtvt();	// 이전 실행 화면명
			mBbsId = mExtras_Bbs.Param.getBoadId();
			mUid = mExtras_Bbs.Param.getUid();
			mBbsKind = mExtras_Bbs.Param.getBoardKind();
			mBbsNcnt = mExtras_Bbs.Param.getBoardNcnt();
			mBbsName = mExtras_Bbs.Param.getBbsName();
			mBbsSender = mExtras_Bbs.Param.getBbsSender();
			mFileYn = mExtras_Bbs.Param.getFileYn();
			mSearchKeyword = mExtras_Bbs.Param.getSearchKeyword();
			mSearchCondition = mExtras_Bbs.Param.getSearchCondition();

			// Compared with the fully qualified class name that the previous screen passed as its
			// own name.
			if(mPreAtvt.equals("com.brilalin.bizware.ui.Main_Menu")) {
				titleBar.setTitle(mBbsName);
				mIsFromMain = true;
			}

			WebView wv_Contents = (WebView) findViewById(R.id.wv_Contents);
			wv_Contents.getSettings().setBuiltInZoomControls(true);

			titleBar.findViewById(R.id.btn_Back).setOnClickListener(this);	// 돌아가기

			mBtn_Right3 = (Button) findViewById(R.id.btn_Right3);
			mBtn_readCmt = (Button) findViewById(R.id.btn_readCmt);
			
			// Only the exact value "N" hides both comment buttons; any other value, null included,
			// registers them with this click handler.
			if ( "N".equals(mExtras_Bbs.Param.getBbsCommentRegYn()) ){
				mBtn_Right3.setVisibility(View.GONE);
				mBtn_readCmt.setVisibility(View.GONE);
			} else {
				mBtn_Right3.setOnClickListener(this);
				mBtn_readCmt.setOnClickListener(this);
			}

			//전문을 전송한다.
			msgTrSend("AP0623");
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	/**
	 * 이벤트 처리
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			// The values come from the header TextViews filled by the last AP0623 reply; pressed
			// before the reply arrives, they hold whatever the layout starts with.
			case R.id.btn_Right3:		//"댓글쓰기"
				TextView tv_boadSeqNo_Right3 = (TextView) findViewById(R.id.tv_boadSeqNo);
				TextView tv_articleSeqNo_Right3 = (TextView) findViewById(R.id.tv_articleSeqNo);
				TextView tv_sender_Right3 = (TextView) findViewById(R.id.tv_sender);
				TextView tv_Subject_Right3 = (TextView) findViewById(R.id.tv_Subject);
				TextView tv_DateTime_Right3 = (TextView) findViewById(R.id.tv_DateTime);
				TextView tv_viewCnt_Right3 = (TextView) findViewById(R.id.tv_viewCnt);
				Intent intent2 = new Intent(this, Bbs_0105.class);
				mExtras_Bbs.Param.setBbsCommentRegYn("Y");
				mExtras_Bbs.Param.setPreAtvt(getClass().getName());
				mExtras_Bbs.Param.setBoardSeqNo(tv_boadSeqNo_Right3.getText().toString());
				mExtras_Bbs.Param.setArticleSeqNo(tv_articleSeqNo_Right3.getText().toString());
				mExtras_Bbs.Param.setBbsSender(tv_sender_Right3.getText().toString());
				mExtras_Bbs.Param.setBbsTitle(tv_Subject_Right3.getText().toString());
				mExtras_Bbs.Param.setBbsDate(tv_DateTime_Right3.getText().toString());
				mExtras_Bbs.Param.setBbsViewCnt(tv_viewCnt_Right3.getText().toString());
				intent2.putExtras(mExtras_Bbs.getBundle());
				// Request code 70102 makes onActivityResult resend AP0623 when the comment screen
				// returns RESULT_OK, so the comment count is refreshed.
				startActivityForResult(intent2,70102);
				break;
				
			case R.id.btn_readCmt:		//"댓글보기"
				TextView tv_boadSeqNo_readCmt = (TextView) findViewById(R.id.tv_boadSeqNo);
				TextView tv_articleSeqNo_readCmt = (TextView) findViewById(R.id.tv_articleSeqNo);
				TextView tv_sender_readCmt = (TextView) findViewById(R.id.tv_sender);
				TextView tv_Subject_readCmt = (TextView) findViewById(R.id.tv_Subject);
				TextView tv_DateTime_readCmt = (TextView) findViewById(R.id.tv_DateTime);
				TextView tv_viewCnt_readCmt = (TextView) findViewById(R.id.tv_viewCnt);
				
				Intent intent3 = new Intent(this, Bbs_0104.class);
				mExtras_Bbs.Param.setBoardSeqNo(tv_boadSeqNo_readCmt.getText().toString());
				mExtras_Bbs.Param.setArticleSeqNo(tv_articleSeqNo_readCmt.getText().toString());
				// Board ID and UID are restored from the values read at onCreate because the
				// shared Param object may have been changed by an earlier child screen.
				mExtras_Bbs.Param.setBoadId(mBbsId);
				mExtras_Bbs.Param.setUid(mUid);
				mExtras_Bbs.Param.setBbsSender(tv_sender_readCmt.getText().toString());
				mExtras_Bbs.Param.setBbsTitle(tv_Subject_readCmt.getText().toString());
				mExtras_Bbs.Param.setBbsDate(tv_DateTime_readCmt.getText().toString());
				mExtras_Bbs.Param.setBbsViewCnt(tv_viewCnt_readCmt.getText().toString());
				intent3.putExtras(mExtras_Bbs.getBundle());
				// Request code 70104 makes onActivityResult set mResMsg to "R" and reload the
				// post.
				startActivityForResult(intent3,70104);
				break;

			// Attachment rows are inflated from this layout and given this activity as listener,
			// so v is the tapped row and the lookups below read that row's hidden fields.
			case R.id.mail_0201_item:		// 첨부파일 선택
				TextView tvDocid = (TextView) v.findViewById(R.id.tv_DocId);			// 첨부일련번호
				TextView tvFileName = (TextView) v.findViewById(R.id.tv_FileName);
				TextView tvFileUrl = (TextView) v.findViewById(R.id.tv_FileUrl);
				TextView tvFileAvail = (TextView) v.findViewById(R.id.tv_FileAvail);
				TextView tvFileAvailMsg = (TextView) v.findViewById(R.id.tv_FileAvailMsg);

				mAttFileSeqNo = tvDocid.getText().toString();	// 첨부순번
				mAttFileNm = tvFileName.getText().toString();	// 첨부파일명
				mAttFileUrl = tvFileUrl.getText().toString();	// 첨부파일URL
				mAttFileAvail = tvFileAvail.getText().toString();	// 첨부파일 사용가능 여부
				mAttFileAvailMsg = tvFileAvailMsg.getText().toString();	// 첨부파일 사용가능여부 메시지

				// Without storage permission the choice is deferred: PermissionCheck opens, and on
				// RESULT_OK onActivityResult repeats the same Y/D/other branch from the stored
				// mAtt* fields.
				if (!Permission.hasPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE })) {
					Intent intent = new Intent(this, PermissionCheck.class);
					intent.putExtra("PERMISSION", new Permission(new ArrayList<String>(Arrays.asList( new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE }))));
					intent.putExtra("SMS", BizConf.PERMISSION_MSG);
					startActivityForResult(intent, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
				} else {
					// Only "Y" starts the download; "D" and every other value show the message
					// that came with the row.
					if (mAttFileAvail.equals("Y")) {
						// 첨부파일 사용가능한 경우
						sendChkAttachFile(mAttFileSeqNo);
					} else if (mAttFileAvail.equals("D")) {
						// 첨부파일 사용불가
						DlgAlert.Alert(this, mAttFileAvailMsg);
					} else {
						// (서버로부터)사용불가능
						DlgAlert.Alert(this, mAttFileAvailMsg);
					}
				}
				break;

			case R.id.btn_Back:		//창닫기 버튼 이벤트
				// A synthetic back event is routed through onKeyDown so the title-bar button and
				// the hardware key share the same navigation to the list.
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); // 강제로 백키 누른걸로 동작
				break;
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

//-------------------------------------------------------------------

	/**
	 * 전문 전송
	 * @param	MsgId		전문ID
	 * @return				확인
	 */
	@Override
	public Boolean msgTrSend(String MsgId) {
		try {
			// Only AP0623 is sent; any other ID returns true without sending, and false comes back
			// only when sending throws.
			if (MsgId.equals("AP0623")) {
				msgTrSend_TX_AP0623(MsgId);
			}

			return true;
		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}

		return false;
	}

	/**
	 * 전문 수신
	 * @param	MsgId		전문ID
	 * @param	Message	수신전문
	 */
	@Override
	public void msgTrRecv(String MsgId, Object Message) {
		try {
			// Replies for other message IDs are ignored.
			if (MsgId.equals("AP0623")) {
				msgTrRecv_TX_AP0623(MsgId, Message);
			}
		} catch(Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void msgTrNotFound(String MsgId, Object Message) {}

	@Override
	public void msgTrError(String MsgId, Object Message) throws Exception {}


//-------------------------------------------------------------------
// AP0623 전송 시작
//-------------------------------------------------------------------

	/**
	 * 게시글 조회(AP0623) 전문전송
	 * @param	MsgId		전문ID
	 */
	private void msgTrSend_TX_AP0623(String MsgId) throws Exception {
		//전송전문 생성
		TX_AP0623_REQ conf = new TX_AP0623_REQ(this, MsgId);

		String boadId = mBbsId;		//조회용 게시판 ID

		conf.setBOADID(boadId);
		conf.setUId(mUid);
		// The facility sequence number comes from stored preferences, not from the intent.
		conf.setUSEFACSEQNO(BizPref.getUsefacSeqNo(this));
		conf.setRESMSG(mResMsg);

		//서비스 호출
		mComTran.msgTrSend(MsgId, conf.getSendMessage(), true);
	}

	/**
	 * 게시글 조회(AP0623) 수신전문 처리
	 * @param	MsgId		전문ID
	 * @param	Message	수신전문
	 */
	private void msgTrRecv_TX_AP0623(String MsgId, Object Message) throws JSONException, Exception {
		//수신전문 클래스 생성
		TX_AP0623_RES res = new TX_AP0623_RES(this, Message, MsgId);
		// The record object is a cursor over the attachment records; the loop below reads the
		// current record and then calls moveNext.
		TX_AP0623_RES_REC1 rec = res.getRecord();

		//----------------------------------------------------
		// Title Bar 설정
		//----------------------------------------------------
		BizTitleBar titleBar = (BizTitleBar)findViewById(R.id.BizTitleBar);

		//----------------------------------------------------
		// Title Bar 설정	메인에서 진입시 조회결과의 타이틀로 설정
		//----------------------------------------------------
		if(mIsFromMain == true) {
			// The board name from the reply is stored back into mBbsName so that onKeyDown hands
			// it to the list screen.
			mBbsName = res.getBOARDNM();
			titleBar.setTitle(mBbsName);
		} else {
			titleBar.setTitle(mBbsName);
		}

		TextView tv_userId 		= (TextView)findViewById(R.id.tv_userId);
		TextView tv_sender 		= (TextView)findViewById(R.id.tv_sender);
		TextView tv_subject 	= (TextView)findViewById(R.id.tv_Subject);
		TextView tv_dateTime 	= (TextView)findViewById(R.id.tv_DateTime);
		TextView tv_boadSeqNo 	= (TextView)findViewById(R.id.tv_boadSeqNo);
		TextView tv_articleSeqNo	= (TextView)findViewById(R.id.tv_articleSeqNo);
		TextView tv_viewCnt = (TextView)findViewById(R.id.tv_viewCnt);
		WebView wv_contents	= (WebView)findViewById(R.id.wv_Contents);
		LinearLayout ll_cmtButton = (LinearLayout)findViewById(R.id.ll_cmtButton); 
		Button btn_readCmt = (Button) findViewById(R.id.btn_readCmt);
		
		
		


		// The comment button row is shown only for one or more comments; a count of 3 gives the
		// label "댓글보기(3)".
		int cmtCnt = res.getCOMMENTCNT();
		if(cmtCnt > 0) {
			btn_readCmt.setText("댓글보기" + "(" + cmtCnt + ")");
			ll_cmtButton.setVisibility(View.VISIBLE);
		} else {
			ll_cmtButton.setVisibility(View.GONE);
		}
		
		//----------------------------------------------------
		// 리드전용 화면 설정
		//----------------------------------------------------
		if(mIsFromMain == true) {
			// From the main menu the sender line is built as name followed by department in
			// parentheses.
			tv_sender.setText(res.getUserName() + "(" + res.getREGUSERDEPTNM() + ")");
		} else {
			tv_sender.setText(mBbsSender);
		}

		tv_boadSeqNo.setText(res.getBOARDSEQNO());
		tv_articleSeqNo.setText(res.getARTICLESEQNO());
		tv_viewCnt.setText("조회수" + res.getVIEW_CNT());
		// The user ID must be set before the check below, which compares the session user with
		// this TextView's text.
		tv_userId.setText(res.getUserId());
		tv_subject.setText(res.getSubject());
		tv_dateTime.setText(Convert.strDate.formatDotDelimiter(res.getPostDate(), "-"));

		// 익명게시판(2), 팀장용 게시판(3)의 건수가 0인 글은
		// 본인 글이 아닌 경우, 조회하지 못하게 한다.
		if ( mBbsKind.equals("2")  ||  mBbsKind.equals("3") ){
			if ( mBbsNcnt.equals("0") ) {
				if (BizSession.getUserID().equals(tv_userId.getText().toString())) {
					//본인 글인 경우는 본문 조회가능.
					String contents = res.getContentsText();		//본문 내용
					// The HTML is loaded with no base URL and about:blank as the history URL.
					wv_contents.loadDataWithBaseURL(null, contents, "text/html", "utf-8", "about:blank");
				} else {
					//본인 글이 아닌 경우, 본문 가리기
					String contents = "";		// 원문대신 빈칸으로 보여준다.
					wv_contents.loadDataWithBaseURL(null, contents, "text/html", "utf-8", "about:blank");
					ll_cmtButton.setVisibility(View.GONE);		// 댓글버튼 감추고
					DlgAlert.Alert(this, "열람권한이 없습니다.");
				}

			} else {
				// 건수가 0이 아닐때는 본문 조회 가능.
				String contents = res.getContentsText();		//본문 내용
				wv_contents.loadDataWithBaseURL(null, contents, "text/html", "utf-8", "about:blank");
			}
		}else {
			// 익명게시판(2), 팀장용게시판(3) 이외의 게시판일 경우, 그대로 표시.
			String contents = res.getContentsText();		//본문 내용
			wv_contents.loadDataWithBaseURL(null, contents, "text/html", "utf-8", "about:blank");
		}
		

		// A count of zero or less returns early and adds no attachment rows.
		int findFilecnt = rec.getLength();		// 파일 개수

		//파일정보가 없는 경우 리턴
		if (findFilecnt <= 0) {
			return;
		}

		else {
			LinearLayout ll_attachFile = (LinearLayout) findViewById(R.id.ll_AttachFile);
			ll_attachFile.setVisibility(View.VISIBLE);
			LinearLayout ll_attachFileList1 = (LinearLayout)findViewById(R.id.ll_AttachFileList1);
			LinearLayout ll_attachFileList2 = (LinearLayout)findViewById(R.id.ll_AttachFileList2);

			TextView TvAttachFileCnt = (TextView) ll_attachFile.findViewById(R.id.tv_AttachFileCnt);

			// Both columns are emptied first so a reload after a comment screen does not show the
			// rows twice.
			ll_attachFileList1.removeAllViews();
			ll_attachFileList2.removeAllViews();
			TvAttachFileCnt.setText(String.valueOf(findFilecnt));	// 첨부파일 개수 텍스트 표시
			for (int i = 0; i < findFilecnt; i++) {
				View emailItemLayout = LayoutInflater.from(this).inflate(R.layout.mail_0201_item, null);
				TextView tvFileName = (TextView) emailItemLayout.findViewById(R.id.tv_FileName);
				TextView tvFileSize = (TextView) emailItemLayout.findViewById(R.id.tv_FileSize);
				TextView tvDocid = (TextView) emailItemLayout.findViewById(R.id.tv_DocId);
				TextView tvFileUrl = (TextView) emailItemLayout.findViewById(R.id.tv_FileUrl);
				TextView tvFileAvail = (TextView) emailItemLayout.findViewById(R.id.tv_FileAvail);
				TextView tvFileAvailMsg = (TextView) emailItemLayout.findViewById(R.id.tv_FileAvailMsg);

				// 서버로 넘어온 값을 set
				tvFileName.setText(rec.getFILENAME());
				tvFileSize.setText(rec.getFILESIZE() + "Byte");
				tvDocid.setText(rec.getATTFILESEQNO());			// 첨부일련번호
				tvFileUrl.setText(rec.getFILEPATH());				// 첨부파일경로
				tvFileAvail.setText(rec.getFILEABLEYN());		// 첨부파일 사용가능 여부
				tvFileAvailMsg.setText(rec.getFILEABLEMSG());	// 첨부파일 사용가능여부 메시지

				// The size is stored with the "Byte" suffix already attached, as it is displayed.
				AttachFileItem AttachItem = new AttachFileItem(rec.getFILENAME(), rec.getFILESIZE() + "Byte",
						rec.getATTFILESEQNO(), rec.getFILEPATH(), rec.getFILEABLEYN(), rec.getFILEABLEMSG());

				mFileNameList.add(rec.getFILENAME());
				mFileSizeList.add(rec.getFILESIZE());
				mFileSeqNoList.add(rec.getATTFILESEQNO());
				mFileUrlList.add(rec.getFILEPATH());
				mFileNmList.add(AttachItem);

				// Even indexes go to the left column and odd ones to the right; with 5 files,
				// indexes 0, 2 and 4 fill the left (3 rows) and 1 and 3 the right (2 rows).
				if(i%2==0) {
					ll_attachFileList1.addView(emailItemLayout);		// 왼쪽열
				} else {
					ll_attachFileList2.addView(emailItemLayout);		// 오른쪽열
				}
				// The row's id is mail_0201_item, which is the case in onClick that handles an
				// attachment tap.
				emailItemLayout.setOnClickListener(this);
				rec.moveNext();
			}
		}

	}

	/**
	 * 권한 체크 및 하위 화면 결과 처리
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is dropped, including a refused permission screen and a
		// cancelled comment screen.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_SOME_FEATURES_PERMISSIONS:
			try {		// 첨부파일 다운로드 권한체크
				// Permission was granted, so the decision deferred in onClick is made here from
				// the stored mAtt* fields.
				if (mAttFileAvail.equals("Y")) {
					sendChkAttachFile(mAttFileSeqNo);
				} else if (mAttFileAvail.equals("D")) {
					// 첨부파일 사용불가
					DlgAlert.Alert(this, mAttFileAvailMsg);
				} else {
					// 사용불가
					DlgAlert.Alert(this, mAttFileAvailMsg);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;

		case 70102:		// 댓글쓰기
			try {
				// Reload after writing a comment so the comment count and button row are current.
				msgTrSend("AP0623");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
			
		case 70104:		// 댓글보기
			try {
				mResMsg = "R";	// 메시지 처리구분
				msgTrSend("AP0623");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 첨부파일 다운로드 함수 시작하기
	 */
	@Override
	public Boolean sendChkAttachFile(String str) {

		// 다운로드 위치 정의
		String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZalteroReader";

		// The tapped row's file name must resolve to a path inside the download folder; a null,
		// empty or escaping name shows an alert and starts nothing.
		if (!isInsideFolder(savePath, mAttFileNm)) {
			DlgAlert.Alert(this, "첨부파일을 저장할 수 없습니다.");
			return false;
		}

		Log.d("devlog", "file:: " + mAttFileUrl + ", " +  mAttFileNm + ", " + savePath + ", " + mAttFileAvail);
		// FileDownload gets the row's URL, file name, target folder and availability flag; Execute
		// starts the transfer.
		mFileDownload = new FileDownload(Bbs_0102.this, mAttFileUrl,  mAttFileNm, savePath, mAttFileAvail);
		mFileDownload.Execute();		// 다운로드 시작
		// A started download returns null, a rejected path returns false.
		return null;
	}

	/**
	 * 저장 파일이 다운로드 폴더 안에 위치하는지 확인
	 */
	private boolean isInsideFolder(String folder, String fileName) {
		// A null or empty name would resolve to the folder itself, so it is rejected before any
		// path work.
		if (fileName == null || fileName.length() == 0) {
			return false;
		}
		try {
			// getCanonicalPath can throw IOException, which the catch below turns into false.
			String basePath = new File(folder).getCanonicalPath();
			String targetPath = new File(folder, fileName).getCanonicalPath();
			// Canonical paths resolve ".." segments before the prefix test. Appending the
			// separator keeps a sibling folder such as "/sdcard/ZalteroReaderX" from matching
			// "/sdcard/ZalteroReader". It also rejects a name that resolves to the folder itself.
			// Example: a name of "../a.pdf" resolves to "/sdcard/a.pdf" and returns false.
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void recvChkAttachFile(String resultCode, String msg) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, Bbs_0101.class);
			// With CLEAR_TOP, an existing Bbs_0101 in the task is brought forward and the
			// activities above it are closed.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Bbs_0101 receives this class name as the previous screen, together with the board
			// name, kind and search state it needs to rebuild its list.
			mExtras_Bbs.Param.setPreAtvt(Bbs_0102.class.getName());
			mExtras_Bbs.Param.setBbsName(mBbsName);
			mExtras_Bbs.Param.setBoardKind(mBbsKind);
			mExtras_Bbs.Param.setSearchKeyword(mSearchKeyword);
			mExtras_Bbs.Param.setSearchCondition(mSearchCondition);
			
			intent.putExtras(mExtras_Bbs.getBundle());

			startActivity(intent);
			overridePendingTransition(0xffffffff, 0xffffffff);

			// This screen is closed after the list is started, so back never leaves it on the
			// stack.
			finish();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Holds one attachment row's display values, with the size already carrying its "Byte" suffix.
	 */
	class AttachFileItem {
		String strFileName;
		String strFileSize;
		String strFileDocId;
		String strFileUrl;
		String strFileAvail;
		String strFileAvailMsg;

		AttachFileItem(String FileName, String FileSize, String DocId, String FileUrl, String FileAvail, String FileAvailMsg) {
			strFileName = FileName;
			strFileSize = FileSize;
			strFileDocId = DocId;
			strFileUrl = FileUrl;
			strFileAvail = FileAvail;
			strFileAvailMsg = FileAvailMsg;
		}
	}

	/**
	 * List adapter over AttachFileItem entries; getView fills the file name, size, sequence number
	 * and URL of the given position.
	 */
	class AttachFileListAdapter extends BaseAdapter
	{
		Context con;
		ArrayList<AttachFileItem> arSrc;					//첨부파일 리스트용 ArrayList
		int layout;
		LayoutInflater inflater;

		public AttachFileListAdapter(Context con, int layout, ArrayList<AttachFileItem> arSrc)
		{
			this.con=con;
			this.arSrc=arSrc;
			this.layout = layout;
			inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled row view is reused as is; only a null convertView is inflated, without
			// attaching it to the parent.
			if(convertView == null)
				convertView = inflater.inflate(layout, parent, false);
			TextView tvFileName = (TextView)convertView.findViewById(R.id.tv_FileName);
			TextView tvFileSize = (TextView)convertView.findViewById(R.id.tv_FileSize);
			TextView tvDocid = (TextView)convertView.findViewById(R.id.tv_DocId);
			TextView tvFileUrl = (TextView) convertView.findViewById(R.id.tv_FileUrl);

			tvFileName.setText(arSrc.get(position).strFileName);
			tvFileSize.setText(arSrc.get(position).strFileSize);
			tvDocid.setText(arSrc.get(position).strFileDocId);
			tvFileUrl.setText(arSrc.get(position).strFileUrl);

			return convertView;
		}
		public int getCount(){return arSrc.size();}
		/**
		 * getItem returns the file name string of that position, not the AttachFileItem.
		 */
		public Object getItem(int position){return arSrc.get(position).strFileName;}
		public long getItemId(int position){return position;}
	}

}
