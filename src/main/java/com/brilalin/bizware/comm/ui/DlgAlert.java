/*
 * Shows modal AlertDialogs for an Activity and, when a button is pressed, calls a method named by
 * a string on a target object through reflection. Each public method builds its dialog with
 * AlertDialog.Builder, attaches one listener per button and shows it at once, returning before any
 * button is tapped. The overloads without a target use the activity itself as the target. Every
 * method also stores its activity in the static mParent, and the Error, Exit, ExitOnLogin and
 * LoginCheck dialogs are built from that field. Callback failures are caught inside the listener
 * and only logged, so the button still just closes the dialog.
 */
package com.brilalin.bizware.comm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.brilalin.bizware.comm.debug.PrintLog;
import com.brilalin.bizware.comm.session.biz.BizSession;
import com.brilalin.bizware.comm.util.BizException;
import com.brilalin.bizware.comm.util.ComUtil;

import java.util.regex.Matcher;

public class DlgAlert
{
	/**
	 * Used as a regular expression by replaceFirst. "&" has no special meaning there, so it
	 * matches a literal ampersand in the message.
	 */
	private static final String regularExpr = "&";
	
	/**
	 * alertTitle heads the Alert, AlertOk, AlertOkCancel, AlertShareOneCancel, AlertAllOneCancel
	 * and AlertAfterFinish dialogs; errorTitle is used only by Error. Exit, ExitOnLogin and
	 * LoginCheck use their own literal title.
	 */
	private static final String alertTitle = "알림";
	
	private static final String errorTitle = "경고";
	
    /**
     * The last activity is static and shared by every method in this class. Each dialog's buttons
     * reach the activity, object and methods of its own call.
     */
    private static Activity mParent;
   
    /**
     * Both the target and the method name are null, so the button only closes the dialog.
     */
    public static void Alert(Activity activity, String msg)
    {
    	DlgAlert.Alert(activity, msg, null, null);
    }
    
    /**
     * The activity is both the dialog's context and the object whose method named okMethod runs on
     * confirm.
     */
    public static void Alert(Activity activity, String msg, String okMethod)
    {
    	DlgAlert.Alert(activity, msg, activity, okMethod);
    }
    
