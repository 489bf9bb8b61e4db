/*
 * Loads the stored menu JSON and answers lookups on its main menu and submenus. The constructor
 * parses the string from BizPref into a TX_MM0001_RES and keeps its submenu list as mMainMenu.
 * mMainMenu is a record that the lookup methods reposition with move before reading it. Because
 * each lookup moves that shared position, a record returned by getMainMenuWithMenuId reflects
 * whatever position the last call left.
 */
package com.brilalin.bizware.comm.session.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.conf.biz.BizPref;
import com.brilalin.bizware.comm.tx.biz.TX_MM0001_RES;
import com.brilalin.bizware.comm.tx.biz.TX_MM0001_RES_REC1;

import org.json.JSONArray;

public class InfoMenu {
    public TX_MM0001_RES_REC1 mMainMenu;
    private TX_MM0001_RES mMessage;
    private Activity mActivity;

    public InfoMenu(Activity activity) throws Exception {
        mActivity = activity;
        String MenuInfo = BizPref.getMenuInfo(mActivity);
        // Throws JSONException if the stored menu text is not a JSON array, so construction fails.
        JSONArray jarray = new JSONArray(MenuInfo);
        mMessage = new TX_MM0001_RES(mActivity, jarray, "mm0001");
        mMainMenu = mMessage.getSubmenuList();

        // 메뉴정보및 메뉴연결정보 초기화
        initMenuInfo();
    }

   
    private int getResource(final Activity activity, final String resourceName) {
        // getIdentifier returns 0 when no drawable of that name exists in the package.
        return activity.getResources().getIdentifier(resourceName, "drawable", "com.brilalin.bizware");
    }

    /**
     * 메뉴정보및 메뉴연결정보 초기화
     */

    public void initMenuInfo() throws Exception {

    }


    /**
     * 값이 -1보다 큰 첫번째 위치번호를 리턴하는 메소드
     */

    public int getFirstIdx(int[] arrays) {
        // Example: {-1, -1, 4, 2} gives 2; an empty array, or one holding only values of -1 or
        // less, gives -1.
        int idx = -1;

        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i] > -1) {
                idx = i;
                break;
            }
        }

        // 예외처리 안함
        return idx;
    }

    /**
     * ID가 일치하는 메인메뉴정보 리턴
     */

    public TX_MM0001_RES_REC1 getMainMenuWithMenuId(String menuId) throws Exception {
        for (int i = 0; i < mMainMenu.getLength(); i++) {
            mMainMenu.move(i);

            // Returns the shared record itself, left positioned on the match, not a copy.
            if (mMainMenu.getMenuId().equals(menuId))
                return mMainMenu;
        }

        return null;
    }

    /**
     * ID가 일치하는 메인메뉴 위치값 리턴
     */

    public int getMainMenuPos(String menuId) throws Exception {
        for (int i = 0; i < mMainMenu.getLength(); i++) {
            mMainMenu.move(i);

            if (mMainMenu.getMenuId().equals(menuId))
                return i;
        }

        // An unknown ID returns 0, the same value as a match at the first position.
        return 0;
    }

    /**
     * 서브메뉴 타이틀 리턴
     */

    public String[] getSubMenuTitle(int pos) throws Exception {
        mMainMenu.move(pos);

        TX_MM0001_RES_REC1 record = mMainMenu.getSubMenu();
        String[] names = new String[record.getLength()];

        record.moveFirst();
        int index = 0;

        // The array is sized by getLength and filled until isEOR, so both must agree on the
        // submenu's row count.
        while (!record.isEOR()) {
            names[index] = record.getMenuTitle();

            record.moveNext();
            ++index;
        }

        return names;
    }

    /**
     * 서브메뉴 URL 리턴
     */

    public String[] getSubMenuUrl(int pos) throws Exception {
        mMainMenu.move(pos);

        TX_MM0001_RES_REC1 record = mMainMenu.getSubMenu();
        String[] urls = new String[record.getLength()];

        record.moveFirst();
        int index = 0;

        while (!record.isEOR()) {
            urls[index] = record.getMenuURL();

            record.moveNext();
            ++index;
        }

        return urls;
    }

    /**
     * 서브메뉴 뷰타입 리턴
     */

    public int[] getSubMenuViewType(int pos) throws Exception {
        mMainMenu.move(pos);

        TX_MM0001_RES_REC1 record = mMainMenu.getSubMenu();
        int[] viewTypes = new int[record.getLength()];

        record.moveFirst();
        int index = 0;

        while (!record.isEOR()) {
            // View types are stored as text; a non-numeric value makes parseInt throw
            // NumberFormatException.
            viewTypes[index] = Integer.parseInt(record.getViewType());

            record.moveNext();
            ++index;
        }

        return viewTypes;
    }
}
