/*
 * Reads the schd_setup_l001 response. The constructor registers a single CLSF_REC field and
 * initialises the parent with the received body. getREC pulls the record stored under that key and
 * wraps it in a TX_schd_setup_l001_RES_REC1, which parses its own fields.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 日程分类等基本设置项目信息查询响应
 */

public class TX_schd_setup_l001_RES extends TxMessage 
{
    private static int IDX_REC;	            	// 分类记录

    //返回值:没有
    //抛出:Exception-初始化失败时
    //JSONException-处理Json出错时
    public TX_schd_setup_l001_RES(Activity activity,Object body,String txn) throws Exception 
    {
        mTxNo = "schd_setup_l001";				//交易代码番号设置

        //交易记录位设置
        mLayout = new TxRecord();
        IDX_REC = mLayout.addField(new TxField("CLSF_REC","\ub808\ucf54\ub4dc"));

        //从父类进行初始化
        super.initRecvMessage(activity, body,txn);
    }

    //分类记录:取得分类记录
    //返回值:分类记录
    public TX_schd_setup_l001_RES_REC1 getREC() throws JSONException, Exception 
    {
    	// Each call builds a new record wrapper from mActivity and mTxNo, so the result is never
    	// cached and repeated calls parse the record again.
    	Object rec1 = getRecord(mLayout.getField(IDX_REC).getId());
        return(new TX_schd_setup_l001_RES_REC1(mActivity, rec1, mTxNo));
    }
}
