/*
 * Builds the list of sub-entries under the main-menu record whose id is "AWG_MENU8". It walks the
 * main-menu records until it finds that one, then inflates one row per sub-menu record showing its
 * title. Each record's URL is stored in mUrl at the index kept as that row's tag. A row tap turns
 * the tag back into that index and starts the activity whose class name is the stored URL. Any
 * exception shows an error dialog.
 */
package com.brilalin.bizware.ui.cfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.session.biz.InfoMenu;
import com.brilalin.bizware.comm.tx.biz.TX_MM0001_RES_REC1;
import com.brilalin.bizware.comm.ui.DlgAlert;

/**
 * <pre>
 * 설정 > 설정정보전체보기
 * </pre>
 */
public class Cfg_0101 extends Activity implements View.OnClickListener {

	/** 메뉴 정보 */
	private InfoMenu mMenu;

	private TX_MM0001_RES_REC1 mSubMenu1Dep;
	private TX_MM0001_RES_REC1 mSubMenu2Dep;

	/** 하위 메뉴 URL */
	private String[] mUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.cfg_0101);

			mMenu = new InfoMenu(this);

			// 전체설정보기
			LinearLayout layout = (LinearLayout) findViewById(R.id.ll_List);

			mSubMenu1Dep = mMenu.mMainMenu;
			mSubMenu1Dep.moveFirst();

			while (!mSubMenu1Dep.isEOR()) {
				if (mSubMenu1Dep.getMenuId().equals("AWG_MENU8") == true) {
					mSubMenu2Dep = mSubMenu1Dep.getSubMenu();

					// Sized to the sub-menu's record count, so every row index i from the inner
					// loop has a slot.
					mUrl = new String[mSubMenu2Dep.getLength()];
					int i = 0;

					mSubMenu2Dep.moveFirst();
					while (!mSubMenu2Dep.isEOR()) {
						View view = LayoutInflater.from(this).inflate(R.layout.cfg_0101_item, null);

						TextView tvMenuTitle = (TextView) view.findViewById(R.id.tv_MenuTitle);
						tvMenuTitle.setText(mSubMenu2Dep.getMenuTitle());

						mUrl[i] = mSubMenu2Dep.getMenuURL();

						view.setTag(i);
						view.setOnClickListener(this);

						layout.addView(view);

						mSubMenu2Dep.moveNext();
						i++;
					}
					// Stops the outer walk at the first matching record; if none matches, the loop
					// ends at end-of-records with no rows added and mUrl left null.
					break;
				} else {
					mSubMenu1Dep.moveNext();
				}
			}
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

	@Override
	public void onClick(View view) {
		try {
			int vId = view.getId();

			// Only views carrying the item layout's id are handled; the other ids this screen
			// might report are ignored.
			if (vId == R.id.cfg_0101_item) {
				// The tag was set as an Integer; its text is parsed back, e.g. the third row gives
				// 2 and reads mUrl[2].
				int index = Integer.parseInt(view.getTag().toString());

				Intent intent = new Intent();
				// The stored URL is used as the target class name inside this application's
				// package.
				intent.setClassName(this, mUrl[index]);
				startActivity(intent);
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}

}
