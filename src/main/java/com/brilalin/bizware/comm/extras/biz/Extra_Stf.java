/*
 * Carries staff and department details between activities under fixed keys. Each _Param accessor
 * forwards to the inherited setString/getString or setList/getList with one constant, so each
 * getter reads back what its paired setter wrote. The joint-name and joint-ID lists are separate
 * entries, and nothing here keeps them the same length or in the same order.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

import java.util.ArrayList;

/**
 * 액티비티간에 전달할 데이터를 정의.
 */
public class Extra_Stf extends Extras {

    private static final String STF_NAME = "STF_NAME";
    private static final String STF_ID = "STF_ID";
    private static final String STF_DEPT_CD = "STF_DEPT_CD";

    private static final String STF_DEPT_NM = "STF_DEPT_NM";
    private static final String STF_DEPT_MEMBER = "STF_DEPT_MEMBER";
    /**
     * In the code shown, STF_DEPT_MAINVIEW is reached only through setStfDeptStat and
     * getStfDeptStat, so the accessor name and the key name differ.
     */
    private static final String STF_DEPT_MAINVIEW = "STF_DEPT_MAINVIEW";

    /**
     * These two keys hold ArrayList<String> values. STF_IMG_URL beside them holds a single String.
     */
    private static final String STF_JOINT_NAME = "STF_JOINT_NAME";
    private static final String STF_JOINT_ID = "STF_JOINT_ID";
    private static final String STF_IMG_URL = "STF_IMG_URL";

    public Extra_Stf(Activity activity) {
        super(activity);
    }

    public Extra_Stf(Activity activity, Intent intent) {
        super(activity, intent);
    }

    public Extra_Stf(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    public _Param Param = new _Param();

    public class _Param {

        /**
         * This pair uses STF_DEPT_MAINVIEW. If either method is renamed or changed, both must stay
         * on that same constant.
         */
        public void setStfDeptStat(String stfDeptStat) { Extra_Stf.this.setString(STF_DEPT_MAINVIEW, stfDeptStat);}
        public String getStfDeptStat() { return Extra_Stf.this.getString(STF_DEPT_MAINVIEW);}

        public void setStfNm(String stfNm) { Extra_Stf.this.setString(STF_NAME, stfNm);}
        public String getStfNm() { return Extra_Stf.this.getString(STF_NAME);}

        public void setStfId(String stfId) { Extra_Stf.this.setString(STF_ID, stfId);}
        public String getStfId() { return Extra_Stf.this.getString(STF_ID);}

        public void setDeptCd (String deptCd) { Extra_Stf.this.setString(STF_DEPT_CD, deptCd);}
        public String getDeptCd() { return Extra_Stf.this.getString(STF_DEPT_CD);}

        public void setDeptNm(String deptNm) { Extra_Stf.this.setString(STF_DEPT_NM, deptNm);}
        public String getDeptNm() { return Extra_Stf.this.getString(STF_DEPT_NM);}

        /**
         * Department member data is stored as one String here, not as a list.
         */
        public void setDeptMember(String deptMember) { Extra_Stf.this.setString(STF_DEPT_MEMBER, deptMember);}
        public String getDeptMember() { return Extra_Stf.this.getString(STF_DEPT_MEMBER);}

        /**
         * Names and IDs go into two separate lists. A caller pairing them by index must set both
         * with matching order.
         */
        public void setJointName(ArrayList<String> jointNames) { Extra_Stf.this.setList(STF_JOINT_NAME, jointNames);}
        public ArrayList<String> getJointName() { return Extra_Stf.this.getList(STF_JOINT_NAME);}

        public void setJointId(ArrayList<String> jointIds) { Extra_Stf.this.setList(STF_JOINT_ID, jointIds);}
        public ArrayList<String> getJointId() { return Extra_Stf.this.getList(STF_JOINT_ID);}

        public void setImgURL(String imgUrl) { Extra_Stf.this.setString(STF_IMG_URL, imgUrl);}
        public String getImgURL() { return Extra_Stf.this.getString(STF_IMG_URL);}
    }
}