    public static void Alert(final Activity activity, String msg, final Object object, final String okMethod)
    {
    	mParent = activity;

    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle(alertTitle);
    	builder.setMessage(msg);
    	builder.setNeutralButton("확인", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// A null okMethod means no callback. The object itself is not checked: a null
				// object with a non-null name throws a NullPointerException inside the try, which
				// is logged like any other failure.
				if(okMethod != null)
				{
					try 
					{
						// getMethod finds only public methods with no parameters, inherited ones
						// included. A private or parameterised method raises
						// NoSuchMethodException, and an exception thrown by the callback arrives
						// wrapped in InvocationTargetException; both land in the catch.
						object.getClass().getMethod(okMethod).invoke(object);
					} 
					catch (Exception e) 
					{    
						// Only this dialog reports callback failures through PrintLog with the
						// activity; the other dialogs just print the stack trace.
						PrintLog.printException(activity, e);
					}
				}
				
			}
		});
    	// show returns immediately and the listener runs later on the UI thread, so code after an
    	// Alert call does not wait for the user's answer.
    	builder.show();
    }
    
    public static void AlertOkCancel(Activity activity, String msg, String okMethod, String cancelMethod)
    {
    	DlgAlert.AlertOkCancel(activity, msg, activity, okMethod, cancelMethod);
    }
    
    /**
     * The neutral button runs okMethod and the negative button runs cancelMethod, and either name
     * may be null. Closing the dialog with the back key runs neither method, because no cancel
     * listener is set.
     */
    public static void AlertOkCancel(Activity activity, String msg, final Object object, final String okMethod, final String cancelMethod)
    {
    	mParent = activity;
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle(alertTitle);
    	builder.setMessage(msg);
    	builder.setNeutralButton("확인", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(okMethod != null)
				{
					try 
					{
						object.getClass().getMethod(okMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				
			}
		});
    	
    	builder.setNegativeButton("취소", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(cancelMethod != null)
				{
					try 
					{
						object.getClass().getMethod(cancelMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
		});
    	builder.show();
    }
    
    /**
     * Behaves like the four-argument Alert, except that callback failures are printed rather than
     * passed to PrintLog.
     */
    public static void AlertOk(Activity activity, String msg, final Object object, final String okMethod)
    {
    	mParent = activity;
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle(alertTitle);
    	builder.setMessage(msg);
    	
    	builder.setNeutralButton("확인", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(okMethod != null)
				{
					try 
					{
						object.getClass().getMethod(okMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				
			}
		});
    	builder.show();
    }
    
    public static void AlertShareOneCancel(Activity activity, String msg, String allMethod, String oneMethod, String cancelMethod)
    {
    	DlgAlert.AlertShareOneCancel(activity, msg, activity, allMethod, oneMethod, cancelMethod, "추가");
    }
    
    public static void AlertShareOneCancel2(Activity activity, String msg, String allMethod, String oneMethod, String cancelMethod)
    {
    	// Identical to AlertShareOneCancel apart from the positive button's label, "수정" instead of
    	// "추가".
    	DlgAlert.AlertShareOneCancel(activity, msg, activity, allMethod, oneMethod, cancelMethod, "수정");
    }
    
    /**
     * The positive button, labelled allText, runs allMethod; the neutral "삭제" button runs
     * oneMethod; the negative button runs cancelMethod. Each is skipped when its name is null.
     */
    public static void AlertShareOneCancel(Activity activity, String msg, final Object object, final String allMethod, final String oneMethod, final String cancelMethod, String allText)
    {
    	mParent = activity;
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle(alertTitle);
    	builder.setMessage(msg);
    	builder.setPositiveButton(allText, new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(allMethod != null)
				{
					try 
					{
						object.getClass().getMethod(allMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
		});
    	builder.setNeutralButton("삭제", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(oneMethod != null)
				{
					try 
					{
						object.getClass().getMethod(oneMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				
			}
		});
    	
    	builder.setNegativeButton("취소", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(cancelMethod != null)
				{
					try 
					{
						object.getClass().getMethod(cancelMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
		});
    	builder.show();
    }
    
    public static void AlertAllOneCancel(Activity activity, String msg, String allMethod, String oneMethod, String cancelMethod)
    {
    	DlgAlert.AlertAllOneCancel(activity, msg, activity, allMethod, oneMethod, cancelMethod);
    }
    
    /**
     * Same three-button layout as AlertShareOneCancel, with the fixed labels "전체 삭제" and "현재 건
     * 삭제".
     */
    public static void AlertAllOneCancel(Activity activity, String msg, final Object object, final String allMethod, final String oneMethod, final String cancelMethod)
    {
    	mParent = activity;
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle(alertTitle);
    	builder.setMessage(msg);
    	builder.setPositiveButton("전체 삭제", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(allMethod != null)
				{
					try 
					{
						object.getClass().getMethod(allMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
		});
    	builder.setNeutralButton("현재 건 삭제", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(oneMethod != null)
				{
					try 
					{
						object.getClass().getMethod(oneMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				
			}
		});
    	
    	builder.setNegativeButton("취소", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(cancelMethod != null)
				{
					try 
					{
						object.getClass().getMethod(cancelMethod).invoke(object);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
		});
    	builder.show();
    }
    
    /**
     * Only the confirm button finishes the activity; closing the dialog with the back key leaves
     * the activity running.
     */
    public static void AlertAfterFinish(final Activity activity, String msg)
    {
    	mParent = activity;

    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setTitle(alertTitle);
    	builder.setMessage(msg);
    	builder.setNeutralButton("확인", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// This finishes the activity that showed this dialog.
				activity.finish();
				
			}
		});
    	builder.show();
    }
    
    /**
     * Logs the exception's errMsg, then passes the text of the top stack frame as the single value
     * for the first "&". For example, errMsg "Failed in &" with a top frame of
     * "com.x.Foo.bar(Foo.java:42)" is shown as "Failed in com.x.Foo.bar(Foo.java:42)". If there is
     * no "&", the frame text is not shown. Element 0 exists only when the exception carries a
     * stack trace.
     */
    public static void Error(Activity parent,BizException e)
    {
    	PrintLog.printException(parent, e.getErrMsg(), e);
    	String className = e.getStackTrace()[0].toString();    	
    	DlgAlert.Error(parent, e.getErrMsg(),className);
    }
    
    /**
     * Works like the BizException overload, but the message comes from the caller and the stack
     * trace is also printed to standard error.
     */
    public static void Error(Activity parent, String msg, Exception e)
    {
    	PrintLog.printException(parent, msg, e);
    	e.printStackTrace();
    	String className = e.getStackTrace()[0].toString();
    	DlgAlert.Error(parent, msg,className);
    }
    
    public static void Error(Activity parent, String msg, String ...value)
    {
    	mParent = parent;
    	
    	// each value fills the next "&" placeholder in the message
    	for (String string : value) 
    	{
			// Each value replaces the first "&" still left in the message. For example, "Save & at
			// &" with the values "A" and "B$1" becomes "Save A at B$1", and quoteReplacement keeps
			// "$" and "\" literal instead of reading them as group references. Surplus values
			// change nothing, and with too few values the remaining "&" characters stay in the
			// text.
			msg = msg.replaceFirst(regularExpr, Matcher.quoteReplacement(string));
		}
    	
		// Built from mParent, which this method has just set. The OK button's empty listener does
		// nothing beyond letting the dialog close.
		new AlertDialog.Builder(mParent).setTitle(errorTitle).setMessage(msg)
    	.setNeutralButton("확인", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).show();
    }
    
    /**
     * OK logs the session out, kills the application through ComUtil and then cancels
     * notifications, in that order. Cancel has an empty listener, so it only closes the dialog.
     */
    public static void Exit(final Activity parent)
    {
    	mParent = parent;
		
    	AlertDialog.Builder builder = new AlertDialog.Builder(mParent);
    	builder.setTitle("안내");
    	builder.setMessage("종료하시겠습니까?\n종료하시면 재로그인이 필요합니다.");
    	
    	builder.setPositiveButton(android.R.string.ok,  
    	        new DialogInterface.OnClickListener()
    	        {  
    	            @Override  
    	            public void onClick(DialogInterface dialog, int which) 
    	            {  
    	            	
    	                BizSession.setLogout();  
    	                
    	            	ComUtil.applicationKill(parent);
                        
                        // getSystemService with NOTIFICATION_SERVICE yields the
                        // NotificationManager, and cancelAll removes every notification this
                        // application has posted.
                        NotificationManager notimgr = (NotificationManager) parent.getSystemService(Activity.NOTIFICATION_SERVICE);
                				
                		notimgr.cancelAll();
    				}
    	        }  
    	    );  
    	  
    	builder.setNegativeButton(android.R.string.cancel,  
    	        new DialogInterface.OnClickListener()
    	        {  
    	            @Override  
    	            public void onClick(DialogInterface dialog, int which) 
    	            {  
    	               
    	            }  
    	        }  
    	    );
    	
    	builder.show();
    }
    
    /**
     * Same flow as Exit; only the message differs, leaving out the note that a new login is
     * needed.
     */
    public static void ExitOnLogin(final Activity parent)
    {
    	mParent = parent;
		
    	AlertDialog.Builder builder = new AlertDialog.Builder(mParent);
    	builder.setTitle("안내");
    	builder.setMessage("종료하시겠습니까?");
    	
    	builder.setPositiveButton(android.R.string.ok,  
    	        new DialogInterface.OnClickListener()
    	        {  
    	            @Override  
    	            public void onClick(DialogInterface dialog, int which) 
    	            {  
    	            	
    	                BizSession.setLogout();  
    	                
    	            	ComUtil.applicationKill(parent);
                        
                        NotificationManager notimgr = (NotificationManager) parent.getSystemService(Activity.NOTIFICATION_SERVICE);
                				
                		notimgr.cancelAll();
    				}
    	        }  
    	    );  
    	  
    	builder.setNegativeButton(android.R.string.cancel,  
    	        new DialogInterface.OnClickListener()
    	        {  
    	            @Override  
    	            public void onClick(DialogInterface dialog, int which) 
    	            {  
    	               
    	            }  
    	        }  
    	    );
    	
    	builder.show();
    }
    
    /**
     * A single OK button placed in the negative slot; its empty listener means a tap only closes
     * the dialog, with no further action.
     */
    public static void LoginCheck(Activity parent, String msg)
    {
    	mParent = parent;
		
    	AlertDialog.Builder builder = new AlertDialog.Builder(mParent);
    	builder.setTitle("안내");
    	builder.setMessage(msg);
    	
    	builder.setNegativeButton(android.R.string.ok,
    	        new DialogInterface.OnClickListener()
    	        {  
    	            @Override  
    	            public void onClick(DialogInterface dialog, int which) 
    	            {  
    				}
    	        }  
    	    );
    	
    	builder.show();
    }
}
