/*
 * Reads one record of the schd_r001 response, describing a schedule-share recipient. The
 * constructor registers seven named fields in a TxRecord layout. It then hands the raw record
 * object to the parent's receive initialisation. Each getter looks up its field by a stored index,
 * takes that field's id as the key and reads the string under it through getString. The index
 * fields are static, so every instance shares them and each constructor call assigns them again,
 * which means the getters depend on a constructor having run first.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 日程共享对象者记录数据处理类
 */

public class TX_schd_r001_RES_REC1 extends TxMessage
{
    /**
     * These hold the values returned by addField, and the getters pass them back to
     * mLayout.getField. Each one must be assigned in the constructor before any getter is called.
     */
    private static int IDX_SHRN_TRPR_ID;		//共享对象者ID
    private static int IDX_SHRN_TRPR_NM;	//共享对象者名
    private static int IDX_SHRN_TRPR_JBCL_NM;		//共享对象者职级名
    private static int IDX_SHRN_TRPR_DVSN_NM;			//共享对象者部门名
    private static int IDX_RCV_STTS;			//接收状态
    private static int IDX_RCV_DT;			//接收日期
    private static int IDX_RCTT;			//接收时间


    //构造函数
    //返回值:        无
    //抛弃:        Exception - 初始化失败时
    //            JSONException - 处理Json出错时
    public TX_schd_r001_RES_REC1(Activity activity, Object Rec1,String txn) throws Exception
    {

        // The transaction number and the whole layout are set before initRecvMessage is called.
        // That way the parent call runs with this record's code and its complete field list.
        mTxNo = "schd_r001";				//交易代码番号设置
        //交易记录位设置
        mLayout = new TxRecord();
        IDX_SHRN_TRPR_ID = mLayout.addField(new TxField("SHRN_TRPR_ID","\uacf5\uc720\ub300\uc0c1\uc790ID"));
        IDX_SHRN_TRPR_NM = mLayout.addField(new TxField("SHRN_TRPR_NM","\uacf5\uc720\ub300\uc0c1\uc790\uba85"));
        IDX_SHRN_TRPR_JBCL_NM = mLayout.addField(new TxField("SHRN_TRPR_JBCL_NM","\uacf5\uc720\ub300\uc0c1\uc790\uc9c1\uae09\uba85"));
        IDX_SHRN_TRPR_DVSN_NM = mLayout.addField(new TxField("SHRN_TRPR_DVSN_NM","\uacf5\uc720\ub300\uc0c1\uc790\ubd80\uc11c\uba85"));
        IDX_RCV_STTS = mLayout.addField(new TxField("RCV_STTS","\uc218\uc2e0\uc0c1\ud0dc"));
        IDX_RCV_DT = mLayout.addField(new TxField("RCV_DT","\uc218\uc2e0\uc77c\uc790"));
        IDX_RCTT = mLayout.addField(new TxField("RCTT","\uc218\uc2e0\uc2dc\uac04"));

        //从父段初始化数据
        super.initRecvMessage(activity, Rec1, txn);
    }

    //共享对象者ID:取得共享对象者ID
    public String getShrnTrprId() throws JSONException, Exception
    {
        // Resolves the field from the index and uses its id (here SHRN_TRPR_ID) as the key. The
        // string stored under that key in the received record is returned.
        return (getString(mLayout.getField(IDX_SHRN_TRPR_ID).getId()));
    }

    //共享对象者名:取得共享对象者名
    public String getShrnTrprNm() throws JSONException, Exception
    {
        return (getString(mLayout.getField(IDX_SHRN_TRPR_NM).getId()));
    }

    //共享对象者职级:取得共享对象者职级名
    public String getShrnTrprJbclNm() throws JSONException, Exception
    {
        return (getString(mLayout.getField(IDX_SHRN_TRPR_JBCL_NM).getId()));
    }

    //共享对象者部门名:取得共享对象者部门名
    public String getShrnTrprDvsnNm() throws JSONException, Exception
    {
        return (getString(mLayout.getField(IDX_SHRN_TRPR_DVSN_NM).getId()));
    }

    //接收状态:取得接收状态
    public String getRcvStts() throws JSONException, Exception
    {
        return (getString(mLayout.getField(IDX_RCV_STTS).getId()));
    }

    //接收日期:取得接收日期
    public String getRcvDt() throws JSONException, Exception
    {
        return (getString(mLayout.getField(IDX_RCV_DT).getId()));
    }

    //接收时间:取得接收时间
    public String getRctt() throws JSONException, Exception
    {
        return (getString(mLayout.getField(IDX_RCTT).getId()));
    }


}
