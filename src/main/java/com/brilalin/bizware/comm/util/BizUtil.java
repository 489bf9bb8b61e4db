package com.brilalin.bizware.comm.util;

import android.app.Activity;

import java.lang.reflect.Method;

import com.brilalin.bizware.comm.tran.BizInterface;
import com.brilalin.bizware.comm.tran.ComTran;
import com.brilalin.bizware.comm.ui.DlgAlert;

/**
 * Passes attach-file results back to the hosting activity.
 */
public class BizUtil implements BizInterface												//모듈 + 서버 연동 데이터 전송을 위한 인터페이스를 상속.
{
    //******************************************************************************************************************
    // 프로퍼티
    //******************************************************************************************************************
    private Activity 		mActivity 			= null;									//액티비티 선언.
    private String          mDocId              = "";
    
    private ComTran                         mComTran;
    
    //******************************************************************************************************************
    // 인터페이스 (Implements : BizInterface)
    //******************************************************************************************************************
    /**
     * 모듈 동작 시 필요한 변수를 정의하는 모듈 생성자. 
     * @param activity
     */
    public BizUtil( Activity activity )	{
        mActivity 				= activity;
    } 

    //******************************************************************************************************************
    //  공통모듈 AttachFile 연동 송/수신 함수
    //******************************************************************************************************************
    public void sendChkAttachFile(String docId) {
    	// Each call replaces the stored document id and creates a new ComTran.
    	mDocId = docId;
    	mComTran = new ComTran( mActivity );
    }

    /**
     * The activity must declare a public recvChkAttachFile(String, String), because getMethod
     * finds only public methods. Otherwise the stack trace is printed and nothing else happens.
     */
    public void recvAttachFile( String stype, String scode ) {
    	try {
    		// 호출한 액티비티의 recvChkAttachFile(String, String)을 리플렉션으로 호출
    		Method method = mActivity.getClass().getMethod("recvChkAttachFile", new Class[] {String.class, String.class});
    		method.invoke(mActivity, stype, scode);
    	} catch(Exception e) { e.printStackTrace(); }
    }    

    //******************************************************************************************************************
    // 서버 송/수신 함수
    //     - msgTrSend_
    //     - msgTrRecv_
    //******************************************************************************************************************    
    
    /**
     * 전문 송신 요청을 처리합니다.
     * @param trno
     */
	@Override
	public Boolean msgTrSend(String trno) {
		try {	
			
		
			
		} catch ( Exception e ) {
			DlgAlert.Error(mActivity, "오류가 발생하였습니다", e);
			return false;
		}
		return true;
	}
	
    public void msgTrSend_TX_CM0605(String obj) throws Exception {
    	
    }
    
    /**
     * transaction 결과 처리를 위한 함수 입니다.
     * @param msg
     * @param obj
     */
	@Override
	public void msgTrRecv(String msg, Object obj) {
	}    
    
    /**
     * transaction 결과 처리 중 에러처리를 위한 함수 입니다.
     * @param msg
     * @param obj
     * @throws Exception 
     */
	@Override
	public void msgTrError(String msg, Object obj) throws Exception {
	}
    
	@Override
	public void msgTrNotFound(String msg, Object obj) {
	}

}
