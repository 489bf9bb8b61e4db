/*
 * Reads the schd_setup_r001 response carrying the basic view, the Google link key and the push-use
 * flag. The constructor registers these three fields and passes the received body to the parent's
 * receive initialisation. Each getter then reads the string stored under its field id. The class
 * pairs with TX_schd_setup_r001_REQ through the shared transaction code.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 日程基本设置信息查询响应
 */

public class TX_schd_setup_r001_RES extends TxMessage {
    //字段索引
    private static int IDX_BSC_VIEW; 								//基本视图
    private static int IDX_GOOGLE_CPLD_KEY;							//Google联动键
    private static int IDX_PUSH_USE_YN; //推送使用与否

    //构造函数
    //返回值：无
    //抛弃:Exception-初始化失败时
    public TX_schd_setup_r001_RES(Activity activity,Object body, String txn) throws Exception 
    {
        mTxNo = "schd_setup_r001";
        //交易记录位设置
        mLayout = new TxRecord();
        IDX_BSC_VIEW = mLayout.addField(new TxField("BSC_VIEW","\uae30\ubcf8\ubdf0"));
        IDX_GOOGLE_CPLD_KEY = mLayout.addField(new TxField("GOOGLE_CPLD_KEY","\uad6c\uae00\uc5f0\ub3d9\ud0a4"));
        IDX_PUSH_USE_YN = mLayout.addField(new TxField("PUSH_USE_YN","\ud478\uc2dc\uc0ac\uc6a9\uc5ec\ubd80"));
        //父类处理
        super.initRecvMessage(activity,body, txn);
    }

    //基本视图:返回基本视图
    //返回值:基本视图
    public String getBscView() throws JSONException, Exception 
    {
        return (getString(mLayout.getField(IDX_BSC_VIEW).getId()));
    }
    
    //Google联动键:返回Google联动键
    //返回值:Google联动键
    public String getGoogleCpldKey() throws JSONException, Exception 
    {
        // Returns the raw string from the response; no parsing or checking happens here.
        return (getString(mLayout.getField(IDX_GOOGLE_CPLD_KEY).getId()));
    }

    //推送使用与否:返回推送使用与否
    //返回值:推送使用与否
    public String getPushUseYn() throws JSONException, Exception 
    {
    	// Uses the same PUSH_USE_YN key that TX_schd_setup_c003_REQ writes in setPushUseYn.
    	return (getString(mLayout.getField(IDX_PUSH_USE_YN).getId()));
    }
}
