/*
 * Carries message-sending fields between activities as plain strings under fixed keys. Each _Param
 * accessor forwards to the inherited setString or getString with one of the constants below. The
 * sender and the receiver must therefore both use this class or the same key strings. Every field
 * is a single String, and nothing here parses recipients or checks values.
 */
package com.brilalin.bizware.comm.extras.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizware.comm.extras.Extras;

/**
 * 액티비티간에 전달할 데이터를 정의.
 */
public class Extra_Snd extends Extras {

    private static final String SND_TYPE = "SND_TYPE";
    private static final String FROM_NAME = "FROM_NAME";
    /**
     * TO, CC and HDDN_CC each hold one String. This class has no list accessor, so several
     * recipients must be packed into that one string by the caller.
     */
    private static final String TO = "TO";
    private static final String CC = "CC";
    private static final String HDDN_CC = "HDDN_CC";
    /**
     * This key has the same text as SUBJECT in Extra_Prs. The two classes share that string but
     * not the constant.
     */
    private static final String SUBJECT = "SUBJECT";
    private static final String RECVTIME = "RECVTIME";
    private static final String CONTEXT = "CONTEXT";

    public Extra_Snd(Activity activity) {
        super(activity);
    }

    public Extra_Snd(Activity activity, Intent intent) {
        super(activity, intent);
    }

    public Extra_Snd(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    /**
     * This field is initialized after the super constructor runs. As an inner-class object, it is
     * bound to this instance.
     */
    public _Param Param = new _Param();

    public class _Param {

        public void setSndType(String sndType) { Extra_Snd.this.setString(SND_TYPE, sndType);}
        public String getSndType() { return Extra_Snd.this.getString(SND_TYPE);}

        public void setFromName(String fromName) { Extra_Snd.this.setString(FROM_NAME, fromName);}
        public String getFromName() { return Extra_Snd.this.getString(FROM_NAME);}

        public void setTo(String to) { Extra_Snd.this.setString(TO, to);}
        public String getTo() { return Extra_Snd.this.getString(TO);}

        public void setCc(String cc) { Extra_Snd.this.setString(CC, cc);}
        public String getCc() { return Extra_Snd.this.getString(CC);}

        public void setHddnCc(String hddnCc) { Extra_Snd.this.setString(HDDN_CC, hddnCc);}
        public String getHddnCc() { return Extra_Snd.this.getString(HDDN_CC);}

        public void setSubject(String subject) { Extra_Snd.this.setString(SUBJECT, subject);}
        public String getSubject() { return Extra_Snd.this.getString(SUBJECT);}

        public void setRecvTime(String recvTime) { Extra_Snd.this.setString(RECVTIME, recvTime);}
        public String getRecvTime() { return Extra_Snd.this.getString(RECVTIME);}

        public void setContext(String context) { Extra_Snd.this.setString(CONTEXT, context);}
        public String getContext() { return Extra_Snd.this.getString(CONTEXT);}
    }
}
