/*
 * Runs the main screen after login. It builds the icon grid of menus from InfoMenu and shows the
 * user name, a day picker with that day's schedule list, a count box and the latest notice.
 * Requests go out through msgTrSend by name, and ComTran answers through msgTrRecv with the same
 * name, which routes each reply to its handler. The MAIN0025 reply fills the list, the counts, the
 * badges and the notice, and may then show a push prompt or send the COMM0055 device update. The
 * date shown in tvDate is shared state that every schedule query reads, and mDayInfo moves it one
 * day at a time. A 10-second timer counts down BizConf.LAST_TRAN_TIME and returns to the login
 * screen when it reaches zero.
 */
package com.brilalin.bizware.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.extras.biz.Extra_Bbs;
import com.brilalin.bizware.comm.extras.biz.Extra_Prs;
import com.brilalin.bizware.comm.extras.biz.Extra_SubMenu;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.session.biz.InfoMenu;
import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tran.ComTranNew;
import com.brilalin.bizware.comm.tran.ComTranNew2;
import com.brilalin.bizware.comm.tx.biz.TX_COMM0055_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MAIN0025_01_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_MAIN0025_01_RES;
import com.brilalin.bizware.comm.tx.biz.TX_MAIN0025_01_RES_REC2;
import com.brilalin.bizware.comm.tx.biz.TX_MAIN0025_01_RES_REC3;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0011_02_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0011_02_RES;
import com.brilalin.bizware.comm.tx.biz.TX_PERS0011_02_RES_REC1;
import com.brilalin.bizware.comm.tx.biz.TX_SSO_RANDOMKEY_CREATE_REQ;
import com.brilalin.bizware.comm.tx.biz.TX_SSO_RANDOMKEY_CREATE_RES;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.biz.BizMenuBar;
import com.brilalin.bizware.comm.ui.browser.BizBrowser;
import com.brilalin.bizware.comm.ui.browser.WebMailBrowser;
import com.brilalin.bizware.comm.util.CalendarInfo;
import com.brilalin.bizware.comm.util.Convert;
import com.brilalin.bizware.ui.bbs.Bbs_0101;
import com.brilalin.bizware.ui.cfg.Cfg_0301;
import com.brilalin.bizware.ui.prs.Prs_0501;
import com.brilalin.bizware.ui.prs.Prs_0502;
import com.brilalin.bizware.ui.prs.Prs_0601;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @brief 메인 메뉴 메인 클래스
 */
public class Main_Menu extends Activity implements View.OnClickListener, BizInterface, ViewSwitcher.ViewFactory
{
	/**
	 * Built in onCreate with this activity as its callback target, so every reply comes back
	 * through msgTrRecv.
	 */
	private ComTran mComTran ;						//공통 전문 전송 처리

	/**
	 * Reused for every notice click; its parameters are overwritten each time before its bundle is
	 * copied into the intent.
	 */
	private Extra_Bbs mExtras_Bbs ;						//bbs 필수정보 extra
	
	private InfoMenu mMenu ;									//메뉴 정보 사용 class
	/**
	 * The five arrays below run in parallel: index j in each describes the j-th grid-visible menu,
	 * in InfoMenu order, and all are sized to mMenuLength.
	 */
	private int[] mGridDrawable ;						//grid 메뉴 drawable id
	private int[] mQuickDrawable ;						//quick 메뉴 drawable id
	private String[] mGridMenuId ;									//grid 메뉴 id
	/**
	 * A false entry makes a grid tap show the matching mReason text in a dialog instead of opening
	 * the menu.
	 */
	private Boolean[] mAvailableService;						//지원제한 메뉴 선별
	private String[] mReason;
	/**
	 * Counts only the menus whose grid flag parses as true, not every menu in InfoMenu.
	 */
	private int mMenuLength = 0;					//총메뉴개수

	private GridView mGvGrid ;							//메인메뉴 그리드뷰

	private String mBoardSeqNo ;				//게시판 시퀀스 번호
	private String mBbsName ;						//게시판 명
	/**
	 * Taken from the MAIN0025 reply and shown as the badge on AWG_MENU9.
	 */
	private int mWebMailCnt;							//웹메일 안읽은 메일 건수
	
	/**
	 * Mail and report counts come from the MAIN0025 reply and drive the AWG_MENU2 and AWG_MENU3
	 * badges and the count passed to the sub menu.
	 */
	private int mMailCnt = 0;							//안읽은 메일 건수
	private int mReportCnt = 0;							//미결재 보고 건수
	private TextView tvDate, tvDay ;					//오늘 날짜, 요일
	/**
	 * Holds the day the picker shows; it starts as the value built by CalendarInfo.DayInfo and
	 * changes only through setNextDay and setPrevDay.
	 */
	private CalendarInfo.DayInfo mDayInfo = new CalendarInfo.DayInfo() ;
	/**
	 * Rows added by the current setPersList run; zero after the run means the empty message is
	 * shown.
	 */
	private int mListCnt = 0;							//추출된 오늘 일정 건수
	
	/**
	 * Stays "N" until a MAIN0025 or PERS0011 reply replaces it, and is passed to every schedule
	 * screen this activity opens.
	 */
	private String mCommScheAuthYn = "N";				//공용일정 등록/수정 권한 여부
	
	/**
	 * Static, so after the user answers "no" to the user-change prompt it stays set for the life
	 * of the process, even across new instances of this screen.
	 */
	private static boolean mIsPushIgnore;				//push ignore
	
	/**
	 * Non-null while a push prompt built here is pending; the MAIN0025 handler checks it so the
	 * first-launch prompt is not stacked on an open one, and each button sets it back to null.
	 */
	private AlertDialog.Builder mAlertDlg;				//푸시 알림 안내 다이얼로그
	
