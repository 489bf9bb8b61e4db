package com.brilalin.bizware.comm.define.biz;

/**
 * 
 * Class Name : BizConst
 * Description : 업무 상수 정의 클래스
 * 
 */
public class BizConst {

	/**
	 * Class Name : reqCd 
	 * Description : 인텐트간 request-code
	 *
	 */
	public static class reqCd {
		/**
		 * Class Name : Mail 
		 * Description : mail 모듈간 request-code
		 * 
		 */
		public class Mail{
			/**
			 * Codes must stay unique across modules; each is a module digit plus a screen number,
			 * e.g. 7 and 0205 give 70205.
			 */
			public static final int	REQCD_EMAIL0205			=	70205;//받은편지함(메일보관함)
		}

		/**
		 * Class Name : Memo 
		 * Description : memo 모듈간 request-code
		 * 
		 */
		public class Memo{
			/**
			 * This class is inner, not static, so its fields must stay compile-time constants.
			 */
			public static final int REQCD_MEMO0101  =	90101;//메모내용보기
			public static final int REQCD_MEMO0102  =	90102;//메모내용작성
			public static final int REQCD_MEMO0201  =	90201;//보낸메모내역보기
			public static final int REQCD_MEMO0202  =	90202;//받은메모내역보기
			public static final int REQCD_MEMO0203  =	90203;//읽지않은 메모 내역보기
		}

		/**
		 * Class Name : App 
		 * Description : 공통App 모듈간 request-code
		 * 
		 */	
		public class App{
			public static final int REQCD_APP0205 	= 10002;	//결재문서작성
			public static final int REQCD_KEYPAD 	= 10003;  	//키패드
		}
	}
	
}
