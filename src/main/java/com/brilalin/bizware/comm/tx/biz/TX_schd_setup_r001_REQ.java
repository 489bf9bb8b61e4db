/*
 * Builds the schd_setup_r001 request for a user's basic schedule settings. The constructor
 * registers the organisation ID and user ID fields and then calls the parent's send initialisation
 * with the server base. After that, the two setters write their values into mSendMessage under
 * those field ids.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 日程基本设置信息查询请求
 */

public class TX_schd_setup_r001_REQ extends TxMessage {
    public static final String TXNO = "schd_setup_r001";
    
    //字段索引
    private static int IDX_USE_INTT_ID;		//利用机关ID
    private static int IDX_USER_ID;		//用户ID
 
    //构造函数
    //返回值：无
    //抛弃:Exception-初始化失败时
    public TX_schd_setup_r001_REQ(Activity activity,String txsvrbase) throws Exception 
    {	
        //交易代码设置
        mTxNo = TXNO;
        //交易记录位设置
        mLayout = new TxRecord();
        IDX_USE_INTT_ID = mLayout.addField(new TxField("USE_INTT_ID","\uc774\uc6a9\uae30\uad00ID"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID","\uc0ac\uc6a9\uc790ID"));
       
        //父类处理
        super.initSendMessage(activity,txsvrbase);
      
    }

    //利用机关:设置利用机关ID
    public void setUSEFACSEQNO(String USEFACSEQNO) throws JSONException, Exception 
    {
        // The value is keyed by USE_INTT_ID; the parameter name has no effect on the key.
        mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId(), USEFACSEQNO);
    }

    //用户标识:用户标识设置
    public void setUSERID(String USERID) throws JSONException, Exception 
    {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), USERID);
    }
}