	/**
	 * Cancelled in onDestroy and in loginTimeOut.
	 */
	private Timer mTimer;
	
	/**
	 * Order matters: tvDate must be assigned here before onResume, because the request sent from
	 * onResume reads the date text.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try 
		{
			// Each tick takes 10000 from the shared time budget, and only while logged in. With a
			// budget of 30000, the ticks at 1 s, 11 s and 21 s leave 20000, 10000 and 0, so the
			// third tick triggers the timeout.
			TimerTask tTsk = new TimerTask() 
			{
				@Override
				public void run() 
				{
					if (BizSession.isLogin()) 
					{
						BizConf.LAST_TRAN_TIME -= 10000;
						
						if (BizConf.LAST_TRAN_TIME <= 0)
						{
							// loginTimeOut starts an activity, so it is posted to the UI thread
							// instead of running on the timer thread.
							runOnUiThread(new Runnable() 
							{
								@Override
								public void run() 
								{
									loginTimeOut();	
								}
							});
						}
					}
				}
			};
			mTimer = new Timer();
			// First tick after 1 second, then every 10 seconds.
			mTimer.schedule(tTsk, 1000, 10000);
			setContentView(R.layout.main_menu);
			
			//instance 생성
			mComTran	= new ComTran(this);
			mExtras_Bbs		= new Extra_Bbs(this);
			
			//로그인 사용자 회사명 설정
			((TextView)findViewById(R.id.tv_UserName)).setText(BizSession.getUserName());
			((TextView)findViewById(R.id.tv_MainTitle)).setText(BizPref.getUsefacNm(this));
			
			//메인메뉴 셋팅
			setMainGrid() ;
			
			// These views are read by setDayData, called at the end of this block, and by every
			// later date-based request.
			tvDate = ((TextView)findViewById(R.id.tv_Date)) ;
			tvDay = ((TextView)findViewById(R.id.tv_Day)) ;
	
			//버튼 click 처리
			findViewById(R.id.btn_Next).setOnClickListener(this) ;
			findViewById(R.id.btn_Prev).setOnClickListener(this) ;
			findViewById(R.id.ll_CntGroup).setOnClickListener(this) ;
			// The back button is hidden on the main screen and the settings button is shown
			// instead.
			findViewById(R.id.btn_Back).setVisibility(View.GONE);
			findViewById(R.id.btn_Set).setVisibility(View.VISIBLE);
			
			//ticker 효과
			Display display = getWindowManager().getDefaultDisplay() ;
			Animation animation = new TranslateAnimation(
					display.getWidth(), 0f,
			        0f, 0f);
			animation.setDuration(3000) ;
			animation.setRepeatMode(Animation.RESTART) ;
			Interpolator interpolator = AnimationUtils.loadInterpolator(this,android.R.anim.decelerate_interpolator);
			animation.setInterpolator(interpolator);
			
			//오늘 일정 셋팅
			setDayData();
		} 
		catch (Exception e) 
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Stops the countdown so a closed screen cannot trigger an automatic logout.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mTimer.cancel();
	}
	
	/**
	 * Each resume sends exactly one request. An intent carrying "webmail" goes straight to the SSO
	 * key request, and the extra is removed so the next resume sends the normal MAIN0025 refresh.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		if(getIntent().hasExtra("webmail"))
		{
			getIntent().removeExtra("webmail");
			msgTrSend("sso_randomkey_create");
		}
		else
		{
			msgTrSend("main0025_01");
		}
		
		// Marks tab 0 as selected in the shared session.
		BizSession.setSelectedTab(0);
		// The quick bar shows the quick menus saved in the settings while this screen was hidden.
		((BizMenuBar) findViewById(R.id.BizMenuBar)).RefreshQuickMenu();
	}
	
	
	/**
	 * @brief 메뉴 그리드 셋팅 메서드
	 */
	public void setMainGrid()
	{
		//grid data 셋팅
		try 
		{
			// Rebuilt on every call, so a second call (after each MAIN0025 reply) picks up menu
			// data and counts again.
			mMenu = new InfoMenu(this) ;
			
			// The first pass only counts grid menus so the arrays can be sized exactly. With 8
			// menus of which 5 have the grid flag, mMenuLength ends as 5.
			mMenu.mMainMenu.moveFirst() ;
			mMenuLength = 0;
			// moveNext runs on both branches, so the cursor visits every entry once.
			for(int i = 0 ; i < mMenu.mMainMenu.getLength() ; i++)
			{			
				//grid 메뉴 하나씩만큼 배열 생성(login없이 호출할 menu 항목 빼고)
				if(!Boolean.parseBoolean(mMenu.mMainMenu.isMenuGrid()))
				{
					mMenu.mMainMenu.moveNext() ; //다음세트로 이동
				}
				else
				{
					mMenuLength++;
					mMenu.mMainMenu.moveNext() ; //다음세트로 이동
				}
			}
			
			// Fresh arrays each call; the adapter built at the end reads these fields, not copies.
			mGridDrawable = new int[mMenuLength] ;
			mQuickDrawable = new int[mMenuLength] ;
			mGridMenuId = new String[mMenuLength];
			mAvailableService = new Boolean[mMenuLength];
			mReason = new String[mMenuLength];
			
			// The cursor is rewound because the first pass left it past the last entry.
			mMenu.mMainMenu.moveFirst() ;
			// j counts only the grid menus filled so far and becomes the array index. In the
			// 8-menu example, j goes 0 to 4 while i goes 0 to 7.
			int j = 0; //이동하기위한 flag
			for(int i = 0 ; i < mMenu.mMainMenu.getLength() ; i++)
			{			
				//grid 메뉴 하나씩마다 id set(login없이 호출할 menu 항목 빼고)
				if(!Boolean.parseBoolean(mMenu.mMainMenu.isMenuGrid()))
				{
					mMenu.mMainMenu.moveNext() ; //다음세트로 이동
				}
				else 
				{
					// Resolves a drawable name from the menu data to a resource id in the app
					// package; a name with no matching drawable yields 0.
					mGridDrawable[j] = getResources().getIdentifier(mMenu.mMainMenu.getGridDrawable(), "drawable", "com.brilalin.bizware") ;
					mQuickDrawable[j] = getResources().getIdentifier(mMenu.mMainMenu.getQuickDrawable(), "drawable", "com.brilalin.bizware") ;
					mGridMenuId[j] = mMenu.mMainMenu.getMenuId() ;
					
					//지원제한
					mAvailableService[j] = mMenu.mMainMenu.getAvailableService();
					//멘트
					mReason[j] = mMenu.mMainMenu.getReason();

	                mMenu.mMainMenu.moveNext(); // 다음 index로
	                
	                j++ ;
				}
	        } 
			
			// A new adapter is set each time, which redraws the grid, badges included, from the
			// current arrays and counts.
			mGvGrid = (GridView) findViewById(R.id.GridView) ;
			mGvGrid.setAdapter(new ImageAdapter(this)) ;
		} 
		catch (Exception e) 
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * @brief 오늘 날짜, 요일 셋팅 메서드
	 */
	public void setDayData()
	{
		// Formats mDayInfo as the date string that the request methods later convert back to
		// yyyyMMdd by removing "-".
		tvDate.setText(Convert.formatYYYYMMDD(mDayInfo.mYear, mDayInfo.mMonth, mDayInfo.mDate)) ;
		tvDay.setText("(" + mDayInfo.mDay + ")") ;
	}
	
	
	/**
	 * @brief onClick 메서드
	 */
	@Override
	public void onClick(View v) 
	{
		//일정 조회	
		switch(v.getId())
		{
			// Next and Prev move the day by one, update the labels, then ask the server for that
			// day's schedule; the send disables both buttons until setPersList re-enables them.
			case R.id.btn_Next : 
				mDayInfo.setNextDay() ;
				setDayData() ;
				msgTrSend("pers0011_02") ;
				break ;
			case R.id.btn_Prev : 
				mDayInfo.setPrevDay() ;
				setDayData() ;
				msgTrSend("pers0011_02") ;
				break;
			// Request code 2004 ties this launch to the count update in onActivityResult.
			case R.id.ll_CntGroup : 
				Extra_Prs cnt = new Extra_Prs(this) ;
				cnt.Param.setCommScheAuthYn(mCommScheAuthYn) ;
				startActivityForResult(new Intent(this,Prs_0601.class).putExtras(cnt.getBundle()),2004) ;
				break ;
			// This listener is attached only when the MAIN0025 reply carried a notice subject, so
			// the board id and name used here come from that reply.
			case R.id.ll_Notice :
				Intent intent = new Intent(this, Bbs_0101.class) ;
				mExtras_Bbs.Param.setPreAtvt(this.getClass().getName()) ;
				mExtras_Bbs.Param.setBoadId(mBoardSeqNo) ;
				mExtras_Bbs.Param.setBbsName(mBbsName) ;
				intent.putExtras(mExtras_Bbs.getBundle()) ;
				startActivity(intent) ;
				break ;
			// Rows built in setPersList register this activity as their click listener; each row's
			// hidden tv_SeqNo carries the schedule key.
			case R.id.ll_main_list_item : //오늘 일정 항목 상세
				Intent _intent = new Intent(this,Prs_0501.class) ;
				// Read from the clicked row itself, so each row opens its own schedule.
				String seqNo = ((TextView)v.findViewById(R.id.tv_SeqNo)).getText().toString() ;
				
				// Built from the incoming intent, so its existing extras are carried over along
				// with the sequence number.
				Extra_Prs prs = new Extra_Prs(this, getIntent()) ;
				prs.Param.setSeqNo(seqNo);
				prs.Param.setCommScheAuthYn(mCommScheAuthYn);
				
				_intent.putExtras(prs.getBundle());
				startActivity(_intent);
				break;
		}
	}
	
	

	/**
	 * @brief activity 호출 후 결과를 받는 callback 함수
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The framework call runs first, whatever the result code.
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result other than RESULT_OK leaves the count as it was.
		if(resultCode != RESULT_OK) return ;
		
		// 2004 is the request code used when the count box opens Prs_0601.
		if(requestCode == 2004)
		{
			try 
			{
				TextView tvCnt = (TextView)findViewById(R.id.tv_Cnt) ;
				// The returned COUNT string becomes the label text with the "건" suffix, e.g. "3"
				// shows as "3건".
				tvCnt.setText(data.getStringExtra("COUNT") + "건") ;
			} catch (Exception e) {
				DlgAlert.Error(this, "오류가 발생하였습니다", e) ;
			}
		}
	}
	
	
	/**
	 * @brief 전송 container 메서드
	 */
	@Override
	public Boolean msgTrSend(String tx)
	{		
		// Names other than the four below send nothing and still return true.
		try 
		{
			//메인 조회 전문
			if(tx.equals("main0025_01"))
			{
				// Each branch only builds and sends a request; the reply arrives later in
				// msgTrRecv under the same name.
				msgTrSend_TX_MAIN0025_01(tx);
			}
			else if(tx.equals("pers0011_02"))
			{
				msgTrSend_TX_PERS0011_02(tx);
			}
			else if(tx.equals("sso_randomkey_create"))
			{
				msgTrSend_TX_SSO_RANDOMKEY_CREATE(tx);
			}
			else if(tx.equals("comm0055_01"))
			{
				msgTrSend_TX_COMM0055_01(tx);
			}
		} 
		catch (Exception e) 
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
			return false ;
		}
		// True means the request was handed to ComTran; an exception in building it shows an error
		// and returns false.
		return true ;
	}

	
	/**
	 * @brief 수신 container 메서드
	 */
	@Override
	public void msgTrRecv(String tx, Object obj) 
	{
		// Replies are routed by the same names msgTrSend uses; any exception from a handler shows
		// a generic error dialog.
		try 
		{
			// A name with no branch here is ignored.
			if(tx.equals("main0025_01"))
			{
				msgTrRecv_TX_MAIN0025_01(obj, tx) ;
			}
			else if(tx.equals("pers0011_02"))
			{
				msgTrRecv_TX_PERS0011_02(obj, tx) ;
			}
			else if(tx.equals("sso_randomkey_create"))
			{
				msgTrRecv_TX_SSO_RANDOMKEY_CREATE(obj, tx);
			}
			else if(tx.equals("comm0055_01"))
			{
				// 변경된 단말정보 등록 완료
				BizPref.putPushRidChange(this, "false");
			}
		}
		catch(Exception e)
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
	
	
	/**
	 * @brief 전송 container 하위 메서드 메인 조회
	 * @throws Exception
	 */
	public void msgTrSend_TX_MAIN0025_01(String tx) throws Exception
	{
		// Asks for the main screen data: schedule records, notice, counts, calendar categories and
		// the schedule permission flag.
		TX_MAIN0025_01_REQ send = new TX_MAIN0025_01_REQ(this, tx) ;
		
		send.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO) ;		//사용처일련번호
		send.setUSERID(BizSession.getUserID()) ;			//사용자아이디
		send.setMAILBOXKIND("1") ;							//함별 구분

		// STDDATE is always today's date, while the search range below follows the day shown on
		// screen.
		send.setSTDDATE(Convert.strDate.today()) ;
		// Start and end are the same date with its "-" separators removed, so the search covers
		// one day.
		send.setSEARCHSTARTDATE(Convert.ComDate.changeDateType(tvDate.getText().toString(), "-")) ;	// 날짜조회시작날짜	yyyyMMdd
		send.setSEARCHENDDATE(Convert.ComDate.changeDateType(tvDate.getText().toString(), "-")) ;		// 날짜조회끝날짜	yyyyMMdd
		
		// Same send flags as every other request in this screen.
		mComTran.msgTrSend(tx, send.getSendMessage(), true, true, false);
	}

	
	/**
	 * @brief 전송 container 하위 메서드 일정 조회
	 * @throws Exception
	 */
	public void msgTrSend_TX_PERS0011_02(String tx) throws Exception
	{
		// Asks only for the schedule of the day shown, unlike MAIN0025, which also returns counts
		// and the notice.
		TX_PERS0011_02_REQ send = new TX_PERS0011_02_REQ(this, tx) ;
		
		Button btn_Prev = (Button)findViewById(R.id.btn_Prev); 
		Button btn_Next = (Button)findViewById(R.id.btn_Next);
		// Both day buttons stay disabled until setPersList runs for the reply, so the day cannot
		// change while a request is out.
		btn_Prev.setEnabled(false);
		btn_Next.setEnabled(false);
		
		send.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO) ;		//사용처일련번호
		send.setUSERID(BizSession.getUserID()) ;			//사용자아이디
		
