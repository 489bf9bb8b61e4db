package com.brilalin.bizware.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.extras.biz.Extra_SubMenu;
import com.brilalin.bizware.comm.session.biz.InfoMenu;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.tx.biz.TX_MM0001_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;
import com.brilalin.bizware.comm.ui.browser.BizBrowser;

import java.util.ArrayList;

/**
 * Lists the submenus of the main menu at the position passed in the extras.
 */
public class Sub_Menu extends Activity implements View.OnClickListener {

	Extra_SubMenu mExtras;
	InfoMenu mMenu;
	ComTran mComTran;

	private int mMainPosition;

	//전체 서브 메뉴 정보 리스트
	ArrayList<View> mLinearList = new ArrayList<View>();

	//서브 메뉴 정보
	TX_MM0001_RES_REC1 mSubMenu;

	private int mViewType[];	//화면 표시 형식(네이티브, 웹)
	private String mUrl[];		//화면 표시 URL

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.sub_menu);

			mComTran = new ComTran(this);
			mExtras = new Extra_SubMenu(this, getIntent());

			//서브메뉴 정보
			mMainPosition = Integer.parseInt(mExtras.Param.getPosition());	//메인메뉴 위치

			mExtras.Param.getNewCount();									//New 표시 여부

			mMenu = new InfoMenu(this);
			mMenu.mMainMenu.move(mMainPosition);

			mSubMenu = mMenu.mMainMenu.getSubMenu();

			//제목 처리
			TextView mTvTitle = (TextView) findViewById(R.id.tv_MainTitle);
			String sTitle = mMenu.mMainMenu.getMenuTitle() ;
			mTvTitle.setText(sTitle);

			//서브메뉴 추가
			LinearLayout mLlList = (LinearLayout) findViewById(R.id.ll_List);
			mLlList.removeAllViews();

			//화면 입출력 타입 초기 설정
			mSubMenu.moveFirst();

			int iViewType = 0;

			// Both arrays are sized to the submenu count. One index selects the type, URL, row
			// view and title tag of the same entry.
			mViewType = new int[mSubMenu.getLength()];
	    	mUrl = new String[mSubMenu.getLength()];

			while (!mSubMenu.isEOR()) {

				//화면 입출력형식 설정
				mViewType[iViewType] = Integer.parseInt(mSubMenu.getViewType());

				//URL 화면 및 Activity 화면 URL 설정
	    		mUrl[iViewType] = mSubMenu.getMenuURL();

				// The row index stored as a tag on tv_MenuNm is how onClick finds this entry's
				// type and URL.
				mLinearList.add(LayoutInflater.from(this).inflate(R.layout.sub_menu_item, null));

				//서브 메뉴 제목
				((TextView)mLinearList.get(iViewType).findViewById(R.id.tv_MenuNm)).setText(mSubMenu.getMenuTitle());
				((TextView)mLinearList.get(iViewType).findViewById(R.id.tv_MenuNm)).setTag(iViewType);

				//서브 메뉴 이미지 설정
				int mImgId = getResources().getIdentifier(mSubMenu.getSubMenuImg(), "drawable", "com.brilalin.bizware");
				// An image name not found in the drawables gives id 0, and the row is left with no
				// background.
				mLinearList.get(iViewType).findViewById(R.id.ll_SubMenu).setBackgroundResource(mImgId);

				//서브 메뉴 클릭 이벤트
				mLinearList.get(iViewType).findViewById(R.id.ll_SubMenu).setOnClickListener(this);

				//new 아이콘 처리 부분 미사용
				mSubMenu.getNewCount();

				mLlList.addView(mLinearList.get(iViewType));


				//서브 메뉴 전체 정보 갯수의 만큼
				mSubMenu.moveNext();

				//각 메뉴별 타입정보 배열의 순서
				iViewType++;

			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	public void onClick(View v) {
		int iViewType = 0;

		if (v.getId() == R.id.ll_SubMenu) {

			// 어떤 버튼인지 클릭한 View의 Tag에 저장된 index값으로 확인한다.
            iViewType = Integer.parseInt(v.findViewById(R.id.tv_MenuNm).getTag().toString());

			try{
				// Type 1 opens the URL in BizBrowser. Type 2 treats the URL as an activity class
				// name in this app. Any other type does nothing.
				switch(mViewType[iViewType]){

				//Web
				case 1:

					final Intent mIntent = new Intent(this, BizBrowser.class);

		            mIntent.putExtra("URL", mUrl[iViewType]);
		            startActivity(mIntent);

		            break;

				//내부 Activity 화면
				case 2:

					final Intent pIntent = new Intent();

					pIntent.setClassName(this, mUrl[iViewType]);
					startActivity(pIntent);

		            break;

				}

			}catch(Exception e){
				// Launch failures, such as an unknown class name, are only logged.
				e.printStackTrace();
			}

    	}

	}

}
