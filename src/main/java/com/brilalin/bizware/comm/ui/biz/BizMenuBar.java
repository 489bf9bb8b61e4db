/*
 * Builds a menu bar from the biz_comm_menubar layout, with Home and Logout buttons and up to three
 * quick-menu slots. RefreshQuickMenu reads quick-menu ids from BizPref, or falls back to main-menu
 * entries flagged as quick defaults. It looks each id up in InfoMenu and binds one slot button per
 * id to an onCustomClickListener holding that entry's URL, view type and id. On click, the view
 * type chooses the target: Sub_Menu, Main_Menu or BizBrowser, or an activity whose class name is
 * the URL. The host Context is cast to Activity throughout, so the bar only works inside an
 * Activity.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.Conf;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.define.biz.BizUrl;
import com.brilalin.bizware.comm.extras.biz.Extra_SubMenu;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.session.biz.InfoMenu;
import com.brilalin.bizware.comm.tx.biz.TX_MM0001_RES_REC1;
import com.brilalin.bizware.comm.ui.browser.BizBrowser;
import com.brilalin.bizware.ui.Login;
import com.brilalin.bizware.ui.Main_Menu;
import com.brilalin.bizware.ui.Sub_Menu;

import java.util.StringTokenizer;

public class BizMenuBar extends LinearLayout {

	private View mView = null;
	Context mContext = null;
	/**
	 * Created on the first RefreshQuickMenu call and reused after that, so later refreshes read
	 * the same menu data.
	 */
	InfoMenu mMenuInfo = null;
	/**
	 * Built once in the constructor and reused as the extras bundle for every Sub_Menu launch.
	 */
	Extra_SubMenu mExtras;
	
    /**
     * Parallel arrays indexed by slot position (0 is btn_Quick1). Each RefreshQuickMenu call
     * reallocates them to the number of quick ids.
     */
    Button	mQuickButton[];		// 편집 메뉴 버튼 객체
    String  mQuickViewType[]; 	// 편집 메뉴 보여줄 Activity 유형 (0 : SubMenu, 1 : LinkView, 3 : LocalClass)
    String  mQuickURL[]; 		// 편집 메뉴 선택시 이동할 URL 
    String  mQuickMenuId[]; 	// 편집 메뉴 아이디
    
    /**
     * Each instance keeps the URL, view type string and menu id that were current when its slot
     * was bound, so the click uses those values even if preferences change later.
     */
    @SuppressWarnings("unused")
    private class onCustomClickListener implements OnClickListener {

        private String menuURL;
		private String viewType;
		private String menuId;
		
        private onCustomClickListener(String url, String viewType,  String menuId){
            this.menuURL = url;
            this.viewType = viewType;
            this.menuId = menuId;
		}
        
		public void onClick(View v) {
			// Parsed before the try block. Values other than 0, 1 and 3 match no case, so the
			// click does nothing.
			int viewtype = Integer.parseInt(this.viewType);
			
			// The selected tab is reset to 0 on every click, including the type-3 cases that
			// return without navigating.
			BizSession.setSelectedTab( 0);
			try {
				
				Intent it;
				switch (viewtype) {
				case 0:	// 서브메뉴
					it = new Intent(getContext(), Sub_Menu.class);
					
					// The slot's position in the main menu is found from its menu id and passed to
					// Sub_Menu as a string.
					mExtras.Param.setPosition(String.valueOf(mMenuInfo.getMainMenuPos(this.menuId)) );
					
					// Only these two ids set a new-item count, taken from the session's mail and
					// report counters.
					if(this.menuId.equals("AWG_MENU2")){	// 이메일관리
						
						mExtras.Param.setNewCount(BizSession.mNewMailCnt);
						
					}else if(this.menuId.equals("AWG_MENU3")){	// 업무보고
						
						mExtras.Param.setNewCount(BizSession.mReportCnt);
						
					}
					
					it.putExtras(mExtras.getBundle());
					getContext().startActivity(it);
					break;
				case 1:	// 브라우져
					
					// This id does not open the browser. It returns to the existing Main_Menu with
					// the extra webmail=Y, and CLEAR_TOP finishes any activities stacked above it.
					if("AWG_MENU9".equals(this.menuId)) {
						it = new Intent(getContext(), Main_Menu.class);
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
						it.putExtra("webmail", "Y");
						getContext().startActivity(it);						
					}else{
						
						// The stored web URL is used as the base when it is non-null and
						// non-empty; otherwise Conf.SITE_DOMAIN_URL is. The menu URL is appended
						// as is, so base "B" and menu URL "/list" give "B/list".
						String siteDomainUrl = 
			    			 ((BizPref.getWebUrl((Activity) mContext) != null) && !"".equals(BizPref.getWebUrl((Activity) mContext))  ) 
			    				 	 ? BizPref.getWebUrl((Activity) mContext) + this.menuURL 
			    				 	 : Conf.SITE_DOMAIN_URL + this.menuURL; 
						
						it = new Intent(getContext(), BizBrowser.class);
						it.putExtra("URL", siteDomainUrl);	
						getContext().startActivity(it);						
					}
	
					break;
				case 3:	// 앱 내부 화면
					// For view type 3, the menu URL is a fully qualified activity class name.
					// getLocalClassName returns the name relative to the package (e.g.
					// "ui.memo.Memo_0101"), so joining it to the package name rebuilds the full
					// name for comparison.
					Activity act = (Activity)mContext;
					String curActName = act.getPackageName()+ "." + act.getLocalClassName() ;
					
					// Tapping the menu entry for the screen already shown does nothing.
					if(curActName.equals(this.menuURL)){
						return;
					}else{
						//메모에서 작업상황판을 누르면 하지 않는다. 
						if(curActName.equals("com.brilalin.bizware.ui.memo.Memo_0101") && this.menuURL.equals("com.brilalin.bizware.ui.wrk.Wrk_0101"))
							return;
					}

					// No flags are added, so each launch pushes a new instance onto the back
					// stack.
					it = new Intent();
					
					//작업 상황판 메뉴 클릭시 메모 설정값이 "N"이면 메모 화면으로 이동
					if(this.menuURL.equals("com.brilalin.bizware.ui.wrk.Wrk_0101") && "N".equals(BizPref.getMemoNo((Activity)mContext)) ){
						it.setClassName(getContext(), "com.brilalin.bizware.ui.memo.Memo_0101");
					}else{
						it.setClassName(getContext(), this.menuURL);	
					}
					
					getContext().startActivity(it);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Every exception inside is printed and swallowed, so a failure part-way leaves a partly wired
	 * bar rather than failing inflation.
	 */
	public BizMenuBar(final Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);

        try {
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with attachToRoot false and then added, so mView is the
            // inflated root that all button lookups go through.
            mView =  inflater.inflate(R.layout.biz_comm_menubar, this, false);
            addView(mView);
            
            mExtras =  new Extra_SubMenu((Activity) mContext); 
         
            Button btnHome = (Button) mView.findViewById(R.id.btn_Home);
            Button btnLOGOUT = (Button) mView.findViewById(R.id.btn_Logout);
            
    		btnHome.setOnClickListener(new OnClickListener() {

    			public void onClick(View v) {

    				// From Main_Menu, Home does nothing. From any other screen, CLEAR_TOP returns
    				// to an existing home instance and finishes the screens above it.
    				if (!getContext().getClass().getName().equals("com.brilalin.bizware.ui.Main_Menu")) {
    			        Intent it = new Intent(getContext(),BizUrl.Class.HOME );
    			        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
    			        getContext().startActivity(it);
    				}
    			}
    		});
    		
    		btnLOGOUT.setOnClickListener(new OnClickListener() {

    			public void onClick(View v) {

    				// Logout asks for confirmation first. "Yes" is the neutral button, and it only
    				// relaunches Login with CLEAR_TOP and SINGLE_TOP; nothing else is cleared
    				// here.
    				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("확인");
                    builder.setMessage("로그아웃 하시겠습니까?\n로그아웃 하시면 재로그인이 필요합니다.");
                    builder.setNeutralButton("예", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	Intent it = new Intent(getContext(), Login.class);
        			        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			        getContext().startActivity(it);
                        }
                    });
                    builder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.show();
    				
    			}
    		});
    		// Fills the slots once at construction. Call RefreshQuickMenu again after the
    		// quick-menu preference changes.
    		RefreshQuickMenu();

        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Hides all three slot containers, rebuilds the id list, then shows and binds one slot per id.
     * Slots with no id stay hidden.
     */
    public void RefreshQuickMenu() {
    	
    	try {
    		
    		// 현재 BUTTON 버튼들을 숨김.
		    findViewById(R.id.ll_Quick1).setVisibility(View.GONE);
		    findViewById(R.id.ll_Quick2).setVisibility(View.GONE);
		    findViewById(R.id.ll_Quick3).setVisibility(View.GONE);

			if(mMenuInfo == null ) mMenuInfo = new InfoMenu((Activity) mContext);
    		int cnt = 0;
    		
    		//편집 메뉴목록정보를 읽음
    		// 편집메뉴 -> 전체메뉴에서 기본적으로 표기된 고정 3개만 설정함(퀵메뉴)
			String strPrefQuickMenu = BizPref.getQuickMenu((Activity) mContext);
			// The preference holds menu ids joined by BizConf.SPLITTER. An empty string gives zero
			// tokens and selects the defaults; three joined ids give three slots in stored order.
			StringTokenizer strToken  =   new StringTokenizer(strPrefQuickMenu,BizConf.SPLITTER);		
			
			// 저장된 편집메뉴가 없을 경우 -> 전체메뉴에서 기본값 3개로 설정
			if (strToken.countTokens() == 0) {
		    	// Default mode always allocates three entries, and only main-menu rows with
		    	// getQuickDefault true fill them in cursor order.
		    	mQuickMenuId = 	new String[3];
		    	mQuickButton = 	new Button[3];
		    	mQuickViewType =	new String[3];
		    	mQuickURL	= 	new String[3];
		    	
				mMenuInfo.mMainMenu.moveFirst();
		    	while(! mMenuInfo.mMainMenu.isEOR()) {
		    		if( mMenuInfo.mMainMenu.getQuickDefault () )   {	 
		    		    mQuickMenuId[cnt] = mMenuInfo.mMainMenu.getMenuId(); 
		    		    cnt++;
		    		}
		    		mMenuInfo.mMainMenu.moveNext();
		    	}
		    
		    // 저장된 편집메뉴가 있을 경우
			} else {
		    	// countTokens is read before any token is consumed, so all four arrays get the
		    	// same length as the id list.
		    	mQuickMenuId = 	new String[strToken.countTokens()];
		    	mQuickButton = 	new Button[strToken.countTokens()];
		    	mQuickViewType =	new String[strToken.countTokens()];
		    	mQuickURL	= 	new String[strToken.countTokens()];
		    	while (strToken.hasMoreTokens()) {
		    		mQuickMenuId[cnt] = strToken.nextToken();
		    		cnt++;
		    	}
			}
			
			// 메인메뉴 목록에서 메뉴아이디가 일치하는 것을 찾아서 조회
	    	mMenuInfo.mMainMenu.moveFirst();
		    cnt = 0;
		    TX_MM0001_RES_REC1 drMainMenu;
		    
		    while (cnt<mQuickMenuId.length) {

		    	drMainMenu = mMenuInfo.getMainMenuWithMenuId(mQuickMenuId[cnt]);
		        // Slot ids are looked up by name in the fixed package com.brilalin.bizware. cnt 0
		        // maps to btn_Quick1.
		        int rescntrl =  getResources().getIdentifier("btn_Quick" + String.valueOf(cnt+1), "id", "com.brilalin.bizware");
		        
		        // The drawable name comes from the menu record; getIdentifier returns 0 when no
		        // drawable has that name.
		        int resFgImage = 
		        		getResources().getIdentifier(drMainMenu.getQuickDrawable(),
		        		"drawable", "com.brilalin.bizware");
		        
		        mQuickButton[cnt] = (Button) mView.findViewById(rescntrl);

		        // Visibility is restored on the button's parent view, since visibility is toggled
		        // on the container rather than on the button.
		        View h = ((View)(mQuickButton[cnt].getParent()));

                h.setVisibility(View.VISIBLE);
		        
                mQuickButton[cnt].setBackgroundResource(resFgImage);
                // A new listener replaces any previous one on this button, carrying the record's
                // URL and view type with the slot's id.
                mQuickButton[cnt].setOnClickListener(
		        			new onCustomClickListener(
		        					drMainMenu.getMenuURL(), 
		        					drMainMenu.getViewType(),
		        					mQuickMenuId[cnt]));
		        
		        cnt++;
		    }
			
		} catch (Exception e) {
			e.printStackTrace();
		}

    	
    }

}
