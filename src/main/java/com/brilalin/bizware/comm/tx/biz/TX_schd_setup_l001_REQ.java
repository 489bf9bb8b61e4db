/*
 * Builds the schd_setup_l001 request that queries schedule categories and other basic setting
 * items. The constructor sets the transaction number to TXNO and lays out four fields before the
 * parent's send initialisation runs. Each setter then writes one value into mSendMessage under its
 * field id, so setters can be called in any order after construction. TX_schd_setup_l001_RES reads
 * the response for the same transaction code.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 日程分类等基本设置项目信息查询请求
 */

public class TX_schd_setup_l001_REQ extends TxMessage {
    /**
     * It is public and static, so callers can refer to this transaction code without building a
     * request.
     */
    public static final String TXNO = "schd_setup_l001";

    //字段索引
    private static int IDX_USE_INTT_ID;		//利用机关ID
    private static int IDX_USER_ID;		//用户ID
    private static int IDX_CTLG_INQY_YN;		//目录查询与否
    private static int IDX_CLSF_KND;		//分类种类


    //返回值:没有
    //抛出:Exception-初始化失败时
    //JSONException-处理Json出错时
    public TX_schd_setup_l001_REQ(Activity activity, String txsvrbase) throws Exception 
    {
        //交易代码番号设置
        mTxNo = TXNO;
        
        //交易记录位设置
        mLayout = new TxRecord();
        IDX_USE_INTT_ID = mLayout.addField(new TxField("USE_INTT_ID","\uc774\uc6a9\uae30\uad00ID"));
        IDX_USER_ID = mLayout.addField(new TxField("USER_ID","\uc0ac\uc6a9\uc790ID"));
        IDX_CTLG_INQY_YN = mLayout.addField(new TxField("CTLG_INQY_YN","\ubaa9\ub85d\uc870\ud68c\uc5ec\ubd80"));
        IDX_CLSF_KND = mLayout.addField(new TxField("CLSF_KND","\ubd84\ub958\uc885\ub958"));
        
        //基础类的初始化
        super.initSendMessage(activity,txsvrbase);
    }
    //利用机关ID设置
    public void setUseInttId(String Id) throws JSONException, Exception 
    {
        mSendMessage.put(mLayout.getField(IDX_USE_INTT_ID).getId(), Id);
    }

    //用户ID设置
    public void setUSERID(String Id) throws JSONException, Exception 
    {
        mSendMessage.put(mLayout.getField(IDX_USER_ID).getId(), Id);
    }

    //目录查询与否
    public void setCtlgInqyYn(String Id) throws JSONException, Exception 
    {
        // Sends the catalog-query flag under CTLG_INQY_YN, the same key that the response record
        // class reads back for each record.
        mSendMessage.put(mLayout.getField(IDX_CTLG_INQY_YN).getId(), Id);
    }

    //分类种类
    public void setClsfKnd(String Id) throws JSONException, Exception
    {
        mSendMessage.put(mLayout.getField(IDX_CLSF_KND).getId(), Id);
    }
}
