/*
 * Supplies app-wide constants: a log tag, delimiter strings and a set of server URLs. Each URL
 * comes in two private nested holders, RealConfig and TestConfig. The public static fields pick
 * one of each pair when the class is initialized, by testing ISRELEASE. Because ISRELEASE is a
 * compile-time true, the RealConfig values are the ones assigned.
 */
package com.brilalin.bizware.comm.conf;

public class Conf {
	/**
	 * Setting this to false and recompiling switches every URL field below to its TestConfig
	 * value; as a constant, the choice cannot change at runtime.
	 */
	public static final boolean ISRELEASE = true;
	public static final boolean ISCONFIG = true;
	
	private class RealConfig {
		private static final String SITE_DOMAIN_URL = "http://groupware.vendor.example";
		private static final String COOKIE_DOMAIN_URL = "groupware.vendor.example";
		private static final String SCHD_URL = "http://schedule.vendorcorp.example/sche_gate.jsp";
		private static final String WEBMAIL_URL = "http://mail.customer.example/servlet/crinity";
		private static final String MEMO_GATE_URL = "http://memo.vendor.example/gateway.jsp";
		private static final String BIZNO_CERT_URL = "http://admin.office.example/gateway?charset=utf-8";
	}
	
	
	private class TestConfig {
		private static final String SITE_DOMAIN_URL = "http://dev.office.example";
		private static final String COOKIE_DOMAIN_URL = "dev.office.example";
		private static final String BIZNO_CERT_URL = "http://dev.office.example/gateway?charset=utf-8";
		private static final String SCHD_URL = "http://contentsdev.vendorcorp.example:82/gateway.jsp";
		private static final String WEBMAIL_URL = "http://203.0.113.10:9080/servlet/crinity";
		private static final String MEMO_GATE_URL = "http://devmemo.vendor.example/gateway.jsp";
	};
	
	public static final String LOGTAG = "BIZAPP";
	public static final String COLM_EXPR = ",";
	public static final String ROW_EXPR = ":";
	
	public static final String REGULAR_EXPR = "&";
	
	/**
	 * These fields are static but not final, so code elsewhere may overwrite them after
	 * initialization; they are not compile-time constants and are read fresh on each use.
	 */
	public static String SITE_DOMAIN_URL = ((Conf.ISRELEASE == true) ? RealConfig.SITE_DOMAIN_URL : TestConfig.SITE_DOMAIN_URL);
	public static String COOKIE_DOMAIN_URL = ((Conf.ISRELEASE == true) ? RealConfig.COOKIE_DOMAIN_URL : TestConfig.COOKIE_DOMAIN_URL);
	public static String SCHD_URL = ((Conf.ISRELEASE == true) ? RealConfig.SCHD_URL : TestConfig.SCHD_URL);
	public static String WEBMAIL_URL = ((Conf.ISRELEASE == true) ? RealConfig.WEBMAIL_URL : TestConfig.WEBMAIL_URL);
	public static String MEMO_GATE_URL = ((Conf.ISRELEASE == true) ? RealConfig.MEMO_GATE_URL : TestConfig.MEMO_GATE_URL);
	public static String BIZNO_CERT_URL = ((Conf.ISRELEASE == true) ? RealConfig.BIZNO_CERT_URL : TestConfig.BIZNO_CERT_URL);
}
