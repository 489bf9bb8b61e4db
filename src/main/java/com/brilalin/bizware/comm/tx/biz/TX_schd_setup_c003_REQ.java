/*
 * Builds the schd_setup_c003 request that sets whether schedule push is used. The constructor
 * registers three fields and then calls the parent's send initialisation with the server base.
 * Each setter stores its argument in mSendMessage under the matching field id. Setters only add
 * values, so callers set the ones they need after construction.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 日程推送使用与否设置请求
 */

public class TX_schd_setup_c003_REQ extends TxMessage {
    public static final String TXNO = "schd_setup_c003";

    //字段索引
    private static int IDX_USE_INTT_ID;		//利用机关ID
    private static int IDX_USER_ID;     //用户ID
    private static int IDX_PUSH_USE_YN;     //推送使用与否

    //构造函数
    public TX_schd_setup_c003_REQ(Activity activity,String txsvrbase) throws Exception 
    {
        //交易代码番号设置
        mTxNo = TXNO;
        
        //交易记录位设置
        mLayout = new TxRecord();
        IDX_USE_INTT_ID = mLayout.addField(new TxField("USE_INTT_ID","\uc774\uc6a9\uae30\uad00ID"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID","\uc0ac\uc6a9\uc790ID"));
        IDX_PUSH_USE_YN = mLayout.addField(new TxField("PUSH_USE_YN","\ud478\uc2dc \uc0ac\uc6a9\uc5ec\ubd80"));
      
        //基础类的初始化
        super.initSendMessage(activity,txsvrbase);
    }

    //利用机关ID设置
    public void setUSEFACSEQNO(String Id) throws JSONException, Exception 
    {
        // Writes the value under the USE_INTT_ID key of the outgoing message. The method name and
        // the key differ, so search by key when tracing this field.
        mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId(), Id);
    }

    //用户ID设置
    public void setUSERID(String Id) throws JSONException, Exception 
    {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), Id);
    }

    //推送使用与否设置
    public void setPushUseYn(String Id) throws JSONException, Exception
    {
        // The argument is stored exactly as passed; nothing here restricts it to a yes or no form.
        mSendMessage.put(mLayout.getField(IDX_PUSH_USE_YN).getId(), Id);
    }
}
