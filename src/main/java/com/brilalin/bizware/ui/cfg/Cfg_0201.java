/*
 * Lets the user pick the quick menus. Only main-menu records with a non-empty quick drawable are
 * shown, each as a checkbox row. A row is pre-checked when its id appears in the saved quick-menu
 * string, split on BizConf.SPLITTER. When nothing is saved, the record's own default flag decides
 * instead. Ticking a fourth box is undone at once, and Save is refused with fewer than three. As a
 * result, a saved string always holds exactly three ids.
 */
package com.brilalin.bizware.ui.cfg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.conf.biz.BizConf;
import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.session.biz.InfoMenu;
import com.brilalin.bizware.comm.ui.DlgAlert;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * <pre>
 * 설정 > 빠른 메뉴 설정
 * </pre>
 */
public class Cfg_0201 extends Activity implements View.OnClickListener {

	/** 메뉴 정보 */
	InfoMenu mMenu;
	/** 메뉴 항목 뷰 */
	ArrayList<View> mLinearList = new ArrayList<View>();
	/** 메뉴 ID */
	String[] mMenuID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.cfg_0201);

			mMenu = new InfoMenu(this);

			// 매뉴 정보 loading
			mMenu.mMainMenu.moveFirst();
			// Sized to all main-menu records even though skipped ones leave their slots null; i
			// counts only shown rows, so mMenuID[i] and mLinearList.get(i) stay aligned.
			mMenuID = new String[mMenu.mMainMenu.getLength()];

			int i = 0;
			String strRetVal = BizPref.getQuickMenu(this);

			LinearLayout layout = (LinearLayout) findViewById(R.id.ll_List);
			layout.removeAllViews();

			while (!mMenu.mMainMenu.isEOR()) {
				// Records without a quick drawable advance the cursor but not i, so they get no
				// row and no id slot.
				if ("".equals(mMenu.mMainMenu.getQuickDrawable()) == true) {
					mMenu.mMainMenu.moveNext();
					continue;
				}
				mMenuID[i] = mMenu.mMainMenu.getMenuId();
				mLinearList.add(LayoutInflater.from(this).inflate(R.layout.cfg_0201_item, null));
				((TextView) mLinearList.get(i).findViewById(R.id.chk_MenuNm)).setText(mMenu.mMainMenu
						.getMenuTitle());
				mLinearList.get(i).findViewById(R.id.chk_MenuNm).setOnClickListener(this);
				layout.addView(mLinearList.get(i), i);
				// Rebuilt for every record because the tokenizer is consumed by the scan below.
				StringTokenizer st = new StringTokenizer(strRetVal, BizConf.SPLITTER);

				// Zero tokens means nothing has been saved yet (empty or splitter-only string), so
				// the menu's default flag is used instead.
				if (st.countTokens() > 0) {
					while (st.hasMoreTokens()) {
						if (st.nextToken().equals(mMenuID[i])) {
							((CheckBox) mLinearList.get(i).findViewById(R.id.chk_MenuNm)).setChecked(true);
						}
					}
				} else {
					// 디폴트
					if (mMenu.mMainMenu.getQuickDefault()) {
						((CheckBox) mLinearList.get(i).findViewById(R.id.chk_MenuNm)).setChecked(true);
					}
				}
				i++;
				mMenu.mMainMenu.moveNext();
			}

			findViewById(R.id.btn_Save).setOnClickListener(this);
		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}

	}

	@Override
	public void onClick(View view) {
		try {
			int vId = view.getId();
			boolean bBukmark = true;

			int checkCount = 0;
			// 체크된 항목 수
			for (int i = 0; i < mLinearList.size(); i++) {
				// The count is taken after the click has already toggled the box, so it includes
				// the new state.
				if (((CheckBox) mLinearList.get(i).findViewById(R.id.chk_MenuNm)).isChecked()) {
					checkCount++;
				}
			}

			if (vId == R.id.btn_Save) {
				if (checkCount < 3) {
					DlgAlert.Alert(this, "빠른메뉴를 3개 설정 바랍니다.");
					bBukmark = false;
				}

			} else if (vId == R.id.chk_MenuNm) {
				// Example: three boxes are checked and the user ticks a fourth; the count is 4, so
				// that box is unchecked again and the alert is shown.
				if (checkCount > 3) {
					((CheckBox) view).setChecked(false);
					bBukmark = false;
					DlgAlert.Alert(this, "빠른메뉴설정은 최대 3개까지 가능합니다.");
				}

			}

			if (bBukmark == true && vId == R.id.btn_Save) {
				String strValue = "";
				for (int i = 0; i < mLinearList.size(); i++) {
					if (((CheckBox) mLinearList.get(i).findViewById(R.id.chk_MenuNm)).isChecked()) {
						// Each id is followed by the splitter, e.g. ids A, B, C give
						// A+SPLITTER+B+SPLITTER+C+SPLITTER; StringTokenizer in onCreate yields no
						// empty token for the trailing splitter.
						strValue += mMenuID[i] + BizConf.SPLITTER;
					}
				}
				BizPref.putQuickMenu(this, strValue);
				DlgAlert.AlertAfterFinish(this, "저장되었습니다");
			}

		} catch (Exception e) {
			DlgAlert.Error(this, "오류가 발생하였습니다", e);
		}
	}
}
