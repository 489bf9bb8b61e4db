/*
 * Reads one category record of the schd_setup_l001 response. The constructor registers ten fields:
 * serial number, name, background and font colours, kind, start and finish times, default flag,
 * output order and catalog flag. It then passes the raw record to the parent's receive
 * initialisation. Every getter resolves a static index to its field, takes the field id as the key
 * and reads the string stored under it. TX_schd_setup_l001_RES.getREC creates instances, supplying
 * the activity, the record object and the transaction number.
 */
package com.brilalin.bizware.comm.tx.biz;

import android.app.Activity;

import com.brilalin.bizware.comm.tx.TxField;
import com.brilalin.bizware.comm.tx.TxMessage;
import com.brilalin.bizware.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 日程分类等基本设置项目信息记录处理
 */

public class TX_schd_setup_l001_RES_REC1 extends TxMessage {
    //字段索引
	private static int IDX_CLSF_SRNO;	//日程分类序列号
	/**
	 * These indices are static, so all record instances share them. Each constructor call assigns
	 * them again before that instance's getters are used.
	 */
	private static int IDX_CLSF_NM;	//分类名
	private static int IDX_BG_COLOR;	//背景色
	private static int IDX_FONT_COLOR;	//字色
	private static int IDX_CLSF_KND;    //分类种类
	private static int IDX_STTG_TKTM; //启动时间
	private static int IDX_FNSH_TKTM; //终了时间
	private static int IDX_DFLT_YN; //判断默认值与否
	private static int IDX_OTPT_SQNC; //输出顺序
	private static int IDX_CTLG_INQY_YN; //目录查询与否
	
    //构造函数
    //返回值:无
    //抛弃Exception-初始化失败时
    
    public TX_schd_setup_l001_RES_REC1(Activity activity,Object Rec1,String txn) throws Exception 
    {
    	 //交易代码设置
        mTxNo = "schd_setup_l001";				
        //交易记录位设置
        mLayout = new TxRecord();
        // These keys must match the names in the received record exactly, because every getter
        // looks values up by these ids.
        IDX_CLSF_SRNO = mLayout.addField(new TxField("CLSF_SRNO","\uc77c\uc815\ubd84\ub958\uc77c\ub828\ubc88\ud638"));
        IDX_CLSF_NM = mLayout.addField(new TxField("CLSF_NM","\ubd84\ub958\uba85"));
        IDX_BG_COLOR = mLayout.addField(new TxField("BG_COLOR","\ubc14\ud0d5\uc0c9"));
        IDX_FONT_COLOR = mLayout.addField(new TxField("FONT_COLOR","\uae00\uc790\uc0c9"));
        IDX_CLSF_KND = mLayout.addField(new TxField("CLSF_KND","\ubd84\ub958\uc885\ub958"));
        IDX_STTG_TKTM = mLayout.addField(new TxField("STTG_TKTM","\uc2dc\uc791\uc2dc\uac04"));
        IDX_FNSH_TKTM = mLayout.addField(new TxField("FNSH_TKTM","\uc885\ub8cc\uc2dc\uac04"));
        IDX_DFLT_YN = mLayout.addField(new TxField("DFLT_YN","\ub514\ud3f4\ud2b8\uc5ec\ubd80"));
        IDX_OTPT_SQNC = mLayout.addField(new TxField("OTPT_SQNC","\ucd9c\ub825\uc21c\uc11c"));
        IDX_CTLG_INQY_YN = mLayout.addField(new TxField("CTLG_INQY_YN","\ucd9c\ub825\uc21c\uc11c"));
        
        //父类缺省处理
        super.initRecvMessage(activity,Rec1,txn);
    }
    //日程分类序列号
    public String getSCHE_CATE_SEQ_NO() throws JSONException, Exception 
    {
    	return (getString(mLayout.getField(IDX_CLSF_SRNO).getId()));
    }
    //目录查询与否
    public String getCtlgInqyYn() throws JSONException, Exception 
    {
    	return (getString(mLayout.getField(IDX_CTLG_INQY_YN).getId()));  
    }
    //启动时间
    //返回值:启动时间
    public String getREPEAT_DAY() throws JSONException, Exception 
    {
        // Reads the STTG_TKTM key, the same key that getSTART_TIME reads, so both methods return
        // the same value.
        return (getString(mLayout.getField(IDX_STTG_TKTM).getId()));  
    }
    //默认值与否
    //返回值:默认值与否
    public String getDfltYn() throws JSONException, Exception 
    {
        return (getString(mLayout.getField(IDX_DFLT_YN).getId()));  
    }
    //启动时间
    //返回值:启动时间
    public String getSTART_TIME() throws JSONException, Exception 
    {
        return (getString(mLayout.getField(IDX_STTG_TKTM).getId()));  
    }
    //输出顺序
    //返回值:输出顺序
    public String getOtptSqnc() throws JSONException, Exception 
    {
        return (getString(mLayout.getField(IDX_OTPT_SQNC).getId()));  
    }
    //终了时间
    //返回值:终了时间
    public String getEND_TIME() throws JSONException, Exception 
    {
        return (getString(mLayout.getField(IDX_FNSH_TKTM).getId()));  
    }
    //背景颜色
    //返回值:背景颜色
    public String getCOLOR_CLS_NM() throws JSONException, Exception 
    {
        // Returns the BG_COLOR value; the FONT_COLOR value is read separately by
        // getFONT_COLOR_CLS_NM.
        return (getString(mLayout.getField(IDX_BG_COLOR).getId()));  
    }
    //日程分类名
    //返回值:日程分类名
    public String getSCHE_CATE_NM() throws JSONException, Exception 
    {
        return (getString(mLayout.getField(IDX_CLSF_NM).getId()));  
    }
    //分类种类
    //返回值:分类种类
    public String getClsfKnd() throws JSONException, Exception
    {
        return (getString(mLayout.getField(IDX_CLSF_KND).getId()));
    }
	//字体颜色
    //返回值:字体颜色
    public String getFONT_COLOR_CLS_NM() throws JSONException, Exception 
    {
        return (getString(mLayout.getField(IDX_FONT_COLOR).getId()));	  
    }
}
