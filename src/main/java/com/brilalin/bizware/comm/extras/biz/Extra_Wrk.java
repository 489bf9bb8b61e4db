/*
 * Passes a work item's sequence, together with its category's sequence and name, between
 * activities. Each one is a String under a fixed key, forwarded to the inherited
 * setString/getString.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

/**
 * 액티비티간에 전달할 데이터를 정의.
 */
public class Extra_Wrk extends Extras {

    /**
     * The sequences are Strings, so callers must parse them before any numeric comparison or
     * arithmetic.
     */
    private static final String WRK_SEQ = "WRK_SEQ";
    private static final String WRK_CATG_SEQ = "WRK_CATG_SEQ";
    private static final String WRK_CATG_NM = "WRK_CATG_NM";

    public Extra_Wrk(Activity activity) {
        super(activity);
    }

    public Extra_Wrk(Activity activity, Intent intent) {
        super(activity, intent);
    }

    public Extra_Wrk(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    public _Param Param = new _Param();

    /**
     * Each pair uses one key. WRK_CATG_SEQ and WRK_CATG_NM are separate, so nothing keeps a
     * category's number and name in step unless the caller sets both.
     */
    public class _Param {

        public void setWrkSeq(String wrkSeq) { Extra_Wrk.this.setString(WRK_SEQ, wrkSeq);}
        public String getWrkSeq() { return Extra_Wrk.this.getString(WRK_SEQ);}

        public void setWrkCatgSeq(String wrkCatgSeq) { Extra_Wrk.this.setString(WRK_CATG_SEQ, wrkCatgSeq);}
        public String getWrkCatgSeq() { return Extra_Wrk.this.getString(WRK_CATG_SEQ);}

        public void setWrkCatgNm(String wrkCatgNm) { Extra_Wrk.this.setString(WRK_CATG_NM, wrkCatgNm);}
        public String getWrkCatgNm() { return Extra_Wrk.this.getString(WRK_CATG_NM);}
    }
}
