/*
 * Holds screen destinations as constants: fully qualified class-name strings grouped by module,
 * plus Class literals for the home and config screens, so callers can use either form.
 */
package com.brilalin.bizware.comm.define.biz;

/**
 * 
 * Class Name : BizUrl 
 * Description :업무 URL 상수 정의 클래스
 * 
 */
public class BizUrl {
	
    /**
     * Class Name : Class 
     * Description : class정보 
     * 
     */
    public static class Class {
    	/**
    	 * Must name the same class as HOME below; a rename breaks HOME at compile time but leaves
    	 * this string silently stale.
    	 */
    	public final static String 	HOME_CLASSNM			= "com.brilalin.bizware.ui.Main_Menu";
    	public final static java.lang.Class<?> HOME			= com.brilalin.bizware.ui.Main_Menu.class;
    	
    	//공통
    	public final static String CONFIG_CLASSNM			= "com.brilalin.bizware.ui.cfg.Cfg_0101";
    	/**
    	 * Paired with CONFIG_CLASSNM; keep both naming one class.
    	 */
    	public final static java.lang.Class<?> CONFIG		= com.brilalin.bizware.ui.cfg.Cfg_0101.class;
    }
    
    //메일쓰기
    public static class Mail {
    	
    	/**
    	 * The compiler does not check these strings, so a moved class fails only when looked up at
    	 * run time.
    	 */
    	public static final String	SND_0101		="com.brilalin.bizware.ui.snd.Snd_0101";
    	public static final String MAIL_0202    	="com.brilalin.bizware.ui.mail.Mail_0202";    	
    	public static final String MAIL_0203  		="com.brilalin.bizware.ui.mail.Mail_0203";
    }
    
    /**
     * Class Name : App 
     * Description : App 정보
     * 
     */
    public static class App
    {
    	
    	public static final String APP_0102	= "com.brilalin.bizware.ui.app.App_0102"; 
    	public static final String APP_0105	= "com.brilalin.bizware.ui.app.App_0105";
    	public static final String PRS_0502	= "com.brilalin.bizware.ui.prs.Prs_0502";
    	
    
    }
}
