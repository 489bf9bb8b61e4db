/*
 * Shows one mail's detail screen and lets the user step to the previous or next mail, reply, reply
 * to all, forward, and download attachments. onCreate reads the list position, uid lists and box
 * id from the intent extras and sends request AP0673. The reply is handled in msgTrRecv_TX_AP0673,
 * which fills the header views, loads the HTML body into the WebView, builds the attachment rows
 * into two columns plus parallel lists, and rebuilds mExtras_Mail with the mail's fields for the
 * reply and forward screens. Tapping an attachment stores that row's fields in the mAtt* fields,
 * checks storage permission (resuming in onActivityResult if PermissionCheck had to run), and
 * starts a FileDownload when the file is marked "Y".
 */
package com.brilalin.bizware.ui.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.extras.biz.Extra_Mail;
import com.brilalin.bizware.comm.extras.biz.Extra_Snd;
import com.brilalin.bizware.comm.permission.Permission;
import com.brilalin.bizware.comm.permission.PermissionCheck;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.FileDownload;
import com.brilalin.bizware.comm.tx.biz.TX_AP0673_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_AP0673_RES;
import com.brilalin.bizware.comm.tx.biz.TX_AP0673_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizTitleBar;
import com.brilalin.bizware.comm.util.BizUtil;
import com.brilalin.bizware.comm.util.BizUtilInterface;
import com.brilalin.bizware.ui.Main_Menu;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public class Mail_0201 extends Activity implements View.OnClickListener,BizInterface,BizUtilInterface  {
	
	/**
	 * Built with this activity, which implements BizInterface, so the AP0673 request goes out
	 * through it and the AP0673 result is handled in msgTrRecv.
	 */
	ComTran             mComTran         ;
    BizUtil             mBizUtil         ;
    
    /**
     * Starts out holding the intent extras; each AP0673 reply replaces it with a fresh Extra_Mail
     * that carries the displayed mail's fields.
     */
    Extra_Mail		    mExtras_Mail     ;
    Extra_Snd			mExtras_Snd      ;
    
    ScrollView          mMainScrollView  ;
    Button              mBtnMailInfo     ;
    
    /**
     * mBoxId, mUid, mUsefacSeqNo and mSendSeqNo are the four keys sent with every AP0673 request;
     * prev/next navigation changes only mUid and mSendSeqNo.
     */
    String              mBoxId           ;
    String              mUid             ;
    String              mUsefacSeqNo     ;
    String              mSendSeqNo       ;
    String              mRcvDayTime      ;
    
    /**
     * Fields of the attachment row last tapped, kept here so onActivityResult can finish the
     * download after the permission screen returns.
     */
    String              mAttFileNm       ;
    String              mAttFileUrl      ;
    String              mAttFileSeqNo    ;
    String              mAttFileAvail    ;
    String              mAttFileAvailMsg ;
    
    
    
    WebView             mWebView         ;
    
    String              mFileYn          ;
    /**
     * Filled only by splitRecv with the names it has split out.
     */
    String[]            mNameList        ;
    
    String				mPrevClassName   ;
    
    private FileDownload mFileDownload   ;
    
    private String         mRecvMsg      ;
    
    /**
     * Zero-based position in mUidList, while the intent's MailSeq is one-based: MailSeq "3" gives
     * 2 here and the title "3/" followed by the total count.
     */
    int                 mMailIdx         = 0  ;
    int                 mMailTotalCnt    = 0  ;
    
    /**
     * Indexed in parallel with SendSeqNoList: entry i of each identifies the same mail for
     * navigation.
     */
    ArrayList<String>   mUidList         = new ArrayList<String>();
    ArrayList<String>   SendSeqNoList    = new ArrayList<String>();
    
    /**
     * These four lists are appended once per attachment in the same order, so index i refers to
     * the same file in each; they are cleared before prev/next loading.
     */
    ArrayList<String>   mFileNameList    = new ArrayList<String>() ;    // 파일명...
    ArrayList<String>   mFileSizeList    = new ArrayList<String>() ;    // 파일 크기
    ArrayList<String>   mFileSeqNoList   = new ArrayList<String>() ;    // 파일 문서ID
    ArrayList<String>   mFileUrlList     = new ArrayList<String>() ;    // 파일 URL
    
    /**
     * Same attachments as AttachFileItem objects; unlike mFileSizeList, the size here already
     * carries the "Byte" suffix.
     */
    ArrayList<AttachFileItem>   mFileNmList    = new ArrayList<AttachFileItem>() ;    // 파일명...
    
    /**
     * Matched in onActivityResult to recognise the return from PermissionCheck.
     */
    private final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 12; //퍼미션 체크를 위해서 사용되는 코드
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
        	Log.d("bizware","Mail_0201");
            setContentView(R.layout.mail_0201);
            mComTran    = new ComTran  (this);
            mBizUtil    = new BizUtil  (this);
            
            mExtras_Mail = new Extra_Mail(this,getIntent());
            
            // A non-numeric MailSeq throws here and is caught below, so the screen shows the error
            // dialog and no request is sent.
            mMailIdx    = Integer.parseInt(mExtras_Mail.Param.getMailSeq() ) - 1 ;
            mUid        = mExtras_Mail.Param.getUid();
            mUidList    = mExtras_Mail.Param.getUidList();
            
            SendSeqNoList = mExtras_Mail.Param.getSendSeqNoList();
            
            mBoxId      = mExtras_Mail.Param.getBoxId();                             // 메일함 구분
            mUsefacSeqNo= mExtras_Mail.Param.getUsefacSeqNo();                       // 기능SEQ
            mSendSeqNo  = mExtras_Mail.Param.getSendienceSeqNo();                    // 시퀀스번호...
            mRcvDayTime = mExtras_Mail.Param.getRcvDayTime();                        // 수신일시...
            mMailTotalCnt = mExtras_Mail.Param.getLastSearchCnt();
            
            mPrevClassName = mExtras_Mail.Param.getPrevActi();                       // 이전 화면 클래스명
            
            BizTitleBar TitleBar = (BizTitleBar) findViewById(R.id.BizTitleBar);
            // Set early so the position shows before the reply; msgTrRecv_TX_AP0673 sets it again
            // after every load.
            TitleBar.setTitle(String.valueOf(mMailIdx + 1) + "/" + mMailTotalCnt );
            
            findViewById(R.id.btn_Logout).setVisibility(View.GONE);
            
            mBtnMailInfo      = (Button)      findViewById(R.id.btn_mailInfo);
            mMainScrollView   = (ScrollView)  findViewById(R.id.mainScrollView);
            
            Button btn_Home   = (Button) findViewById(R.id.btn_Home);
            Button BtnReplies = (Button) findViewById(R.id.btn_Replies);
            Button BtnReplyToAll = (Button) findViewById(R.id.btn_ReplyToAll);
            Button btn_Pass   = (Button) findViewById(R.id.btn_Pass);

            mWebView = (WebView) findViewById(R.id.wv_mail);
            
            
            btn_Home.setOnClickListener(this);
            findViewById(R.id.btn_Back).setOnClickListener(this);
            
            findViewById(R.id.btn_Right).setOnClickListener(this);
            findViewById(R.id.btn_Right2).setOnClickListener(this);
            
            btn_Home.setOnClickListener(this);
            
            // 메일함 2, 4에서는 답장 버튼을 흐리게 표시하고 비활성화
            if (mBoxId.equals("2") || mBoxId.equals("4")) {
            	// The reply buttons in these boxes get only the dim filter and no listener, so
            	// tapping them does nothing.
            	int dimFilter = 0x55FFFFFF;
            	BtnReplies.getBackground().setColorFilter(dimFilter,PorterDuff.Mode.MULTIPLY);
            	BtnReplyToAll.getBackground().setColorFilter(dimFilter,PorterDuff.Mode.MULTIPLY);
			}
            else {
            	BtnReplies.setOnClickListener(this);
                BtnReplyToAll.setOnClickListener(this);
			}
            
            btn_Pass.setOnClickListener(this);
            
            mBtnMailInfo.setOnClickListener(this);
            
            // First load of the mail; the views are filled only when the AP0673 result arrives.
            msgTrSend("AP0673");
            
        } catch (Exception e) {
            DlgAlert.Error(this,"오류가 발생하였습니다",e)  ;
        }
    }

    @Override
    public void onClick(View v) {
        // Looked up on every click, but only the mail-info toggle uses it.
        LinearLayout ll_foldingField = (LinearLayout) findViewById(R.id.ll_foldingField);
        
        try {
            switch(v.getId()) {
                case R.id.btn_Back:
                	// Routes the on-screen back button through the same logic as the hardware back
                	// key.
                	onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                	break;
                	
                case R.id.btn_Home:
                    Intent home = new Intent(this,Main_Menu.class);
                    home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(home);
                    finish();
                    break;
                    
                case R.id.btn_Replies:
                	Intent replies = new Intent(this, Mail_0202.class);
                	// Mail_0202 receives the whole mExtras_Mail bundle; box id and uid are set
                	// again because the Extra_Mail rebuilt after a reply does not carry them.
                	mExtras_Mail.Param.setReplyType("REPLIES");
                	mExtras_Mail.Param.setBoxId(mBoxId);
                	mExtras_Mail.Param.setUid(mUid);
                	replies.putExtras(mExtras_Mail.getBundle());
                    startActivity(replies);
                    break;
                    
                case R.id.btn_ReplyToAll:
                	Intent replyToAll = new Intent(this, Mail_0202.class);
                	mExtras_Mail.Param.setReplyType("REPLY_TO_ALL");
                	mExtras_Mail.Param.setBoxId(mBoxId);
                	mExtras_Mail.Param.setUid(mUid);
                	replyToAll.putExtras(mExtras_Mail.getBundle());
                    startActivity(replyToAll);
                    break;

                case R.id.btn_Pass:
                	// The forward screen gets names, sizes and document ids of the attachments,
                	// but not their URLs.
                	Intent efwrd = new Intent(this, Mail_0203.class);
                	mExtras_Mail.Param.setBoxId(mBoxId); 
                	mExtras_Mail.Param.setUid(mUid); 
                	mExtras_Mail.Param.setFileNameList(mFileNameList);
                	mExtras_Mail.Param.setFileSizeList(mFileSizeList);
                	mExtras_Mail.Param.setFileDocidList(mFileSeqNoList);
                	efwrd.putExtras(mExtras_Mail.getBundle());
                    startActivity(efwrd);
                    break;
                
                case R.id.btn_mailInfo:
                	// Toggles the folding header area and swaps the button image to match its
                	// state.
                	if(ll_foldingField.getVisibility() == View.GONE) {
                        ll_foldingField.setVisibility(View.VISIBLE);
                        mBtnMailInfo.setBackgroundResource(R.drawable.a11710_a);
                    } else {
                        ll_foldingField.setVisibility(View.GONE);
                        mBtnMailInfo.setBackgroundResource(R.drawable.a11700_a);
                    }
                    break;
                    
                case R.id.btn_Attachments:
                    // Scrolls to the bottom of the screen.
                    mMainScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    break;
                    
                case R.id.btn_Right:
                	// Index 0 is the first mail, so there is nothing earlier to load.
                	if ( mMailIdx == 0 ) {
                		DlgAlert.Alert(this, "처음 항목 입니다");
                		return;
                	}
                	
                	// Hides the old attachment area and empties the lists before loading, because
                	// msgTrRecv_TX_AP0673 only appends to them and would otherwise mix files of
                	// two mails.
                	findViewById(R.id.btn_Attachments).setVisibility(View.GONE);
                    findViewById(R.id.ll_AttachFile).setVisibility(View.GONE);
                    mFileNmList.clear();
                    mFileNameList.clear();
                    mFileSeqNoList.clear();
                    mFileSizeList.clear();
                    mFileUrlList.clear();
                	// Example: with mMailIdx 2, the uid and sequence number at index 1 are sent,
                	// and the title becomes "2/" plus the total count once the reply arrives.
                	mUid = mUidList.get(mMailIdx - 1);
                	mSendSeqNo = SendSeqNoList.get(mMailIdx - 1);
                	
                	mMailIdx -= 1 ;
                	
                	msgTrSend("AP0673");
                	break;
                	
                case R.id.btn_Right2:
                	// The upper limit comes from the size of mUidList, not from mMailTotalCnt, so
                	// only mails present in the passed list can be reached.
                	if ( mMailIdx == mUidList.size() - 1 ) {
                		DlgAlert.Alert(this, "마지막 항목 입니다");
                		return;
                	}
                	
                	findViewById(R.id.btn_Attachments).setVisibility(View.GONE);
                    findViewById(R.id.ll_AttachFile).setVisibility(View.GONE);
                    mFileNmList.clear();
                    mFileNameList.clear();
                    mFileSeqNoList.clear();
                    mFileSizeList.clear();
                    mFileUrlList.clear();
                	
                	mUid = mUidList.get(mMailIdx + 1);
                	mSendSeqNo = SendSeqNoList.get(mMailIdx + 1);
                	
                	mMailIdx += 1 ;
                	
                	msgTrSend("AP0673");
                	break;
                
                // The row's file data is read back from its TextViews, which were filled when the
                // row was built in msgTrRecv_TX_AP0673.
                case R.id.mail_0201_item:
                    TextView tv_docid = (TextView) v.findViewById(R.id.tv_DocId);
                    TextView tv_filenm = (TextView) v.findViewById(R.id.tv_FileName);
                    TextView tv_fileurl = (TextView) v.findViewById(R.id.tv_FileUrl);
                    TextView tv_fileAvail = (TextView) v.findViewById(R.id.tv_FileAvail);
                    TextView tv_fileAvailMsg = (TextView) v.findViewById(R.id.tv_FileAvailMsg);
                    
                    mAttFileSeqNo = tv_docid.getText().toString();
                    mAttFileNm = tv_filenm.getText().toString();
                    mAttFileUrl = tv_fileurl.getText().toString();
                    
                    mAttFileAvail = tv_fileAvail.getText().toString();
                    mAttFileAvailMsg = tv_fileAvailMsg.getText().toString();
                    
                    String[] permissionRequest = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Without write permission the download is put off: PermissionCheck is started
                    // and the flow continues in onActivityResult using the mAtt* fields saved just
                    // above.
                    if (!Permission.hasPermissions(this, permissionRequest) ) {
                        Intent intent = new Intent(this, PermissionCheck.class);
                        intent.putExtra("PERMISSION", new Permission(new ArrayList<String>(Arrays.asList(permissionRequest))));
                        intent.putExtra("SMS",BizConf.PERMISSION_MSG);
                        startActivityForResult(intent, REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
                        
                        return;
                    }
                    
                    // Only "Y" starts a download; "D" and any other value show the message sent by
                    // the server for that file.
                    if ( mAttFileAvail.equals("Y") ) {
                    	sendChkAttachFile(mAttFileSeqNo);
                    	
					}  else if ( mAttFileAvail.equals("D") ) {
						DlgAlert.Alert(this, mAttFileAvailMsg);
					}  else {
						DlgAlert.Alert(this, mAttFileAvailMsg);
					}
                    
                    break;     
            }
        } catch (Exception e) {
            DlgAlert.Error(this,"오류가 발생하였습니다",e)  ;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a refused or cancelled permission request ends without a
        // download or message.
        switch(resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_SOME_FEATURES_PERMISSIONS)
                {
                    try {
                    	if ( mAttFileAvail.equals("Y") ) {
                    		sendChkAttachFile(mAttFileSeqNo);
						}  else if ( mAttFileAvail.equals("D") ) {
							DlgAlert.Alert(this, mAttFileAvailMsg);
						}  else {
							DlgAlert.Alert(this, mAttFileAvailMsg);
						}
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    
    //----------------------------------------------------------------//
    // 거래 시작
    //----------------------------------------------------------------//
    @Override
    public Boolean msgTrSend(String TrNo){
        try {
            // Only AP0673 is dispatched; any other transaction number is ignored and still returns
            // true.
            if ( TrNo.equals("AP0673") )       msgTrSend_TX_AP0673(TrNo);
        } catch ( Exception e) {
            DlgAlert.Error(this,"오류가 발생하였습니다",e)  ;
                return false;
        }
        return true;
    }
    
    /**
     * Builds the AP0673 request from the current box, uid, function sequence and send sequence,
     * then hands it to mComTran.
     */
    private void msgTrSend_TX_AP0673(String TrNo) throws Exception {
        TX_AP0673_REQ tx = new TX_AP0673_REQ(this,TrNo);            
        tx.setBOXID(mBoxId);
        tx.setUID(mUid);
        tx.setUseFacSeqNo(mUsefacSeqNo);
        tx.setSendSeqNo(mSendSeqNo);
        mComTran.msgTrSend(TrNo,tx.getSendMessage(),true);
    }
    
    //----------------------------------------------------------------//
    // 거래 수신
    //----------------------------------------------------------------//
    @Override
    public void msgTrRecv(String TrNo, Object Str){
        try {
            // Any exception while parsing or filling the screen is shown as an error dialog
            // instead of stopping the activity.
            if ( TrNo.equals("AP0673") ) {
                msgTrRecv_TX_AP0673(TrNo,Str);
            }
        } catch ( Exception e) {
            DlgAlert.Error(this,"오류가 발생하였습니다",e)  ;
        }
    }
    
    private void msgTrRecv_TX_AP0673(String TrNo,Object Str) throws JSONException, Exception {
    
        TX_AP0673_RES       tx          = new TX_AP0673_RES(this,Str,TrNo);
        // Record cursor over the attachment rows; the loop below reads the current row and calls
        // moveNext after each one.
        TX_AP0673_RES_REC1  record		= tx.getRecord();
        
        BizTitleBar TitleBar = (BizTitleBar) findViewById(R.id.BizTitleBar);
        // Refreshes the position after prev/next, since mMailIdx was already changed before the
        // request.
        TitleBar.setTitle(String.valueOf(mMailIdx + 1) + "/" + mMailTotalCnt );
        
        TextView tv_mailSender      = (TextView) findViewById(R.id.tv_mailSender);
        TextView tv_mailReceiver    = (TextView) findViewById(R.id.tv_mailReceiver);
        TextView tv_mailReference   = (TextView) findViewById(R.id.tv_mailReference);
        TextView tv_mailHddnReference   = (TextView) findViewById(R.id.tv_mailHddnReference);
        TextView tv_mailSubject     = (TextView) findViewById(R.id.tv_mailSubject);
        TextView tv_mailRecvTime     = (TextView) findViewById(R.id.tv_mailRecvTime);
        
        String mOuterMailYN    = tx.getOuterMailYN();
        String strSender = "";
        
        // For outer mail the sender and receiver come from the outer address fields; otherwise the
        // sender is shown as "name[from];" built from FROMNAME and FROM.
        if ( "Y".equals(mOuterMailYN) ) {
            strSender = tx.getOuterMailSndrAddr();
            tv_mailReceiver.setText(tx.getOuterMailRcvrAddr());
        }else {
            strSender = tx.getFROMNAME() + "[" + tx.getFROM() + "];";
            tv_mailReceiver.setText(tx.getTO());
        }
        
        tv_mailSender.setText(strSender);
        tv_mailReference.setText(tx.getCC());
        tv_mailHddnReference.setText(tx.getBCC());
        tv_mailSubject.setText(tx.getSUBJECT());
        tv_mailRecvTime.setText( tx.getDATE()  );
        
        // WebView 설정
        mRecvMsg  = tx.getTEXT();
        mWebView.getSettings().setBuiltInZoomControls(true);
        // The body is loaded as HTML with no base URL and about:blank as the history URL.
        mWebView.loadDataWithBaseURL(null, mRecvMsg, "text/html", "utf-8", "about:blank");
        
        // 첨부파일이 있는 경우
        int nFileCnt = record.getLength() ;

        // With no attachments this block is skipped, so the attachment area keeps whatever
        // visibility it already had.
        if ( nFileCnt > 0 ) {
            LinearLayout    ll_AttachFile           = (LinearLayout)    findViewById(R.id.ll_AttachFile);
            ll_AttachFile.setVisibility(View.VISIBLE);
            
            Button          btn_AttachFile          = (Button)          findViewById(R.id.btn_Attachments);
            btn_AttachFile.setVisibility(View.VISIBLE);
            btn_AttachFile.setOnClickListener(this);
            
            LinearLayout    ll_AttachFileList1      = (LinearLayout)    findViewById(R.id.ll_AttachFileList1);
            LinearLayout    ll_AttachFileList2      = (LinearLayout)    findViewById(R.id.ll_AttachFileList2);
            
            TextView        tv_AttachFileCnt        = (TextView)        ll_AttachFile.findViewById(R.id.tv_AttachFileCnt);
            
            // Clears rows left by an earlier load so they do not stack up in the two columns.
            ll_AttachFileList1.removeAllViews();
            ll_AttachFileList2.removeAllViews();
            
            tv_AttachFileCnt.setText(String.valueOf(nFileCnt));
            
            LayoutInflater inflater = LayoutInflater.from(this);
            
            for (int idx = 0; idx < nFileCnt; idx++) {
                
                // Inflated without a parent and attached below with addView.
                View item =inflater.inflate(R.layout.mail_0201_item, null);
                
                TextView tv_filenm = (TextView) item.findViewById(R.id.tv_FileName);
                TextView tv_filesize = (TextView) item.findViewById(R.id.tv_FileSize);
                TextView tv_docid = (TextView) item.findViewById(R.id.tv_DocId);
                TextView tv_fileurl = (TextView) item.findViewById(R.id.tv_FileUrl);
                
                TextView tv_Avail = (TextView) item.findViewById(R.id.tv_FileAvail);
                TextView tv_AvailMsg = (TextView) item.findViewById(R.id.tv_FileAvailMsg);
                
                tv_filenm.setText(record.getFILENAME());
                // The view shows the size with a "Byte" suffix, while mFileSizeList below stores
                // the raw value for the forward screen.
                tv_filesize.setText(record.getFILESIZE()+"Byte");
                tv_docid.setText(record.getATTFILESEQNO());
                tv_fileurl.setText(record.getFILEPATH());
                tv_Avail.setText(record.getFILEABLEYN());
                tv_AvailMsg.setText(record.getFILEABLEMSG());
                
                AttachFileItem attFileitem = new AttachFileItem(
                							record.getFILENAME(),
                							record.getFILESIZE()+"Byte",
                							record.getATTFILESEQNO(), 
                							record.getFILEPATH(),
                							record.getFILEABLEYN(),
                							record.getFILEABLEMSG()
                							);
                
                mFileNameList.add(record.getFILENAME());
                mFileSizeList.add(record.getFILESIZE());
                mFileSeqNoList.add(record.getATTFILESEQNO());
                mFileUrlList.add(record.getFILEPATH());
                
                mFileNmList.add(attFileitem);
                
                // item 배치 (두 열에 번갈아) + 리스너 등록
                if (idx % 2 == 0) {
                	ll_AttachFileList1.addView(item);
                } else {
                	ll_AttachFileList2.addView(item);
                }
                
                // onClick handles these rows in its R.id.mail_0201_item case, so the item layout's
                // root view has to carry that id.
                item.setOnClickListener(this);
                
                // Without this step every row would show the first attachment.
                record.moveNext();
            }
        }
        
        // A new Extra_Mail built without the intent, so values such as box id, uid, tab and search
        // count must be set again before it is passed on.
        mExtras_Mail   =   new Extra_Mail(this);
        
        // Copies the "position/total" title so the next screen can show it.
        mExtras_Mail.Param.setSeqTitle(TitleBar.getTitle());	// 제목 - 몇 / 몇 : 윗 좌측 타이틀
        mExtras_Mail.Param.setFromName(strSender);				// 보낸 사람
        mExtras_Mail.Param.setFromEmail(tx.getFROMEMAIL()); 	// 보낸 사람 이메일
        mExtras_Mail.Param.setTo(tx.getTO());					// 수신
        mExtras_Mail.Param.setCc(tx.getCC());					// 참조
        mExtras_Mail.Param.setHddnCc(tx.getBCC());				// 숨은 참조
        mExtras_Mail.Param.setSubject(tx.getSUBJECT());			// 제목
        mExtras_Mail.Param.setRecvTime(tx.getDATE());			// 수신 시간
        mExtras_Mail.Param.setContext(tx.getTEXT());			// 수신 데이터 Html데이타
        
        mExtras_Mail.Param.setOuterMailYN(tx.getOuterMailYN());	 	    // Y: 외부메일	
        mExtras_Mail.Param.setOuterMailSndrAddr(tx.getOuterMailSndrAddr()); 
        mExtras_Mail.Param.setOuterMailRcvrAddr(tx.getOuterMailRcvrAddr()); // 외부메일이면 수신자가 나옴


        // Function sequence kept from the intent so follow-up screens send the same one.
        mExtras_Mail.Param.setUsefacSeqNo(mUsefacSeqNo);        // 기능구분...
        
    }
    
    /**
     * One attachment's display values, the same strings written into a row's TextViews.
     */
    class AttachFileItem {
        String strFileName    ;
        String strFileSize    ;
        String strFileDocId ;
        String strFileUrl   ;
        
        String strFileAvail ;
        String strFileAvailMsg ;
        
        AttachFileItem(String strFileName, String strFileSize, String strFileDocId, String strFileUrl,
        			   String strFileAvail,String strFileAvailMsg ) {
        	this.strFileName = strFileName;
        	this.strFileSize = strFileSize;
        	this.strFileDocId = strFileDocId;
        	this.strFileUrl = strFileUrl;
        	
        	this.strFileAvail =strFileAvail;
        	this.strFileAvailMsg =strFileAvailMsg;
		}
        
    }
    
    /**
     * List adapter over AttachFileItem objects that fills the same row TextViews as the two-column
     * rows built in msgTrRecv_TX_AP0673.
     */
    class AttachFileListAdapter extends BaseAdapter
    {
        Context              con     ;
        LayoutInflater       inflater;
        ArrayList<AttachFileItem>  arSrc   ;
        int                  layout  ;
        
        public AttachFileListAdapter(Context con, int layout, ArrayList<AttachFileItem> arSrc){
            this.con = con;
            this.arSrc  = arSrc;
            this.layout = layout;
            this.inflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            // Reuses a recycled row view when given one and inflates a new one only when
            // convertView is null.
            if(convertView == null)
            { 
                convertView = inflater.inflate(layout, parent, false);
            }
            
            TextView        tv_fileName    = (TextView) convertView.findViewById(R.id.tv_FileName);
            TextView        tv_fileSize    = (TextView) convertView.findViewById(R.id.tv_FileSize);
            TextView        tv_fileDocId   = (TextView) convertView.findViewById(R.id.tv_DocId);
            TextView        tv_fileUrl     = (TextView) convertView.findViewById(R.id.tv_FileUrl);
            
            TextView        tv_Avail     = (TextView) convertView.findViewById(R.id.tv_FileAvail);
            TextView        tv_AvailMsg     = (TextView) convertView.findViewById(R.id.tv_FileAvailMsg);
            
            tv_fileName.setText(arSrc.get(position).strFileName);
            tv_fileSize.setText(arSrc.get(position).strFileSize);
            tv_fileDocId.setText(arSrc.get(position).strFileDocId);
            tv_fileUrl.setText(arSrc.get(position).strFileUrl);

            tv_Avail.setText(arSrc.get(position).strFileAvail);
            tv_AvailMsg.setText(arSrc.get(position).strFileAvailMsg);
            
            return convertView;
        }
        
        @Override
        public int getCount(){
            return arSrc.size();
        }
        
        @Override
        public Object getItem(int position){   
            // Returns the file name string, not the AttachFileItem.
            return arSrc.get(position).strFileName;
        }
        
        @Override
        public long getItemId(int position){
            // Uses the position as the id, so ids are stable only while the list is not reordered.
            return position;
        }
    }
    @Override
    public void recvChkAttachFile(String result,String fileList) {
        
    }
    
    @Override
    public Boolean sendChkAttachFile(String result){
		
		// Files are saved under a folder in external storage, which is why write permission is
		// checked first.
		String pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ZalteroReader";
		// The server file name is reduced to its last path part before it becomes the local file
		// name.
		mFileDownload=new FileDownload(this,mAttFileUrl,toLocalFileName(mAttFileNm),pdfPath,mAttFileAvail);
		mFileDownload.Execute();
		
        return null;
    }
    
    /**
     * Keeps only the text after the last '/' or '\': "a/b\c.pdf" gives sep = max(1, 3) = 3 and
     * returns "c.pdf"; a name without separators gives sep -1 and is returned whole; "." or ".."
     * becomes "_"; a name ending in a separator gives "".
     */
    private static String toLocalFileName(String name) {
        if (name == null) {
            return null;
        }
        int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(sep + 1);
        if (base.equals(".") || base.equals("..")) {
            return "_";
        }
        return base;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		// Only when opened from Mail_0101 does back rebuild that screen; from anywhere else
    		// the default back handling runs.
    		if (mPrevClassName.equals(Mail_0101.class.getName())) {
    			Intent next = new Intent(this, Mail_0101.class);
                next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes the selected tab and the search count so the list screen opens in the
                // same state.
                mExtras_Mail.Param.setTabCd(BizSession.getSelectedTab());
                mExtras_Mail.Param.setLastSearchCnt(mMailTotalCnt);
                next.putExtras(mExtras_Mail.getBundle());
                startActivity(next);
                overridePendingTransition(-1, -1); //애니메이션 없애기
                
                finish();
                return true;
			}
    		
    	}
    	return super.onKeyDown(keyCode, event); 
    }
    
    @Override
    public void msgTrError(String TrNo, Object Str) throws Exception{
        
    }
    @Override
    public void msgTrNotFound(String TrNo, Object Str) {
        
    }
    
    /**
     * Turns a ';'-separated list of "name[address]" entries into names only: "A[a@x];B[b@y];"
     * splits to two entries (the trailing empty part is dropped) and is shown as "A;B". A null or
     * empty list leaves the TextView as it was.
     */
    private void splitRecv(String list, TextView textView) {
        String nameStr = "";
        if ( list != null && !list.equals("") ){
            mNameList = list.split("\\;");
            
            // "이름[주소]" 형식에서 이름만 남김
            for ( int i = 0 ; i < mNameList.length ; i++ ){
                // Entries without '[' are kept whole.
                if ( mNameList[i].contains("[") ){
                    int index = mNameList[i].indexOf('[');
                    mNameList[i] = mNameList[i].substring(0, index);
                }
            }
            
            for (int i = 0; i < mNameList.length; i++) {
                nameStr += mNameList[i];
                if (i < mNameList.length - 1) {
                    nameStr += ";";
                }
            }
            textView.setText(nameStr);
        }
    }
    
}