		send.setSEARCHSTARTDATE(Convert.ComDate.changeDateType(tvDate.getText().toString(), "-")) ;	// 날짜조회시작날짜	yyyyMMdd
		send.setSEARCHENDDATE(Convert.ComDate.changeDateType(tvDate.getText().toString(), "-")) ;		// 날짜조회끝날짜	yyyyMMdd
		
		mComTran.msgTrSend(tx, send.getSendMessage(), true, true, false);
	}
	
	/**
	 * Asks the server for a random key that the reply handler adds to the webmail login URL.
	 */
	public void msgTrSend_TX_SSO_RANDOMKEY_CREATE(String tx)throws Exception
    {
        TX_SSO_RANDOMKEY_CREATE_REQ send = new TX_SSO_RANDOMKEY_CREATE_REQ(this, tx);

        /* 전송 */
        send.setUseFacSeqNo(BizConf.USEFAC_SEQ_NO);                  // 사용처일련번호
        send.setUserId(BizSession.getUserID());
        mComTran.msgTrSend(tx, send.getSendMessage(), true, true, false);
    }
	

	/**
	 * @brief 전송 container 하위 메서드 단말정보 변경 등록
	 * The new push id goes with the stored mail, app and work flags, as Cfg_0301 sends them.
	 * @throws Exception
	 */
	public void msgTrSend_TX_COMM0055_01(String tx) throws Exception
	{
		// The stored push settings are one string cut by BizConf.SPLITTER; fields 1 to 3 are sent
		// below, and field 4 is compared with the user id in the MAIN0025 handler.
		String[] pushArr = BizPref.getPushYn(this).split(BizConf.SPLITTER);
		TX_COMM0055_01_REQ send = new TX_COMM0055_01_REQ(this, tx) ;
		
		send.setUSEFACSEQNO(BizConf.USEFAC_SEQ_NO) ;		//사용처일련번호
		send.setUSERID(BizSession.getUserID()) ;			//사용자아이디
		// The mail, approval and schedule push flags keep the values already saved on the device.
		send.setPUSHMAIlUSEYN(pushArr[1]) ;
		send.setPUSHAPPRUSEYN(pushArr[2]) ;
		send.setPUSHSCHUSEYN(pushArr[3]) ;
		// The app id is the package name followed by ".android".
		send.setAPPID(this.getPackageName() + ".android") ;
		send.setPUSHID(BizPref.getPushId(this)) ;
		send.setMODELNM(Build.MODEL) ;
		send.setOSVER(Build.VERSION.RELEASE) ;
		send.setREMARK("Android") ;
		send.setREVOKEYN("N") ;
		send.setDEVICEID(BizPref.getDeviceId(this)) ;
		
		mComTran.msgTrSend(tx, send.getSendMessage(), true, true, false);
	}
	
	/**
	 * @brief 수신 container 하위 메서드 webmail
	 * @throws Exception
	 */
	public void msgTrRecv_TX_SSO_RANDOMKEY_CREATE(Object obj, String tx)throws Exception
    {
	    // The reply reader is given the fixed name "sso_randomkey_create" rather than the tx
	    // argument, though the dispatcher only calls it for that name.
	    TX_SSO_RANDOMKEY_CREATE_RES res = new TX_SSO_RANDOMKEY_CREATE_RES(this, obj, "sso_randomkey_create");
	    
	    String rand_key = res.getRandKey();
	    
	    Intent _intent = new Intent(this, WebMailBrowser.class) ;
        // The webmail page is opened with the company number, user id and the new random key as
        // query parameters.
        _intent.putExtra("URL", Conf.WEBMAIL_URL + "?ptype=sso&paction=login&locationTemp=smart&BIZ_NO=" + BizPref.getUsefacNo(this) + "&USER_ID=" + BizSession.getUserID() + "&RAND_ID=" + rand_key);
        startActivity(_intent) ;
    }

	
	/**
	 * @brief 수신 container 하위 메서드 메인 조회
	 * @throws Exception
	 */
	public void msgTrRecv_TX_MAIN0025_01(Object obj, String tx) throws Exception
	{
		// The reply holds three record sets: schedule rows (rec1), the notice (rec2) and schedule
		// calendars (rec3).
		TX_MAIN0025_01_RES res = new TX_MAIN0025_01_RES(this, obj, tx) ;
		TX_PERS0011_02_RES_REC1 rec1 = res.getPERSREC() ;
		TX_MAIN0025_01_RES_REC2 rec2 = res.getREC2() ;
		TX_MAIN0025_01_RES_REC3 rec3 = res.getREC3() ;
		
		//공용일정 등록/수정 권한 여부
		mCommScheAuthYn = res.getCOMM_SCHE_AUTH_YN();
		
		//Common Session Update
		int repeated3 = rec3.getLength() ;
		// The session category lists are replaced only when rec3 has rows; an empty rec3 keeps
		// whatever the session already held.
		List<String> scheCalNm = new ArrayList<String>();
		List<String> scheCalSeqNo = new ArrayList<String>() ;
		if(repeated3 != 0)
		{
			scheCalNm.clear() ;
			scheCalSeqNo.clear() ;
			// Index 0 is a "choose" placeholder with an empty sequence number, so each list is one
			// longer than rec3. Two calendars give three entries.
			scheCalNm.add("선택하세요") ;
			scheCalSeqNo.add("") ;
			for(int i=0; i<repeated3; i++)
			{
				scheCalNm.add(rec3.getSCHE_CAL_NM()) ;
				scheCalSeqNo.add(rec3.getSCHE_CAL_SEQ_NO()) ;
				rec3.moveNext() ;
			}
			BizSession.setCategoriNM(scheCalNm) ;
			BizSession.setCategoriSEQNO(scheCalSeqNo) ;
		}
		
		
		// Fills the day's list the same way a PERS0011 reply does, and this path also re-enables
		// the day buttons.
		setPersList(rec1, tx) ;
		
		TextView tvCnt = (TextView)findViewById(R.id.tv_Cnt) ;
		TextView tvUserName	= (TextView) findViewById(R.id.tv_UserName);
		tvCnt.setText(res.getINQTOTLNCNT() + "건") ;
		tvUserName.setText(BizSession.getUserName() + " 님") ;

		// Both counts must be numeric strings, or parseInt throws and the error dialog is shown.
		mMailCnt = Integer.parseInt(res.getINQTOTLNCNT1().toString()) ;
		mReportCnt = Integer.parseInt(res.getINQTOTLNCNT2().toString()) ;
		
		// The counts also go to the shared session so other screens see the same values.
		mWebMailCnt = res.getWebMailNewCnt();

		BizSession.mNewMailCnt = mMailCnt;
		BizSession.mReportCnt = mReportCnt;
		
		// Rebuilds the grid so the badges reflect the counts just read.
		setMainGrid();

		TextView tvNotice = (TextView)findViewById(R.id.tv_Notice) ;
		LinearLayout llNotice = (LinearLayout)findViewById(R.id.ll_Notice) ;
		
		// Without a subject no click listener is set, so the placeholder text does nothing when
		// tapped.
		if(rec2.getARTICLE_SUBJ().equals(""))
			tvNotice.setText("공지사항이 없습니다.") ;
		else
		{
			tvNotice.setText(rec2.getARTICLE_SUBJ()) ;	
			mBoardSeqNo = rec2.getBOARD_SEQ_NO() ;
			mBbsName = rec2.getBOARD_NM() ;
			llNotice.setOnClickListener(this) ;
		}	
		
		//push alert 처리
		String[] pushArr = BizPref.getPushYn(this).split(BizConf.SPLITTER);
		//처음 실행 화면이며, 이 전에 화면이 띄워진 게 없을 경우
		if((mAlertDlg == null) && BizPref.getFirstExcuteYn(this).equals("Y"))
		{
			// First-launch prompt, shown only when no prompt from this screen is pending. "허용안함"
			// stores "N" so it is not shown again; "승인" opens the push settings screen and leaves
			// the flag unchanged.
			mAlertDlg = new AlertDialog.Builder(this) ;
			mAlertDlg.setTitle("Bizware에서 푸시 알림을 보내고자 합니다") ;
			mAlertDlg.setMessage("경고, 사운드, 아이콘 알림 표시가 알림에 포함될 수 있습니다.\n설정에서 이를 구성할 수 있습니다.") ;
			mAlertDlg.setNeutralButton("허용안함", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					BizPref.putFirstExcuteYn(Main_Menu.this, "N") ;
					mAlertDlg = null;
				}
			}) ;
			mAlertDlg.setNegativeButton("승인", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					Intent i = new Intent(Main_Menu.this, Cfg_0301.class);
					startActivity(i) ;
					mAlertDlg = null;
				}
			}) ;
			mAlertDlg.show();
		}
		//사용자가 바꼇을 경우
		else if(!("".equals(pushArr[4].trim())) && !pushArr[4].equals(BizSession.getUserID()) && !mIsPushIgnore)
		{
			// Shown when the stored push owner (field 4) is set and differs from the logged-in
			// user, unless the user has already chosen "no" in this process.
			mAlertDlg = new AlertDialog.Builder(this) ;
			mAlertDlg.setMessage("기존 사용자의 PUSH 서비스가 해지되고 사용자 B의 서비스로 등록됩니다.\n계속 하시겠습니까?" + "\n" + "설정을 변경 하지 않을 경우 기존 사용자의 PUSH Message가 전달 됩니다.") ;
			mAlertDlg.setNeutralButton("아니오", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					mAlertDlg = null;
					// Sets the static flag so this prompt is skipped on later refreshes.
					mIsPushIgnore = true;
				}
			}) ;
			mAlertDlg.setNegativeButton("예", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					Intent i = new Intent(Main_Menu.this, Cfg_0301.class);
					startActivity(i) ;
					mAlertDlg = null;
				}
			}) ;
			mAlertDlg.show();
		}
		//단말정보 변경이 된 경우
		else if(Boolean.parseBoolean(BizPref.getPushRidchange(this)))
		{
			// Reached only when neither prompt was shown; the COMM0055 reply resets the change
			// flag to "false", so the update is sent until a reply comes back.
			msgTrSend("comm0055_01");
		}
	}
	

	/**
	 * A transaction error leaves the screen as it is.
	 */
	@Override
	public void msgTrError(String tx, Object obj) throws Exception 
	{
		
	}


	/**
	 * @brief 수신 container 하위 메서드 일정
	 * @throws Exception
	 */
	public void msgTrRecv_TX_PERS0011_02(Object obj, String tx) throws Exception
	{
		// The PERS0011 reply carries only schedule rows and the permission flag, so counts and the
		// notice stay as they were.
		TX_PERS0011_02_RES res = new TX_PERS0011_02_RES(this, obj, tx) ;
		TX_PERS0011_02_RES_REC1 rec1 = res.getREC() ;
		
		mCommScheAuthYn = res.getCOMM_SCHE_AUTH_YN();
		// Rebuilds the list for the day shown.
		setPersList(rec1, tx) ;
	}
	
	
	/**
	 * @brief 오늘 일정 list 동적 생성 메서드
	 * @param rec1
	 * @param tx
	 * @throws Exception
	 */
	private void setPersList(TX_PERS0011_02_RES_REC1 rec1, String tx) throws Exception
	{
		
		// Fetched here because this method ends by re-enabling the buttons that the PERS0011 send
		// disabled.
		Button btn_Prev = (Button)findViewById(R.id.btn_Prev); 
		Button btn_Next = (Button)findViewById(R.id.btn_Next);
		//-----[ 오늘 일정 list 동적 생성 ]-----
		LinearLayout llList = (LinearLayout)findViewById(R.id.ll_List) ; 
		// The list is rebuilt from nothing on each reply.
		llList.removeAllViews() ;
		int repeated = rec1.getLength() ;
		
		for(int i=0; i<repeated; i++)
		{
			View view = LayoutInflater.from(this).inflate(R.layout.main_menu_list_item, null) ;
			TextView tvTime = (TextView) view.findViewById(R.id.tv_Time) ;
			TextView tvStaring = (TextView) view.findViewById(R.id.tv_Subject) ;
			TextView tvSeqNo = (TextView) view.findViewById(R.id.tv_SeqNo) ;
			
			// The shown date as a yyyyMMdd number, so it can be compared with generated dates.
			int today = Integer.parseInt(Convert.ComDate.changeDateType(tvDate.getText().toString(), "-")) ;
			
			// Start and end dates from the record are parsed as yyyyMMdd numbers after trimming.
			int start = Integer.parseInt(rec1.getSTART_DATE().trim());
			int end = Integer.parseInt(rec1.getEND_DATE().trim());
			String kind = rec1.getREPEAT_KIND().trim();
			  // 종료일 없음 체크 여부
            String yn = rec1.getNO_REPEAT_END_YN().trim();
            ArrayList<String> DayList = new ArrayList<String>();
            
            // For a repeat with no end, the end becomes the day on screen, so the candidate dates
            // stop at that day.
            if(yn.equals("Y"))
            {
                end = Integer.parseInt(Convert.strDate.formatNoneDelimiter(mDayInfo.mYear, mDayInfo.mMonth, mDayInfo.mDate));
            }
			
			// Kind "3" is weekly and "4" is monthly. For these, candidate dates are generated from
			// the start date and the row is added only when one of them equals the day shown; any
			// other kind is always added.
			if(kind.equals("3")){ 
			      //매주 반복
				long date = Convert.getDateDiff('W', Integer.toString(start), Integer.toString(end), "yyyyMMdd");
                // One candidate per whole week between start and end, plus the start itself. A
                // difference of 2 weeks gives three dates, for j = 0, 1 and 2.
                for(int j=0; j < date+1 ; j++)
                {
                    String list = Convert.dayCal2(Integer.toString(start), j, "2");
                    DayList.add(list);
                }
                // The same inflated view would be added again for a second match, so the list
                // relies on the generated dates being distinct.
                for(int c=0; c<DayList.size(); c++) 
                {
                    int d = Integer.parseInt(DayList.get(c));
                    if(today == d)
                    {
						tvTime.setText(Convert.formatTime12HourView(rec1.getSTART_TIME()).replace("오전", "AM").replace("오후", "PM")) ;
						tvStaring.setText(rec1.getSCHE_SUBJ()) ;
						tvSeqNo.setText(rec1.getSCHE_SEQ_NO());
						
						view.findViewById(R.id.ll_main_list_item).setOnClickListener(this) ;
						llList.addView(view) ;
						mListCnt++ ;
                    }
                }
			}else if(kind.equals("4")){ 
                //매월 반복
                String month = Convert.getMonthDiff(Integer.toString(start), Integer.toString(end));
                // Same scheme by months: a difference of "3" gives four candidate dates.
                for(int j=0; j < Integer.parseInt(month)+1 ; j++)
                {
                    String list = Convert.dayCal2(Integer.toString(start), j, "3");
                    DayList.add(list);
                }
                for(int c=0; c<DayList.size(); c++) 
                {
                    int d = Integer.parseInt(DayList.get(c));
                    if(today == d)
                    {
						tvTime.setText(Convert.formatTime12HourView(rec1.getSTART_TIME()).replace("오전", "AM").replace("오후", "PM")) ;
						tvStaring.setText(rec1.getSCHE_SUBJ()) ;
						tvSeqNo.setText(rec1.getSCHE_SEQ_NO());
						
						view.findViewById(R.id.ll_main_list_item).setOnClickListener(this) ;
						llList.addView(view) ;
						mListCnt++ ;
                    }
                }    
			}else{ 
				// Non-repeating records are shown as returned for the searched day, with no date
				// check.
				tvTime.setText(Convert.formatTime12HourView(rec1.getSTART_TIME()).replace("오전", "AM").replace("오후", "PM")) ;
				tvStaring.setText(rec1.getSCHE_SUBJ()) ;
				tvSeqNo.setText(rec1.getSCHE_SEQ_NO());
				
				view.findViewById(R.id.ll_main_list_item).setOnClickListener(this) ;
				llList.addView(view) ;
				mListCnt++ ;
			}
			
			
			// Advances the record cursor whether or not the row was added.
			rec1.moveNext() ;
		}
		
		// Zero rows after the loop shows a clickable message that opens the schedule entry screen.
		if(mListCnt == 0) //조회 건이 없을 시
		{
			// This view has no tv_SeqNo, so its click goes to its own listener below rather than
			// to onClick.
			View view = LayoutInflater.from(this).inflate(R.layout.biz_common_msg, null) ;
			TextView Msg = (TextView)view.findViewById(R.id.tv_Msg) ;
			Msg.setText("조회된 결과가 없습니다.") ;
			Msg.setBackgroundResource(R.drawable.shape_round_stroke);
			Msg.setPadding(0, 17, 0, 17);
			
			//일정등록 화면으로 이동
			Msg.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Extra_Prs cnt = new Extra_Prs(Main_Menu.this) ;
					cnt.Param.setCommScheAuthYn(mCommScheAuthYn) ;
					Intent i = new Intent(Main_Menu.this, Prs_0502.class).putExtras(cnt.getBundle());
					startActivity(i);
				}
			});
			
			llList.addView(view) ;
		}
		else
		{
			// Resets the row count so the next reply starts from zero.
			mListCnt = 0 ; //건수 초기화
		}
		// Re-enabled on every reply that gets this far, including MAIN0025 replies.
		btn_Prev.setEnabled(true);
		btn_Next.setEnabled(true);
	}
	
	
	/**
	 * @brief 선택한 메뉴별 클래스로 이동하는 메서드 
	 * @param position
	 */
	public void startApp(int position) throws Exception 
	{
		try 
		{
			// Looks up the tapped grid item in the full menu list by its id, because grid
			// positions skip menus without the grid flag.
			mMenu.mMainMenu.moveFirst() ;
			//visible된 항목만 선별한 menu id값을 가지고 비교해서 해당 menu e_url을 셋팅.
			while(!mGridMenuId[position].equals(mMenu.mMainMenu.getMenuId()))
				mMenu.mMainMenu.moveNext();
			
			// View type decides the action: 0 opens the sub menu, 1 a web page, 3 an activity by
			// class name; any other value does nothing.
			final int click_id = Integer.parseInt(mMenu.mMainMenu.getViewType());
			final String e_url = mMenu.mMainMenu.getMenuURL();
			final String menu_id = mMenu.mMainMenu.getMenuId();
			
			Log.d("test", "click_id: " + click_id);
			
			switch(click_id)
			{
			// The sub menu gets this menu's position in InfoMenu and a new-item count: mail count
			// for AWG_MENU2, report count for AWG_MENU3, else 0.
			case 0:	//하위메뉴
				Intent intent = new Intent(this, Sub_Menu.class) ;
				
				Extra_SubMenu menu = new Extra_SubMenu(this, getIntent()) ;
				menu.Param.setPosition(String.valueOf(mMenu.getMainMenuPos(menu_id))) ;
				
				if(menu_id.equals("AWG_MENU2") && mMailCnt > 0) 
				{
					menu.Param.setNewCount(mMailCnt) ;
					BizSession.mNewMailCnt = mMailCnt;
				}
				else if(menu_id.equals("AWG_MENU3") && mReportCnt > 0) 
				{
					menu.Param.setNewCount(mReportCnt) ;
					BizSession.mReportCnt = mReportCnt;
				}
				else menu.Param.setNewCount(0) ;

				intent.putExtras(menu.getBundle()) ;
				startActivity(intent) ;
				break ;
				
			case 1: //웹화면
				Log.d("test", "webmail: " + mMenu.mMainMenu.getMenuId());
				//그룹웨어 SSO 처리
				if("AWG_MENU9".equals(mMenu.mMainMenu.getMenuId()))
				{
					// The groupware menu first requests an SSO key; its reply opens the webmail
					// browser.
					msgTrSend("sso_randomkey_create");
				}
				else //일반 웹
				{
                    String url;
                    // A saved web URL in the preferences takes priority over Conf.SITE_DOMAIN_URL
                    // as the base; e_url is appended to either.
                    if(BizPref.getWebUrl(this) != null && !"".equals(BizPref.getWebUrl(this)))
                    {
                        url = BizPref.getWebUrl(this) + e_url;
                    }
                    else
                    {
                        url = Conf.SITE_DOMAIN_URL + e_url;
                    }
	                
                    Intent _intent = new Intent(this, BizBrowser.class) ;
	                _intent.putExtra("URL", url) ;
	                startActivity(_intent) ;
				}
                
                
				break ;
			// The target class name comes from the menu data; if the memo preference is "N", the
			// work screen Wrk_0101 is replaced by Memo_0101.
			case 3: //액티비티 강제구동
				intent = new Intent();
				Log.d("app", "url_app::"+e_url);
				if(e_url.equals("com.brilalin.bizware.ui.wrk.Wrk_0101") && "N".equals(BizPref.getMemoNo(this)))
				{
					intent.setClassName(this, "com.brilalin.bizware.ui.memo.Memo_0101");
				}
				else
				{
					intent.setClassName(this, e_url);
				}
				startActivity(intent);
				break;
			}
		} 
		catch (Exception e) 
		{
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	
	/**
	 * @brief 그리드 데이터 표출을 위한 adapter class 
	 */
	public  class ImageAdapter extends BaseAdapter
	{        
		/**
		 * Used only to inflate item views.
		 */
		private Context mContext ;
		
		public ImageAdapter(Context c)
		{
			mContext = c ;
		}
		
		@Override
		public int getCount() 
		{
			// The item count equals the number of grid menus found by setMainGrid.
			return mGridDrawable.length ;
		}

		@Override
		public Object getItem(int position) 
		{
			// Items are not looked up by the grid; getView reads the activity's arrays by
			// position.
			return null ;
		}

		@Override
		public long getItemId(int itemPosition) 
		{
			return 0 ;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// Reuses recycled views, so each branch below sets the badge visibility explicitly to
			// avoid showing an old badge.
			if(convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.main_menu_item, null) ;
			}
			
			ImageView imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon) ;
			TextView tvCnt		= (TextView) convertView.findViewById(R.id.tv_Cnt) ;
			
			// Icon ids come from mGridDrawable at the same position.
			imgIcon.setImageResource(mGridDrawable[position]) ;
			
			// Badge 설정
			if(mGridMenuId[position].equals("AWG_MENU2") && mMailCnt > 0)
			{
				// Each badge shows its count only when it is above zero.
				tvCnt.setVisibility(View.VISIBLE) ;
				tvCnt.setText(String.valueOf(mMailCnt)) ;
			}
			else if(mGridMenuId[position].equals("AWG_MENU3") && mReportCnt > 0)
			{
				tvCnt.setVisibility(View.VISIBLE) ;
				tvCnt.setText(String.valueOf(mReportCnt)) ;
			}
			else if(mGridMenuId[position].equals("AWG_MENU9") && mWebMailCnt > 0)
            {
                tvCnt.setVisibility(View.VISIBLE);
                tvCnt.setText(String.valueOf(mWebMailCnt));
            }
			else 
			{
				tvCnt.setVisibility(View.GONE);
			}
						
			// The listener is set on the icon, not the grid item, and is replaced each time the
			// view is bound, so it always uses the current position.
			imgIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					try 
					{
						// Available menus open through startApp; unavailable ones show their
						// stored reason with a plain OK button.
						if(mAvailableService[position]){
							startApp(position);
						}
						else
						{
							new AlertDialog.Builder(Main_Menu.this).setTitle("알림")
							        .setMessage(mReason[position])
							        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							            @Override
							            public void onClick(DialogInterface dialog, int which) {
							            }
							        }).show();
						}
					} 
					catch (Exception e) 
					{
						DlgAlert.Error(Main_Menu.this, "오류가 발생하였습니다", e) ;
					}
				}
			}) ;
			return convertView ;
		}
	}

	/**
	 * Back shows the exit dialog through DlgAlert.Exit and skips the default back handling in
	 * super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			DlgAlert.Exit(this) ;
			return false ;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * @brief 메인화면 text2 ticker를 위한 view 생성 메서드
	 */
	@Override
	public View makeView()
	{
		// Builds the views for a ViewSwitcher: centered, single-line white text at size 14.
		TextView mTickerView = new TextView(this);
		mTickerView.setGravity(Gravity.CENTER);
		mTickerView.setTextSize(14);
		mTickerView.setTextColor(0xFFFFFFFF);
		mTickerView.setSingleLine();
		return mTickerView;
	}
	
	 /**
	  * 로그인 시간 초과시 로그인 화면으로 이동
	  */
	 public void loginTimeOut()
	 {
			// Clears the session on all three transport classes before leaving.
			ComTran.sessionKill();
			ComTranNew.sessionKill();
			ComTranNew2.sessionKill();
			
			// Stops the timer so later ticks do not start the login screen again.
			mTimer.cancel();
			
			Intent i = new Intent(this, Login.class) ;
			// CLEAR_TOP with the "AUTO_LOGOUT" extra returns to the login screen and tells it the
			// logout was automatic.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
			i.putExtra("LOGOUT", "AUTO_LOGOUT") ;
			startActivity(i) ;
	 }

	/**
	 * A reply with no matching handler leaves the screen unchanged.
	 */
	@Override
	public void msgTrNotFound(String tx, Object obj)
	{

	}
}
