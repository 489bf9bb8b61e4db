/*
 * Passes a submenu position and a count of new items between activities. It forwards through the
 * inherited string and int accessors under two fixed keys.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

/**
 * 액티비티간에 전달할 데이터를 정의.
 */
public class Extra_SubMenu extends Extras {

    private static final String POSITION = "POSITION";
    private static final String NEW_COUNT = "NEW_COUNT";

    public Extra_SubMenu(Activity activity) {
        super(activity);
    }

    public Extra_SubMenu(Activity activity, Intent intent) {
        super(activity, intent);
    }

    public Extra_SubMenu(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    public _Param Param = new _Param();

    public class _Param {

        /**
         * The position is kept as a String, so callers that need an index must parse it.
         */
        public void setPosition(String position) {
            Extra_SubMenu.this.setString(POSITION, position);
        }

        public String getPosition() {
            return Extra_SubMenu.this.getString(POSITION);
        }

        /**
         * Only the count is stored as an int, through setInt and getInt, so no parsing is needed
         * when it is read back.
         */
        public void setNewCount(int newCount) {
            Extra_SubMenu.this.setInt(NEW_COUNT, newCount);
        }

        public int getNewCount() {
            return Extra_SubMenu.this.getInt(NEW_COUNT);
        }
    }
}
