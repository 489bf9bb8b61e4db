/*
 * Runs a full-screen document reader activity. onCreate takes the document, font and bookmark-file
 * paths from the launching intent and opens the file through AndrJFPDFEMB, prompting for a
 * password on result 3, and also through AndrJFPDFEMBT. It then reads the outline and the saved
 * bookmark XML and hands drawing to the DocView in mainView. Nearly every action changes mainView
 * fields such as currentPage, DrawMode and needLoadPage and then calls postInvalidate, so the view
 * renders on its next draw. Touches drive drag, pinch zoom, bottom-corner page turns and toolbar
 * toggling, and bookmark changes raise needSaveDocument so onPause writes the XML back.
 */
package com.Zaltero.Reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB;
import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMBT;
import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB_POINT;
import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB_RECT;
import com.Zaltero.AndJFPDFEMB.BookMarkNode;
import com.brilalin.bizware.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

import org.xmlpull.v1.XmlSerializer;

/**
 * Serves as its own View.OnClickListener for the search and cancel buttons and as the
 * OnTouchListener of mainView, so onClick and onTouch here receive those events directly.
 */
public class DocReader extends Activity implements OnClickListener, OnTouchListener{
	/**
	 * Dialog ids for showDialog, built in onCreateDialog: DIALOG_LIST is the bookmark tool chooser
	 * and DIALOG_MYBOOKMARK_DELETE the confirmation that deletes the current page's bookmark.
	 */
	private static final int DIALOG_LIST   = 1;
	private static final int DIALOG_MYBOOKMARK_DELETE = 7;
	private static final int DISPLAY_PAGE_NORMAL = 0;
	/**
	 * Options menu item ids, consecutive from Menu.FIRST and matched one-to-one in
	 * onOptionsItemSelected.
	 */
	private static final int MENU_BOOKMARK = Menu.FIRST;
	private static final int MENU_BOOKMARK_TOOL = Menu.FIRST + 1;
	private static final int MENU_OUTLINE = Menu.FIRST + 2;
	private static final int MENU_PREFERENCE = Menu.FIRST + 3;
	/**
	 * Static, so it lasts across activity instances in the same process. Once a password has
	 * opened a file, OpenDocument retries with it first and prompts again only if it is rejected.
	 */
	static String filepassword;
	/**
	 * Item labels for the DIALOG_LIST dialog. Their order must match the which values 0, 1 and 2
	 * handled in onCreateDialog, which run the view, edit and delete bookmark actions.
	 */
	private static final String[] BOOKMARK_TOOL = new String[] {
		"책갈피 보기",
		"책갈피 수정",
		"책갈피 삭제"
		};
		
	/**
	 * Document and bookmark-file locations, static so a recreated instance in the same process
	 * still sees them. onCreate fills them only on a fresh start with a non-VIEW intent, and a
	 * later recreation reads bmFullName to reload bookmarks. For an ACTION_VIEW intent they are
	 * not set here, so whatever values remain from an earlier run in the process are used.
	 */
	static String pdfName;
	static String pdfPath ;
	static String pdfFullName;
	static String bmName;
	static String bmPath ;
	static String bmFullName;

	/**
	 * Toggled by a tap that lands outside both bottom corner zones; UpdateToolbar shows or hides
	 * the toolbars from it.
	 */
	boolean toolbarVisible=false;
	/**
	 * Pixel size of the two bottom corner squares that turn pages on a tap. On an 800-pixel-tall
	 * screen a tap counts only when y lies strictly between 650 and 800.
	 */
	final int TOOLBAR_Y_SENSITIVITY=150;
	final int TOOLBAR_X_SENSITIVITY=150;
	
	/**
	 * Set the first time the toolbar is shown, so GalleryInit builds the thumbnail gallery only
	 * once per activity instance.
	 */
	boolean toolbarThumbInit=false;

	/**
	 * Top-level outline nodes collected by InitOutline; stays null when the document reports no
	 * first outline entry.
	 */
	private List<BookMarkNode> outlines=null;
	/**
	 * User bookmarks with 1-based page numbers (added as currentPage + 1), kept sorted by page.
	 * Null when no bookmark file was loaded and none has been added yet.
	 */
	private List<ZalteroBookmark> bookmarks=null;    

	
	private ListView bookmarkList;
	private ListView outlineList;

	/**
	 * Adapters for the three bookmark dialogs; each dialog's dismiss listener sets its adapter and
	 * bookmarkList back to null.
	 */
	private BookmarkViewAdapter bookmarkListViewApt;
	private BookmarkDeleteAdapter bookmarkListDeleteApt;
	private BookmarkEditAdapter bookmarkListEditApt;
	private OutLineViewAdapter outlineListApt;

	/**
	 * The page view that does the drawing; this activity mostly sets its public fields and calls
	 * postInvalidate rather than drawing itself.
	 */
	DocView mainView;
	
	LazyAdapter adapter;
	
	int PointDownNumber;
	final int Single=1;
	final int More=2;
	
	/**
	 * Cap passed to SetMaxBookMarkNode before the outline tree is walked, both in InitOutline and
	 * in MenuOutLineAction.
	 */
	private int maxOutLineNode=300;
	
	/**
	 * Set from the etSearch view on each search button press; SearchText does nothing while it is
	 * null or its text is empty.
	 */
	private EditText searchEditText=null;
	EditText etSearch;

	ImageButton ibPrevSearch;
	ImageButton ibNextSearch;
	ImageButton ibCancel;
	
	/**
	 * Minimum distance in pixels between two fingers for a pinch move to change the zoom. spacing
	 * returns 0 when it cannot read two pointers, so such moves are dropped by this check.
	 */
	final float MULTI_SENSITIVITY = 10f;
	
	/**
	 * Text field of the most recent input or edit dialog. Each Gen*Dialog and BMEditDialog
	 * replaces it, and the OK listeners read it when pressed, so they see the field of the last
	 * dialog built.
	 */
	EditText general_editText =null;
	
	String fontpath=null;
	
	/**
	 * Query of the last search that started on a page. When it is null or differs from the typed
	 * text, SearchText loads and parses a page and starts over; otherwise it continues with
	 * SearchNext or SearchPre. JumpPageGallery and JumpPageCurl set it to "", which never equals a
	 * non-empty query, so the next search restarts on the new page.
	 */
	private String SavedSearchText=null;
	private int SavedSearchStartPage=0;
	
	/**
	 * Sentinel for JumpPage and its variants: passing it as an X or Y start leaves that render
	 * start unchanged, as the bookmark list jump does to keep the scroll offsets.
	 */
	private final int NoNeedSetStartRenderValue=Integer.MIN_VALUE;
	
	RelativeLayout toolbarUpperDefaultLayout;
	
	LinearLayout toolbarLowerThumbnailLayout;
	/**
	 * Same object as this, kept so anonymous listeners can reach the activity without an
	 * outer-class qualifier.
	 */
	DocReader thisView;

	protected static final String LKD = "LKD";
	
	/**
	 * Raised by every bookmark add, delete and edit and cleared in onCreate; onPause writes the
	 * bookmark XML only while it is true.
	 */
	boolean needSaveDocument=false;
	
	protected static final String TAG = "PDFReader";

	// 수정 중인 책갈피와 그 위치
	int nBmEditPosition;
	/**
	 * The stored index is valid both in the edit adapter's list and in bookmarks, because
	 * BookmarkEditAdapter holds the same list object.
	 */
	ZalteroBookmark bmEdit;
	
	public DocReader()
	{
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    thisView=this;
	    
	    // Window flags and requestWindowFeature are set before setContentView; Android rejects
	    // requestWindowFeature once content has been set.
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);   
	    requestWindowFeature(Window.FEATURE_NO_TITLE);   
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.readerlayout);
	    // Must precede SetDeviceHeight and SetDeviceWidth, since it reads the display size into
	    // DocView.dibWidth and dibHeight, which those calls pass on.
	    InitAllCompent();
	    AndrJFPDFEMB.SetDeviceHeight(DocView.dibHeight);
	    AndrJFPDFEMB.SetDeviceWidth(DocView.dibWidth);
	    
	    Log.e(LKD, "DocView.dibWidth : " + DocView.dibWidth);
	    Log.e(LKD, "DocView.dibHeight : " + DocView.dibHeight);
	    // A new instance starts with nothing to save; a bookmark change sets this again.
	    needSaveDocument=false;
	    // Only a fresh start reads the intent and opens the document. When the activity is
	    // recreated with saved state, the branch below only reloads bookmarks from the static
	    // bmFullName and does not reopen the file.
	    if(savedInstanceState==null){
	    	if(!Intent.ACTION_VIEW.equals(getIntent().getAction())){
	    	    // Non-VIEW callers must supply extras: pdfPath, pdfName, bmPath, bmName and
	    	    // fontPath are read as strings, and the History values are read later by
	    	    // SetHisConfigValue.
	    	    Bundle intentExtr=getIntent().getExtras();
	    	    pdfPath=intentExtr.getString("pdfPath");
	    	    pdfName=intentExtr.getString("pdfName");
	    	    // Joined with a slash, so pdfPath "/mnt/docs" and pdfName "book" give
	    	    // "/mnt/docs/book". A null name still yields a string here, which is why pdfName
	    	    // itself is checked next.
	    	    pdfFullName=pdfPath+"/"+pdfName;
	    	    
	    	    bmPath=intentExtr.getString("bmPath");
	    	    bmName=intentExtr.getString("bmName");   	    
	    	    bmFullName= bmPath +"/"+ bmName;	    
	    	    
	    	    fontpath=intentExtr.getString("fontPath");
	    	    
	    	    if(pdfName==null){
	    	    	// The error dialog is shown and the activity finished at once, and onCreate
	    	    	// returns before any library call.
	    	    	GenMessageDlg(R.string.common_error,R.string.doc_pdf_name_failure,R.string.common_Ok,null);
	    	    	finish();
	    	    	return;
	    	    }
	    	    if(!new File(pdfFullName).exists()){
	    	    	GenMessageDlg(R.string.common_error,R.string.doc_pdf_exist_failure,R.string.common_Ok,null);
	    	    	finish();
	    	    	return;
	    	    }
	    		// Bookmarks load only for a non-empty bmName whose file exists. A parse failure is
	    		// logged and leaves bookmarks null, so the reader opens with no bookmarks.
	    		if(bmName!=null){
					if(bmName.equals("") == false){
						try{
							XmlFileLoadParser bmParser = new XmlFileLoadParser();
							if(new File(bmFullName).exists()){
								bookmarks = bmParser.loadBookmark(bmFullName);
							}
						}
						catch(Exception e){
							 Log.e(LKD, "LOCAL FILE Exception : " + e.getMessage());
						}
					}
					else{
						bookmarks = null;
					}
				}
	    		else{
					bookmarks = null;
				}
	    	    
	    	    // Restores page, render width, rotation and render start from the History extras;
	    	    // SetHisConfigValue supplies a fallback for each value that does not parse.
	    	    SetHisConfigValue(intentExtr);
	    	}
	    	// Both library classes open the same file, each first calling its own InitJFPDFEMBLib.
	    	// Only OpenDocument handles a password; on result 3 it shows a prompt and returns, so
	    	// the calls below run before the password is entered.
	    	OpenDocument(pdfFullName, null, fontpath, true);
	    	OpenDocumentT(pdfFullName, null, fontpath, true);
	    	InitOutline();
	    	// SetMyBookmarkInit comes before MyBookmarkSort, which then marks each bookmarked page
	    	// in the library.
	    	AndrJFPDFEMB.SetMyBookmarkInit();
	    	MyBookmarkSort();
	    }
	    else if(bmName!=null && !bmName.equals("") && new File(bmFullName).exists()){
	    	try{
	    		bookmarks = new XmlFileLoadParser().loadBookmark(bmFullName);
	    	}
	    	catch(Exception e){
	    		Log.e(LKD, "LOCAL FILE Exception : " + e.getMessage());
	    	}
	    }
	    // Forces the view to load its page on the next draw, in both the fresh and the recreated
	    // case.
	    mainView.needLoadPage=true;

		toolbarUpperDefaultLayout=(RelativeLayout)this.findViewById(R.id.toolbarUpperDefaultLayout);
		
		ibPrevSearch=(ImageButton)this.findViewById(R.id.ibPrevSearch);
		ibNextSearch=(ImageButton)this.findViewById(R.id.ibNextSearch);
				
		etSearch=(EditText)this.findViewById(R.id.etSearch);
		
		// The search field starts with no input type, which keeps the keyboard from taking text;
		// UpdateToolbar switches it to text only while the toolbar is visible.
		etSearch.setInputType(InputType.TYPE_NULL);
		
		ibPrevSearch.setOnClickListener(this);
		ibNextSearch.setOnClickListener(this);
		
		ibCancel=(ImageButton)this.findViewById(R.id.ibCancel);
		ibCancel.setOnClickListener(this);
		
		toolbarLowerThumbnailLayout=(LinearLayout)this.findViewById(R.id.toolbarLowerThumbnailLayout);
		  
		// Applies toolbarVisible, which is false at this point, hiding both toolbars.
		UpdateToolbar();
		// Goes to the first page with render start 0,0, replacing the page and offsets set by
		// SetHisConfigValue.
		JumpPage(0, 0, 0);
	}
    /**
     * Builds the thumbnail strip: a LazyAdapter whose image cache is cleared first, a tap handler
     * that jumps through JumpPageGallery, and selection and touch listeners that only log. The
     * touch listener returns false so the Gallery still handles its own scrolling.
     */
    public void GalleryInit()
    {
        mGallery = (Gallery) findViewById(R.id.myGallery);
        mGallery.setSpacing(3);
        adapter = new LazyAdapter(this);
        adapter.imageLoader.clearCache();
        mGallery.setAdapter(adapter);
        
        mGallery.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
            	Log.i(LKD, Integer.toString(position) + " onItemClick *************** " );
            	Log.i(LKD, "GetThreadFlag 0 *************** " );
            	JumpPageGallery(position, 0, 0);
            }
        });
        // Selection callbacks wait until a fling ends instead of firing for every item passed.
        mGallery.setCallbackDuringFling(false);

        mGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i(LKD,"setOnItemSelectedListener  *************** " );
				Log.i(LKD,Integer.toString(position));
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
        	
        });
        mGallery.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i(LKD,"onTouch  *************** " );
				return false;
			}
		});
    }
    private Gallery mGallery;
    
    /**
     * Sorts ascending by page; Collections.sort is stable, so bookmarks on the same page keep
     * their order. Each bookmark then marks its page in the library with flag 1, converting from
     * 1-based to 0-based: a bookmark on page 3 marks index 2.
     */
    public void MyBookmarkSort(){
    	if(bookmarks != null){
    		Comparator<ZalteroBookmark> comparator = new Comparator<ZalteroBookmark>(){
    			 public int compare(ZalteroBookmark bm1, ZalteroBookmark bm2) {
					if(bm1.getPage() > bm2.getPage()){
						return 1;
					}
					else if(bm1.getPage() < bm2.getPage()){
						return -1;
					}
					else{
						return 0;
					}
    			 }
    		};
    		Collections.sort(bookmarks,comparator);
    		for(ZalteroBookmark bm : bookmarks){
    			AndrJFPDFEMB.SetMyBookmarkNode(bm.getPage()-1,1);
    		}
    	}
    }
			    
    /**
     * showDialog caches what this returns for each id. The DIALOG_LIST dialog is built once and
     * reused; DIALOG_MYBOOKMARK_DELETE is rebuilt each time because MenuBookmarkAction calls
     * removeDialog before showDialog.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DIALOG_LIST:
        	return new AlertDialog.Builder(thisView)
            .setTitle(R.string.doc_dlg_bookmarktitle)
            .setPositiveButton(
   				 R.string.common_cancle,
   				 new DialogInterface.OnClickListener() {	
   					 public void onClick(DialogInterface dialog, int whichButton) {
					 }
   			 })
            .setItems(BOOKMARK_TOOL, new DialogInterface.OnClickListener() { //리스트 추가
            	     public void onClick(DialogInterface dialog, int which) {
            	            switch (which) {
            	            //책갈피 보기
            	            case 0: 
            	            	MenuViewBookmarkAction();
           	            		break;
           	            	//책갈피 수정
            	            case 1:    MenuEditBookmarkAction();	
            	            		   break;
            	            //책갈피 삭제
            	            case 2: 
            	            		// The redraw runs right after the delete list is shown, before
            	            		// the user picks anything; BookmarkDeleteAdapter.removeItem
            	            		// redraws again after a removal.
            	            		MenuDeleteBookmarkAction();
            	            		mainView.DrawMode=0;
        	                    	mainView.postInvalidate();
            	            		break;
            	            default: break;
            	               }
            	           }
            	         })
            .create();
        case DIALOG_MYBOOKMARK_DELETE:
            return onCreateDialogMyBookmarkDelete();
        }
        return null;
    }
    
     /**
      * The message shows the title of the bookmark on the current page (currentPage + 1, since
      * bookmark pages are 1-based); if several share that page, the last one's title is shown.
      */
     private Dialog onCreateDialogMyBookmarkDelete(){
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogview = inflater.inflate(R.layout.dialog_mybookmark_delete, null);
		final TextView textView = (TextView)dialogview.findViewById(R.id.mybookmark_delete_contents);
		if(bookmarks != null){
			for(ZalteroBookmark bm: bookmarks){
				if (mainView.currentPage + 1 == bm.getPage() ) {
					textView.setText(bm.getTitle());
				}
			}
    	}
		AlertDialog dialog = new AlertDialog.Builder(thisView).setIcon(R.drawable.zaltero_icon)
		.setTitle(R.string.doc_bookmark_delete_dlg_title)
		.setView(dialogview)
		.setPositiveButton(R.string.common_Ok,
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			// Removes the first bookmark on the current page by its index, clears that page's mark
			// in the library with flag 0 and asks for a save. The break right after remove ends
			// the for-each before its iterator advances over the changed list, which would
			// otherwise throw ConcurrentModificationException.
			if(bookmarks != null){
			int pos = 0;
				for(ZalteroBookmark bm : bookmarks){
					if(mainView.currentPage + 1 == bm.getPage()){
						bookmarks.remove(pos);
						AndrJFPDFEMB.SetMyBookmarkNode(bm.getPage()-1,0);
						needSaveDocument=true;
						//curl 현재 페이지 재로딩해야함
						mainView.DrawMode=0;
    	                mainView.postInvalidate();
						break;
					}
					pos++;
				}
        	}
			}
	    })
	    .setNegativeButton(R.string.common_cancle,
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
						int whichButton) {
			}
		}).create();
			return dialog;
	}
    
    
    /**
     * While a page turn is rendering, touches are swallowed. Otherwise a first finger starts DRAG,
     * a second finger switches to ZOOM, and moves update DragLength or ZoomRate on the view. A
     * lift is either a tap, handled by onTouchUpHandShotClick, or the end of a drag. Returning
     * true keeps the gesture stream coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	if(mainView.bRendering==true) return true;
    	
		int x=(int)event.getX();
		int y=(int)event.getY();

		// centerModify stays 0 unless the rendered page is shorter than the screen; an 800-pixel
		// screen and a 600-pixel render give an offset of 100.
		int centerModify=0;
		
		// 세로화면일때 가운데 정렬
		if(AndrJFPDFEMB.GetRenderSizeY() < DocView.dibHeight){
			centerModify = (DocView.dibHeight-AndrJFPDFEMB.GetRenderSizeY())/2;
		}
			// ACTION_MASK drops the pointer index bits, so ACTION_POINTER_DOWN and
			// ACTION_POINTER_UP match for any second finger.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
             	touchDownX=x;
            	touchDownY=y;
                
                // The render start at touch-down is stored so the view can offset the drag from
                // where it began.
                mainView.ActionDownRenderX=AndrJFPDFEMB.GetRenderStartX();
                mainView.ActionDownRenderY=AndrJFPDFEMB.GetRenderStartY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
            	// A lift within 1 pixel of the down point is a tap; anything else ends a drag or
            	// pinch.
            	if(toolbarView(event)){
            		onTouchUpHandShotClick(event, x, y, centerModify);
            	}
            	else{
            		onTouchUpHandNormal();
            	}
                break;
            case MotionEvent.ACTION_POINTER_UP:
            	// Lifting one of two fingers only redraws the zoom. mode stays ZOOM, so the final
            	// ACTION_UP does nothing in onTouchUpHandNormal, and the next ACTION_DOWN starts a
            	// fresh DRAG.
            	mainView.zoomByButton = true;
            	mainView.DrawMode = 2;
                mainView.postInvalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distance at the moment the second finger lands; each later move compares against
                // this same baseline.
                oldDist = spacing(event);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
            	if (mode == DRAG) { //터치 드레그
        			// Drag lengths are totals since touch-down, not per-move steps.
        			mainView.DragLengthX = x - touchDownX;
		        	mainView.DragLengthY = y - touchDownY;
		        	mainView.DrawMode=1;
		            mainView.postInvalidate();
            	}
            	else if(mode == ZOOM){  // 멀티터치 줌
            	    float newDist = spacing(event);
                    if (newDist > MULTI_SENSITIVITY){
                    	AndrJFPDFEMB.SetDeviceHeight(DocView.dibHeight);
                        AndrJFPDFEMB.SetDeviceWidth(DocView.dibWidth);
                        // Ratio against the starting spread: fingers moving from 200 to 300 pixels
                        // apart give 1.5. Further zoom in is ignored once DisplayViewIsMax is set,
                        // and further zoom out once DisplayViewIsMin is set.
                        float zoomRate = newDist / oldDist;
                        if(zoomRate>1 && mainView.DisplayViewIsMax==true)
                        	break;
                        if(zoomRate<1 && mainView.DisplayViewIsMin==true)
                        	break;
                        mainView.DrawMode=2;
                        mainView.ZoomRate= zoomRate;
                    	mainView.postInvalidate();
                    }
            	}
                break;
        }
        return true;
    }
	
    /**
     * Ends a drag by returning to NONE and requesting a DrawMode 0 redraw. After a pinch, mode is
     * still ZOOM and nothing happens here.
     */
    void onTouchUpHandNormal(){
    	if(mode != ZOOM){
    		mode = NONE;
            mainView.DrawMode=0;
            mainView.postInvalidate();
    	}
    }
    
    /**
     * In portrait, taps in the bottom-left or bottom-right corner turn one page back or forward
     * with the curl; other taps, and all taps in landscape, toggle the toolbar. A turn sets
     * bRendering before calling mLockScreenRotation with it, and the thread started by
     * JumpPageCurl unlocks orientation once bRendering clears.
     */
    void onTouchUpHandShotClick(MotionEvent event, int x, int y, int centerModify){
    			if(toolbarNavigatePrevView(event)){
    				// 필요조건 현재 페이지가 처음페이지체크 (아니면 다음 press_event는 -1을 가리키고있어 인데스오버남)
    				int lastPage = AndrJFPDFEMB.GetCurrentPageIndex();
    				if(lastPage==0) return;
    				
    				// The target index is one less than the current one, so index 4 turns back to
    				// 3. pageLoading, previousView and setMovement are called on the view in this
    				// order before the curl jump.
    				if(lastPage>0) lastPage = lastPage -1;
    				mainView.bRendering = true;
    				mLockScreenRotation(mainView.bRendering);
    				mainView.a_bFlipRight = false;
    	            
    	            try {
    	                pageLoading(lastPage);
    	            } catch (Exception e) {
    	                e.printStackTrace();
    	            }
    	            mainView.previousView();
    				mainView.setMovement();
    				JumpPageCurl(lastPage, 0, 0);
    			}
    			else if(toolbarNavigateNextView(event)){
    				// The forward turn targets the next index while one exists and flips with
    				// a_bFlipRight true; unlike the back turn it calls neither previousView nor
    				// setMovement.
    				int curPageIdx = AndrJFPDFEMB.GetCurrentPageIndex();
    				if(curPageIdx < AndrJFPDFEMB.GetPageCount()-1) curPageIdx = curPageIdx +1;
    				if(curPageIdx >= AndrJFPDFEMB.GetPageCount() ) return;
    				
    				mainView.bRendering = true;
    				mLockScreenRotation(mainView.bRendering);
    				mainView.a_bFlipRight = true;

    	            try {
    	                pageLoading(curPageIdx);
    	            } catch (Exception e) {
    	                e.printStackTrace();
    	            }
    				JumpPageCurl(curPageIdx, 0, 0);
    			}
    			else{
    				toolbarVisible=!toolbarVisible;
    				UpdateToolbar();
    			}
    }
    
    /**
     * With true, pins the requested orientation to whichever of portrait or landscape is current,
     * so the screen does not rotate during a page turn; with false, returns it to UNSPECIFIED.
     * Other orientation values leave the request untouched when locking.
     */
    private void mLockScreenRotation(boolean bRendering){
    	if(bRendering){
    		switch (getResources().getConfiguration().orientation)
        	{
        	case Configuration.ORIENTATION_PORTRAIT:
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        		break;
        	case Configuration.ORIENTATION_LANDSCAPE:
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        		break;
        	} 
    	}
    	else{
    		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    	}
    }
    
    
    /**
     * Euclidean distance between the first two pointers. If the event holds fewer than two,
     * getX(1) throws and 0 is returned, which the MULTI_SENSITIVITY check then ignores.
     */
    private float spacing(MotionEvent event) {
    	try
    	{
	       float x = event.getX(0) - event.getX(1);
	       float y = event.getY(0) - event.getY(1);
	       return (float)Math.sqrt(x * x + y * y);
    	}
    	catch (Exception e)
        {
        	return 0f;
        }
    }
    /**
     * Position of the last ACTION_DOWN, used for drag lengths and for the tap test.
     */
    int touchDownX,touchDownY,touchMoveX,touchMoveY;
  
    /**
     * Gesture modes for onTouch: mode goes from NONE to DRAG on the first finger, from DRAG to
     * ZOOM on a second, and back to NONE when a drag ends.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ANNOT_MOVE = 3;
    private int mode = NONE;
    private float oldDist = 1f;
    int g_page_mode=DISPLAY_PAGE_NORMAL;
    /**
     * Index into outlines for JumpOutline, which clamps it into range; -1 before any use.
     */
    int g_outline_index=-1;
    
    /**
     * True when the lift is less than 1 pixel from the stored down point on both axes. The down
     * point was truncated to int, so a finger down at x 100.7 (stored as 100) and up at 100.7
     * gives 0.7 and still counts as a tap.
     */
    private boolean toolbarView(MotionEvent event){
    	float x=0,y=0;
    	float DraglengthX=0,DraglengthY=0;
    	
    	x = event.getX();
    	y = event.getY();
    	DraglengthX = x - touchDownX;
    	DraglengthY = y -touchDownY;

    	if(Math.abs(DraglengthX) < 1 && Math.abs(DraglengthY)<1 ) return true;
    	else return false;
    }
    
    /**
     * Bottom-left tap zone, only in portrait. On a 480x800 display the tap must have 650 < y < 800
     * and 0 < x < 150. Sizes come from the default display, not from the view.
     */
    private boolean toolbarNavigatePrevView(MotionEvent event){
    	float x=0,y=0;
    	
    	if(mainView.bLandscpe == true) {
    		return false;
    	}
    	
    	x = event.getX();
    	y = event.getY();
    	
    	int screenWidth = getWindowManager().getDefaultDisplay().getWidth();  
    	int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    	int isCurlNavigatePrevView=0;
    	if(y > screenHeight - TOOLBAR_Y_SENSITIVITY && y < screenHeight
    			&& x> 0 && x <TOOLBAR_X_SENSITIVITY) {
    		isCurlNavigatePrevView = 1;
    	}
    	
    	if(isCurlNavigatePrevView == 1) return true;
    	else return false;
    }
    
    /**
     * Bottom-right counterpart: on a 480x800 display the tap must have 650 < y < 800 and 330 < x <
     * 480.
     */
    private boolean toolbarNavigateNextView(MotionEvent event){
    	float x=0,y=0;
    	
    	if(mainView.bLandscpe == true) {
    		return false;
    	}
    	
    	x = event.getX();
    	y = event.getY();
    	
    	int screenWidth = getWindowManager().getDefaultDisplay().getWidth();  
    	int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    	int isCurlNavigatePrevView=0;
    	
		if(y > screenHeight - TOOLBAR_Y_SENSITIVITY && y < screenHeight
				&& x > screenWidth - TOOLBAR_X_SENSITIVITY && x < screenWidth) {
			isCurlNavigatePrevView = 1;
		}
    	
    	if(isCurlNavigatePrevView==1) return true;
    	else return false;
    }
	/**
	 * Maps a library result code to a message string and shows it as a short toast, or in the
	 * shared message dialog when ShowToast is false. Code 3 is the password case that OpenDocument
	 * also handles itself.
	 */
	void NotifyEMBResult(int StartResultCode,boolean ShowToast)
	{
		int ErrMessageCode=0;
		switch(StartResultCode)
		{
		case 0:
			ErrMessageCode=R.string.emb_common_errmessage_success;
			break;
		case -1:
			ErrMessageCode=R.string.emb_common_errmessage_andrerr;
			break;
		case 1:
			ErrMessageCode=R.string.emb_common_errmessage_memory;
			break;
		case 2:
			ErrMessageCode=R.string.emb_common_errmessage_error;
			break;
		case 3:
			ErrMessageCode=R.string.emb_common_errmessage_password;
			break;
		case 4:
			ErrMessageCode=R.string.emb_common_errmessage_format;
			break;
		case 5:
			ErrMessageCode=R.string.emb_common_errmessage_file;
			break;
		case 6:
			ErrMessageCode=R.string.emb_common_errmessage_param;
			break;
		case 7:
			ErrMessageCode=R.string.emb_common_errmessage_status;
			break;
		case 8:
			ErrMessageCode=R.string.emb_common_errmessage_tobecontinued;
			break;
		case 9:
			ErrMessageCode=R.string.emb_common_errmessage_notfound;
			break;
		}
		if(ShowToast){
			Toast.makeText(thisView,ErrMessageCode,Toast.LENGTH_SHORT ).show();
		}else{
			GenMessageDlg(R.string.common_message,ErrMessageCode,R.string.common_Ok,null);
		}
	}
	
    /**
     * Collects the top-level outline entries. It releases earlier bookmark state, sets the node
     * cap, fetches the first child of the root (-1), then follows next-sibling links by arrayIndex
     * until a call returns nonzero. A failed first call or a null title releases the state again
     * and leaves outlines unchanged.
     */
    void InitOutline()
    {
    	
		AndrJFPDFEMB.ReleaseAllBookMarks();
		AndrJFPDFEMB.SetMaxBookMarkNode(maxOutLineNode);
		BookMarkNode Node1=new BookMarkNode();
		int iTmp = AndrJFPDFEMB.GetFirstChildBookMark(-1,Node1);
		if(iTmp != 0 || Node1.bookMarktitle == null){
			AndrJFPDFEMB.ReleaseAllBookMarks();
		}
		else{
			int ParentIndex;
			BookMarkNode ChildNode=null;
	        if(outlines == null){
		        outlines = new ArrayList<BookMarkNode>();
	        }
        	// A fresh node is allocated for every sibling because the library fills the node
        	// passed in and the list keeps references; reusing one object would leave every entry
        	// pointing at the last sibling.
        	BookMarkNode subNode= new BookMarkNode();
        	outlines.add(Node1);
        	ParentIndex = Node1.arrayIndex;
        	ChildNode=subNode;
        	iTmp = AndrJFPDFEMB.GetNextSiblingBookMark(ParentIndex, ChildNode);
        	while(iTmp == 0)
        	{
        		outlines.add(ChildNode);
        		ParentIndex = ChildNode.arrayIndex;
        		subNode= new BookMarkNode();	
        		ChildNode=subNode;
        		iTmp = AndrJFPDFEMB.GetNextSiblingBookMark(ParentIndex, ChildNode);
        	}
            if(outlines == null){
            	g_page_mode=DISPLAY_PAGE_NORMAL;
            }else if(outlines.size()<=0){
            	g_page_mode=DISPLAY_PAGE_NORMAL;
            }
    	}
    }
    	
	
    /**
     * Each of the five History values is parsed on its own, so one bad value resets only itself.
     * Integer.parseInt throws NumberFormatException for null too, so a missing extra falls back
     * the same way: page 0, render width of the screen, rotation 0, render start 0.
     */
    void SetHisConfigValue(Bundle intentExtr)
    {
		try
		{
			mainView.currentPage=Integer.parseInt(intentExtr.getString("HisLastPageString"));
		}
		catch(NumberFormatException e)
		{
			mainView.currentPage=0;
		}
		try
		{
			Log.v("FPDFEMB","intentExtr.getString(HisLastSizeString)="+Integer.parseInt(intentExtr.getString("HisLastSizeString")));
			// A saved width below the screen width is raised to it, so 300 on a 480-wide screen
			// becomes 480. The log line above parses the same string first, so a bad value reaches
			// the catch from there.
			int LastSize=Integer.parseInt(intentExtr.getString("HisLastSizeString"));
			if(LastSize<DocView.dibWidth)
				LastSize=DocView.dibWidth;
			AndrJFPDFEMB.SetRenderSizeX(LastSize);
		}
		catch(NumberFormatException e)
		{
			AndrJFPDFEMB.SetRenderSizeX(DocView.dibWidth);
		}
		try
		{
			AndrJFPDFEMB.SetRenderRotate(Integer.parseInt(intentExtr.getString("HisLastRotationString")));
		}
		catch(NumberFormatException e)
		{
			AndrJFPDFEMB.SetRenderRotate(0);
		}
		try
		{
			AndrJFPDFEMB.SetRenderStartX(Integer.parseInt(intentExtr.getString("HisLastXString")));
		}
		catch(NumberFormatException e)
		{
			AndrJFPDFEMB.SetRenderStartX(0);
		}
		try
		{
			AndrJFPDFEMB.SetRenderStartY(Integer.parseInt(intentExtr.getString("HisLastYString")));
		}
		catch(NumberFormatException e)
		{
			AndrJFPDFEMB.SetRenderStartY(0);
		}
	}
	
    /**
     * Binds mainView and sizes its buffers from the default display. Landscape is assumed whenever
     * the width exceeds the height.
     */
    void InitAllCompent()
    {
		mainView=(DocView)this.findViewById(R.id.mvPDFDisplay);	
		mainView.setOnTouchListener(this);

		
		DocView.dibWidth=getWindowManager().getDefaultDisplay().getWidth();
		DocView.dibHeight=getWindowManager().getDefaultDisplay().getHeight();
		
		//********************************************************
		//		Curl 관련 화면전환시 초기 작업
		//********************************************************
		if(DocView.dibWidth > DocView.dibHeight) mainView.bLandscpe = true;
		else  mainView.bLandscpe = false;
		//********************************************************
		DocView.dibStride=DocView.dibWidth;// Width Align
		// Each buffer holds (stride + 48) × (height + 48) ints, with stride equal to width. A
		// 480x800 display gives 528 × 848 = 447,744 ints, about 1.8 MB per buffer, with three such
		// buffers in all.
		DocView.rgbData=new int[(DocView.dibStride+48) * (DocView.dibHeight + 48)];
		
		DocView.rgbDataPageCurl=new int[(DocView.dibStride+48) * (DocView.dibHeight + 48)];
		
		mainView.QuickData = new int[(DocView.dibStride+48) * (DocView.dibHeight + 48)];
		
		Log.v(LKD,"dibStride : "+Integer.toString(DocView.dibStride));
		Log.v(LKD,"dibHeight : "+Integer.toString(DocView.dibHeight));
    
	}
	

	  /**
	   * One shared dialog for messages, inputs, bookmark lists and the outline. Building a new one
	   * dismisses a showing one, and onPause dismisses it.
	   */
	  private AlertDialog generalDlg;
	  
	  /**
	   * Creates the shared dialog with a title and a cancel button that only closes it; callers
	   * then add a message or view and a positive button before calling show.
	   */
	  void GenCommonDlgSet(int Titleid){
			if(generalDlg!=null&&generalDlg.isShowing())
				generalDlg.dismiss();
			generalDlg =new AlertDialog.Builder(thisView).create(); 
			generalDlg.setTitle(Titleid);
			generalDlg.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.common_cancle),new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which)
				   {
				 }
		   });
		}
		
	/**
	 * OkListener may be null; the positive button then just closes the dialog.
	 */
	void GenMessageDlg(int titleId,int messageId,int OkId,DialogInterface.OnClickListener OkListener){
			GenCommonDlgSet(titleId);
		    generalDlg.setMessage(getString(messageId));
			generalDlg.setButton(AlertDialog.BUTTON_POSITIVE,getString(OkId),OkListener); 
		    generalDlg.show();
		}
	
	/**
	 * A new EditText is made for each call and stored in general_editText, which the caller's
	 * OkListener reads. The soft keyboard is asked to appear, and the window resizes around it.
	 */
	void GenInputDialog(int titleId,int hintId,int OkId,DialogInterface.OnClickListener OkListener){
			general_editText =new EditText(this);
			general_editText.setPadding(8,0,6,3);
			general_editText.setTextColor(Color.BLACK);
			general_editText.setHint(hintId);
			
			GenCommonDlgSet(titleId);
			generalDlg.setView(general_editText);
			generalDlg.setButton(AlertDialog.BUTTON_POSITIVE,getString(OkId),OkListener); 
				
			generalDlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			generalDlg.show();
	}
	
	
	/**
	 * Works like GenInputDialog but prefills the field with txt, adds a message line and uses a
	 * fixed OK label.
	 */
	void GenEditDialog(String txt,int titleId,int messageId,DialogInterface.OnClickListener OkListener){
			general_editText =new EditText(thisView);
			general_editText.setPadding(8,0,6,3);
			general_editText.setTextColor(Color.BLACK);
			general_editText.setText(txt);
			
			GenCommonDlgSet(titleId);	
			generalDlg.setMessage(getString(messageId));
			generalDlg.setView(general_editText);
			generalDlg.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.common_Ok),OkListener); 
			generalDlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			
			generalDlg.show();
	}
	
    
    /**
     * Opens path in AndrJFPDFEMB, first initialising the library when InitLic is true; a failure
     * there toasts and returns without opening. Result 0 finishes, result 3 means a password is
     * needed, and any other code toasts and finishes the activity. The load uses the fontpath
     * field rather than the fontPath parameter, and the password retries use pdfFullName instead
     * of path; onCreate passes matching values.
     */
    void OpenDocument(String path,String decodePrefix,String fontPath,boolean InitLic)
    {
		int error=0;
		if(InitLic){
			error = AndrJFPDFEMB.InitJFPDFEMBLib(ApplicationConfig.g_LibMaxSize);
			if(error!=0)
			{
				NotifyEMBResult(error,true);
				return;
			}
		}
		
		Log.v("FPDFEMB","fontpath="+fontpath);
		error = AndrJFPDFEMB.StartLoadDocument(path,fontpath,null);
		if(error==0){
			return;
		}
		else if(error == 3){
			 // With no remembered password the user is prompted. The prompt is asynchronous, so
			 // this method returns at once. The OK listener retries the load with the typed text,
			 // remembering it on success or toasting and finishing the activity on failure. Cancel
			 // closes the prompt without a retry.
			 if(filepassword == null)
			 {
				GenInputDialog(R.string.doc_inputpassword,R.string.doc_inputpassword_hint,R.string.common_Ok,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which)
				{
					int error = AndrJFPDFEMB.StartLoadDocument(pdfFullName,fontpath, thisView.general_editText.getText().toString());
					
					 if(error != 0){
						 NotifyEMBResult(error,true);
						 thisView.finish();
					 }
					 else{
						 filepassword = thisView.general_editText.getText().toString();
					 }
				}
				});
			}
		else{
				// A remembered password is tried first. If it is rejected with 3 it is forgotten,
				// and this method calls itself with InitLic false, which reaches the prompt branch
				// without initialising the library again.
				error = AndrJFPDFEMB.StartLoadDocument(pdfFullName,fontpath, filepassword);
				if(error==0){
					return;
				}
				else if(error == 3){
					filepassword = null;
					OpenDocument(path,decodePrefix,fontPath,false);
				}
				else{
					NotifyEMBResult(error,true);
					thisView.finish();
				}
			}
		} else {

			NotifyEMBResult(error,true);
			finish();
		}
	}
    
    /**
     * Same opening sequence for AndrJFPDFEMBT but with no password step: any nonzero load result
     * toasts and finishes the activity.
     */
    void OpenDocumentT(String path,String decodePrefix,String fontPath,boolean InitLic)
    {
		int error=0;
		if(InitLic){
			error = AndrJFPDFEMBT.InitJFPDFEMBLib(ApplicationConfig.g_LibMaxSize);
			if(error!=0)
			{
				NotifyEMBResult(error,true);
				return;
			}
		}
		
		Log.v("FPDFEMB","fontpath="+fontpath);
		error = AndrJFPDFEMBT.StartLoadDocument(path,fontpath,null);
		if(error==0){
			return;
		} else {
			NotifyEMBResult(error,true);
			finish();
		}
	}	
    
    /**
     * When visible, both toolbars are shown, the gallery is built on first show and the search
     * field can take text. When hidden, INVISIBLE keeps the layout space and the field's input
     * type is set to none.
     */
    void UpdateToolbar(){
    	if(toolbarVisible){

    		toolbarUpperDefaultLayout.setVisibility(View.VISIBLE);
       		toolbarLowerThumbnailLayout.setVisibility(View.VISIBLE);

			// 섬네일 갤러리는 처음 표시될 때 한 번만 초기화
			if (!toolbarThumbInit)
			{
    			toolbarThumbInit=!toolbarThumbInit;
    			GalleryInit();
			}
    		
    		etSearch.setInputType(InputType.TYPE_CLASS_TEXT);

		} 
		else
		{
			toolbarUpperDefaultLayout.setVisibility(View.INVISIBLE);
			toolbarLowerThumbnailLayout.setVisibility(View.INVISIBLE);

			
			etSearch.setInputType(InputType.TYPE_NULL);
		}
    }
    
    
    /**
     * The search buttons re-read etSearch into searchEditText and search forward or backward;
     * cancel finishes the activity. Every click then reapplies the toolbar state and redraws.
     */
    public void onClick(View v) {
    	int currentPage=mainView.currentPage;
    	int pageCount=AndrJFPDFEMB.GetPageCount();

    	if(v.equals(ibPrevSearch)){
			searchEditText = (EditText)this.findViewById(R.id.etSearch);
			SearchText(false);
    	}else if(v.equals(ibNextSearch)){
			searchEditText = (EditText)this.findViewById(R.id.etSearch);
			SearchText(true);

    	}else if(v.equals(ibCancel))
    		finish();

    	UpdateToolbar();
    	mainView.postInvalidate();
    }

    /**
     * curPage is 1-based, matching stored bookmark pages; callers pass currentPage + 1.
     */
    boolean ExistBookmark(int curPage)
    {
	    if(bookmarks != null){
			for(ZalteroBookmark bm : bookmarks){
				if(curPage == bm.getPage()){
				    return true;
				}
			}
	   	}
    	return false;
    }
    
 
    /**
     * The window has no title bar, so the device's menu key opens this menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	menu.add(0, MENU_BOOKMARK, 0, R.string.doc_menu_bookmark);
    	menu.add(0, MENU_BOOKMARK_TOOL, 0, R.string.doc_menu_bookmark_tool);
    	menu.add(0, MENU_OUTLINE, 0, R.string.doc_menu_outline);
    	menu.add(0, MENU_PREFERENCE, 0, R.string.doc_menu_preference);
    	return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// MENU_BOOKMARK adds or deletes the current page's bookmark. MENU_BOOKMARK_TOOL opens the
    	// cached view/edit/delete chooser, MENU_OUTLINE the outline tree and MENU_PREFERENCE the
    	// settings activity.
    	switch (item.getItemId()) {
    	case MENU_BOOKMARK:
    		MenuBookmarkAction();
    		return true;
    	case MENU_BOOKMARK_TOOL:
    		showDialog(DIALOG_LIST);
    		return true;
    	case MENU_OUTLINE:
    		MenuOutLineAction();
    		return true;
    	case MENU_PREFERENCE:
    		startActivity(new Intent(this, ApplicationPreference.class));
    		return true;
    	}
    	return super.onOptionsItemSelected(item);
    }

    /**
     * Acts as a toggle: with a bookmark on the current page it confirms deletion, otherwise it
     * prompts for a title. removeDialog before showDialog makes onCreateDialog rebuild the
     * confirmation with this page's title instead of reusing the cached one.
     */
    void MenuBookmarkAction()
	{
    	if(ExistBookmark(mainView.currentPage+1)){
	    	removeDialog(DIALOG_MYBOOKMARK_DELETE);
	    	showDialog(DIALOG_MYBOOKMARK_DELETE);
	    }else{
			GenInputDialog(R.string.doc_bookmark_add_dlg_title,R.string.doc_bookmark_add_input_tip,R.string.common_Ok,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					String title = thisView.general_editText.getText().toString();
					// An empty title adds nothing and only shows a toast.
					if(title == null || title.equals("")){
						Toast.makeText(thisView, getString(R.string.doc_dlg_mybookmark_delete_contents), Toast.LENGTH_SHORT).show();
					}
					else{
						// The new bookmark stores currentPage + 1 while the library mark uses
						// currentPage itself. With currentPage 4 the bookmark says page 5 and
						// index 4 is marked, the same offset MyBookmarkSort applies. The list is
						// re-sorted by page after each add, with the same ordering as
						// MyBookmarkSort.
						ZalteroBookmark bm = new ZalteroBookmark();
						bm.setPage(mainView.currentPage +1);
						bm.setTitle(title);
						if(bookmarks == null){
							bookmarks = new ArrayList<ZalteroBookmark>();
						}
						bookmarks.add(bm);
						Comparator<ZalteroBookmark> comparator = new Comparator<ZalteroBookmark>(){
			    			 public int compare(ZalteroBookmark bm1, ZalteroBookmark bm2) {
							if(bm1.getPage() > bm2.getPage()){
								return 1;
							}
							else if(bm1.getPage() < bm2.getPage()){
								return -1;
							}
							else{
								return 0;
							}
			    			 }
			    		};
			    		Collections.sort(bookmarks,comparator);

						AndrJFPDFEMB.SetMyBookmarkNode(mainView.currentPage,1);
						needSaveDocument=true;
						mainView.DrawMode=0;
						mainView.postInvalidate();
					}
				}
			});
		}
	}
    
    // xml 쓰기 처리
	private boolean writeAnnotsXml(List<ZalteroBookmark> bops){

		// Serialises the bookmarks to XML and writes it to bmPath/bmName. Two bookmarks, page 3
		// "Intro" and page 7 "End", produce a bookmarks element with number="2" holding two
		// bookmark elements, with page attributes 3 and 7 and the titles as text, all inside
		// pdfdoc. A null or empty list writes a pdfdoc element with nothing inside, which replaces
		// any earlier file.
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "pdfdoc");

			if(bops != null && bops.size() > 0){
			serializer.startTag("", "bookmarks");
				serializer.attribute("", "number", String.valueOf(bops.size()));
			
				for(ZalteroBookmark bop : bops){
					serializer.startTag("", "bookmark");
					serializer.attribute("", "page", Integer.toString(bop.getPage()));
					serializer.text(bop.getTitle());
					serializer.endTag("", "bookmark");
					// Writing also re-marks each bookmark's page in the library, converting the
					// 1-based page to a 0-based index.
					AndrJFPDFEMB.SetMyBookmarkNode(bop.getPage()-1,1);
				}
			serializer.endTag("", "bookmarks");
			}
			
			serializer.endTag("", "pdfdoc");
			serializer.endDocument();
			// Nothing is written when bmPath is null, and the method still returns true. mkdir
			// creates only the last directory of bmPath, not missing parents.
			if(bmPath != null){
				(new File(bmPath)).mkdir();
				File fileopen  = new File(bmPath + "/" + bmName);
				try{
					FileOutputStream fos = new FileOutputStream(fileopen);
					// getBytes uses the platform default charset, which is UTF-8 on Android,
					// matching the declared encoding.
					fos.write(writer.toString().getBytes());
					fos.close();
				}
				catch(FileNotFoundException e){
					// File errors are reported with a long toast and a false return; serializer
					// errors reach the outer catch and are rethrown as RuntimeException.
					Toast.makeText(thisView, "File Not Found.", Toast.LENGTH_LONG).show();
					return false;
				}
				catch(SecurityException e){
					Toast.makeText(thisView, "Security Exception.", Toast.LENGTH_LONG).show();
					return false;
				}
				catch(Exception e){
					Toast.makeText(thisView, e.getMessage(), Toast.LENGTH_LONG).show();
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * Moves to a 0-based page. Out-of-range pages are ignored, so with 10 pages index 10 does
	 * nothing. It keeps the gallery selection in step, asks the view to reload, and sets each
	 * render start unless it is NoNeedSetStartRenderValue.
	 */
	void JumpPage(int currentPage,int newRenderStartX,int newRenderStartY)
	{
		if(currentPage<0||currentPage>=AndrJFPDFEMB.GetPageCount()) return;
		
		if(mGallery != null)
       	mGallery.setSelection(currentPage);
		mainView.DrawMode=0;
		mainView.currentPage=currentPage;
		mainView.needLoadPage=true;

		if(NoNeedSetStartRenderValue!=newRenderStartX)
			AndrJFPDFEMB.SetRenderStartX(newRenderStartX);
		if(NoNeedSetStartRenderValue!=newRenderStartY)
			AndrJFPDFEMB.SetRenderStartY(newRenderStartY);
		
		mainView.postInvalidate();
	}
	
	/**
	 * Gallery variant. It skips setSelection because the tap came from the gallery, clears
	 * SavedSearchText so the next search restarts on this page, and raises galleryGbn after the
	 * redraw request.
	 */
	void JumpPageGallery(int currentPage,int newRenderStartX,int newRenderStartY)
	{
		if(currentPage<0||currentPage>=AndrJFPDFEMB.GetPageCount()) return;
	
		mainView.DrawMode=0;
		mainView.currentPage=currentPage;
		mainView.needLoadPage=true;

		if(NoNeedSetStartRenderValue!=newRenderStartX)
			AndrJFPDFEMB.SetRenderStartX(newRenderStartX);
		if(NoNeedSetStartRenderValue!=newRenderStartY)
			AndrJFPDFEMB.SetRenderStartY(newRenderStartY);
		
		SavedSearchText="";
		mainView.postInvalidate();
		mainView.galleryGbn = true;
	}
	
	/**
	 * Curl variant used by corner taps. DrawMode 10 and a_bFlipping are set, and FlipAnimationStep
	 * runs before the render start changes. A background thread then polls bRendering every 100 ms
	 * and unlocks orientation when it clears. The count check stops after 101 polls, about 10.1
	 * seconds, so the lock is released even if rendering never reports done.
	 */
	void JumpPageCurl(int currentPage,int newRenderStartX,int newRenderStartY)
	{
		if(currentPage<0||currentPage>=AndrJFPDFEMB.GetPageCount()) return;
		
		if(mGallery != null)
       	mGallery.setSelection(currentPage);
		mainView.DrawMode=10;
		mainView.currentPage=currentPage;
		mainView.needLoadPage=true;
		mainView.a_bFlipping = true;
		
        mainView.FlipAnimationStep();
		if(NoNeedSetStartRenderValue!=newRenderStartX)
			AndrJFPDFEMB.SetRenderStartX(newRenderStartX);
		if(NoNeedSetStartRenderValue!=newRenderStartY)
			AndrJFPDFEMB.SetRenderStartY(newRenderStartY);
		
		SavedSearchText="";
		mainView.postInvalidate();
		
		new Thread(new Runnable(){
			@Override
			public void run() 
			{
				int count =0;
				boolean flag = mainView.bRendering;	//Curl 회전제어
				while (flag) {
					count++;
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					flag = mainView.bRendering;
					if (count >100) break;
				}
				mLockScreenRotation(false);
			}
			
		}).start();
	}
	
	
	/**
	 * Jumps to outline entry g_outline_index after clamping it: -1 becomes 0, and 9 with five
	 * entries becomes 4. As in outlineDlgclk, the render start is zeroed before PageToDevicePoint,
	 * and the negated device point becomes the new start.
	 */
	void JumpOutline(){
		if(outlines==null||outlines.size()<=0) return;				
		if(g_outline_index < 0) g_outline_index = 0;
		else if(g_outline_index > outlines.size()-1)
			g_outline_index = outlines.size()-1;
		int j=0;
		for(BookMarkNode FT : outlines )
		{
	       	if(g_outline_index == j)
			{
				int Left=FT.pagePositionLeft;
				int Top=FT.pagePositionTop;
				AndrJFPDFEMB.SetRenderStartX(0);
				AndrJFPDFEMB.SetRenderStartY(0);
				AndrJFPDFEMB_POINT point=new AndrJFPDFEMB_POINT(Left,Top);
				AndrJFPDFEMB.PageToDevicePoint(point);
				JumpPage(FT.DestPage,-point.x,-point.y);
				break;
			}
			j++;
		}
	}
	
	/**
	 * Lists bookmarks for jumping. BookmarkViewAdapter copies the list, so the dialog shows a
	 * snapshot; a null or empty list shows a message instead. The dismiss listener drops the list
	 * view and adapter.
	 */
	void MenuViewBookmarkAction()
	{
		GenCommonDlgSet(R.string.doc_bookmark_view_dlg_title);
		generalDlg.setOnDismissListener(new OnDismissListener(){
    		public void onDismiss(DialogInterface dialog)
    		{
    			Log.v("PDFReader","bookmarkDlg setOnDismissListener onDismiss");
    			bookmarkList=null;
    			bookmarkListViewApt=null;
    		}
    	});
		
		if(bookmarks==null){
			 generalDlg.setMessage(getString(R.string.doc_dlg_nobookmarktitle));
		}
		else{
			 bookmarkListViewApt  = new BookmarkViewAdapter(this,bookmarks);
			 bookmarkListViewApt.notifyDataSetChanged();
			 Log.v("PDFReader","bookmarkListApt.count="+Integer.toString(bookmarkListViewApt.getCount()));
			 if(bookmarkListViewApt.isEmpty())
			 {
				 generalDlg.setMessage(getString(R.string.doc_dlg_nobookmarktitle));
			 }
			 else
			 {
				 LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.bookmark_layout,null);
				 bookmarkList = (ListView)layout.findViewById(R.id.bookmark_list);					
				 bookmarkList.setSelector(R.drawable.bg_dlg_list_select);
				 bookmarkList.setAdapter(bookmarkListViewApt);
				 bookmarkList.setOnItemClickListener(bmViewDlgclk);
				 bookmarkList.setBackgroundColor(Color.WHITE) ;
				 bookmarkList.setCacheColorHint(0);
				 generalDlg.setView(layout);
		   }
	     }
		generalDlg.show();
	}
	
	/**
	 * Lists bookmarks with an edit button on each row. This adapter shares the bookmarks list
	 * object, so edits change it directly; no row click handler is set.
	 */
	void MenuEditBookmarkAction()
	{
		GenCommonDlgSet(R.string.doc_bookmark_edit_dlg_title);
		generalDlg.setOnDismissListener(new OnDismissListener(){
    		public void onDismiss(DialogInterface dialog)
    		{
    			Log.v("PDFReader","bookmarkDlg setOnDismissListener onDismiss");
    			bookmarkList=null;
    			bookmarkListEditApt=null;
    		}
    	});
		
		if(bookmarks==null){
			 generalDlg.setMessage(getString(R.string.doc_dlg_nobookmarktitle));
		}
		else{
			bookmarkListEditApt  = new BookmarkEditAdapter(this,bookmarks);
			 bookmarkListEditApt.notifyDataSetChanged();
			 Log.v("PDFReader","bookmarkListEditApt.count="+Integer.toString(bookmarkListEditApt.getCount()));
			 if(bookmarkListEditApt.isEmpty())
			 {
				 generalDlg.setMessage(getString(R.string.doc_dlg_nobookmarktitle));
			 }
			 else
			 {
				  LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				  LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.bookmark_layout,null);
				  bookmarkList = (ListView)layout.findViewById(R.id.bookmark_list);					
				  bookmarkList.setSelector(R.drawable.bg_dlg_list_select);
				  bookmarkList.setAdapter(bookmarkListEditApt);
				  bookmarkList.setBackgroundColor(Color.WHITE) ;
				  bookmarkList.setCacheColorHint(0);
				  generalDlg.setView(layout);
		   }
		}
	  generalDlg.show();
	}
	
	/**
	 * Lists bookmarks with a delete button on each row. The adapter shares the bookmarks list, so
	 * removeItem removes from it directly.
	 */
	void MenuDeleteBookmarkAction()
	{
		GenCommonDlgSet(R.string.doc_bookmark_delete_dlg_title);
		generalDlg.setOnDismissListener(new OnDismissListener(){
    		public void onDismiss(DialogInterface dialog)
    		{
    			Log.v("PDFReader","bookmarkDlg setOnDismissListener onDismiss");
    			bookmarkList=null;
    			bookmarkListDeleteApt=null;
    		}
    	});
		
	   	if(bookmarks==null){
			 generalDlg.setMessage(getString(R.string.doc_dlg_nobookmarktitle));
	   	}else{
	   		 bookmarkListDeleteApt  = new BookmarkDeleteAdapter(this,bookmarks);
			 bookmarkListDeleteApt.notifyDataSetChanged();
       		 Log.v("PDFReader","bookmarkListDeleteApt.count="+Integer.toString(bookmarkListDeleteApt.getCount()));
			 if(bookmarkListDeleteApt.isEmpty()){
				 generalDlg.setMessage(getString(R.string.doc_dlg_nobookmarktitle));
			 }
			 else{
				 LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.bookmark_layout,null);
				 bookmarkList = (ListView)layout.findViewById(R.id.bookmark_list);					
				 bookmarkList.setSelector(R.drawable.bg_dlg_list_select);
				 bookmarkList.setAdapter(bookmarkListDeleteApt);
				 bookmarkList.setBackgroundColor(Color.WHITE) ;
				 bookmarkList.setCacheColorHint(0);
				 generalDlg.setView(layout);
		   }
		}
	   	generalDlg.show();
	}

    /**
     * Shows the outline as an expandable list. A new adapter expands the root (-1) to get the top
     * level. The dismiss listener releases all library bookmark state, so each opening walks the
     * tree again from the root, after the node cap is set.
     */
    void MenuOutLineAction()
    {	
    	GenCommonDlgSet(R.string.doc_dlg_outlinetitle);
        generalDlg.setOnDismissListener(new OnDismissListener(){
    		public void onDismiss(DialogInterface dialog)
    		{
    			AndrJFPDFEMB.ReleaseAllBookMarks();
    			outlineList=null;
    			outlineListApt=null;
    		}
    	});
    	
    	AndrJFPDFEMB.SetMaxBookMarkNode(maxOutLineNode);
    	outlineListApt = new OutLineViewAdapter(this);
    	outlineListApt.ExpandOneNode(-1);
    	outlineListApt.notifyDataSetChanged();

    	
    		 if(outlineListApt.isEmpty())
    		 {
    			 generalDlg.setMessage(getString(R.string.doc_dlg_nooutlinetitle));
    		 }
    		 else
    		 {
    			  LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			  LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.outline_layout,null);
    			  outlineList = (ListView)layout.findViewById(R.id.outline_list);					
    			  outlineList.setSelector(R.drawable.bg_dlg_list_select);
    			  outlineList.setAdapter(outlineListApt);
    			  outlineList.setOnItemClickListener(outlineDlgclk);
    			  outlineList.setBackgroundColor(Color.WHITE) ;
    			  outlineList.setCacheColorHint(0);
    			  generalDlg.setView(layout);
       		   }
    		generalDlg.show();
    }
    /**
     * Finds the next or previous match starting from the current page, moving page by page and
     * wrapping. A new or changed query loads and parses the page and starts at its beginning (0)
     * going forward or its end (-1) going back. The same query continues with SearchNext or
     * SearchPre on the loaded page. A failed page clears SavedSearchText so the next page starts
     * fresh.
     */
    void SearchText(boolean next)
    {
		if(searchEditText == null || "".equalsIgnoreCase(searchEditText.getText().toString())){
			return;
		}
		SavedSearchStartPage=mainView.currentPage;
		int CurrentPage = SavedSearchStartPage; 
		boolean NotOK=true;
		boolean PageLooped=false;
		while(NotOK){
			// Stops after wrapping back to the start page. With 5 pages, starting on page 3 going
			// forward, pages 3, 4, 0, 1 and 2 are tried once each; the loop then returns to 3 with
			// PageLooped set and shows the not-found message.
			if(SavedSearchStartPage==CurrentPage&&PageLooped){
				 GenCommonDlgSet(R.string.common_Search);
				 generalDlg.setMessage(getString(R.string.doc_search_notfound));
				 generalDlg.show();
				 SavedSearchText=null;
				 return;
			}
			
			Log.v(LKD,searchEditText.getText().toString());
			
			boolean NeedStartSearch;
			if(SavedSearchText==null){
				NeedStartSearch=true;
			}else{
				NeedStartSearch=!SavedSearchText.equals(searchEditText.getText().toString());
			}
			int startsearchResultCode;
			if(NeedStartSearch){
				// A parse failure leaves a nonzero code and is handled like no match on this page.
				startsearchResultCode=AndrJFPDFEMB.LoadAndParseSearchPage(CurrentPage);
				if(startsearchResultCode==0){
					if(next){
						startsearchResultCode=AndrJFPDFEMB.StartSearchLoadedPage(searchEditText.getText().toString(), 0,ApplicationConfig.SearchFlag);
					}
					else{
						startsearchResultCode=AndrJFPDFEMB.StartSearchLoadedPage(searchEditText.getText().toString(), -1,ApplicationConfig.SearchFlag);
					}
					SavedSearchText=searchEditText.getText().toString();
				}
			}else{
				if(next){
					startsearchResultCode=AndrJFPDFEMB.SearchNext();
				}else{
					startsearchResultCode=AndrJFPDFEMB.SearchPre();
				}
			}
			
			if(startsearchResultCode==0){
				int count=AndrJFPDFEMB.GetSearchFoundRectsCount();
				// One slot for each found rectangle; a rectangle the library fails to return
				// leaves its slot null.
				mainView.searchRectArray=new AndrJFPDFEMB_RECT[count];
				for(int i=0;i<count;i++){
					AndrJFPDFEMB_RECT rt =new AndrJFPDFEMB_RECT();
					if(AndrJFPDFEMB.GetSearchFoundRect(i, rt)==0){
						mainView.searchRectArray[i]=rt;
					}
				}
				// The view switches pages only for a fresh page search; SearchNext and SearchPre
				// stay on the page already shown.
				if(NeedStartSearch){
					mainView.currentPage=CurrentPage;
					mainView.needLoadPage=true;
				}		
				mainView.DrawMode=5;
				mainView.postInvalidate();
				NotOK=false;
			}
			else{
				SavedSearchText=null;
				if(next){
					CurrentPage++;
					if(AndrJFPDFEMB.GetPageCount()<=CurrentPage){
						CurrentPage=0;
						PageLooped=true;
					} 
				}
				else{
					CurrentPage--;
					if(CurrentPage<0){
						CurrentPage=AndrJFPDFEMB.GetPageCount()-1;
						PageLooped=true;
					}
				}
			}
		}
    }
    
    /**
     * Jumps to the clicked outline entry. The render start is set to 0,0, the entry's page
     * position is converted to a device point, and the negated point becomes the new render start,
     * so a device point of (40, 120) gives a start of (-40, -120). The dialog is closed
     * afterwards.
     */
    private OnItemClickListener outlineDlgclk= new OnItemClickListener(){
             public void onItemClick(AdapterView<?> parent, View view, int listnum, long id){
                         int DestPage=outlineListApt.DataList.get(listnum).DestPage;
                         int pagePositionLeft=outlineListApt.DataList.get(listnum).pagePositionLeft;
                         int pagePositionTop=outlineListApt.DataList.get(listnum).pagePositionTop;
                         
                         AndrJFPDFEMB.SetRenderStartX(0);
                         AndrJFPDFEMB.SetRenderStartY(0);
                         
                         AndrJFPDFEMB_POINT point=new AndrJFPDFEMB_POINT(pagePositionLeft,pagePositionTop);
                         Log.v(LKD,"outline point pre : "+point);
                         AndrJFPDFEMB.PageToDevicePoint(point);
                         Log.v(LKD,"outline point post : "+point);
                         JumpPage(DestPage, -point.x, -point.y);
                         generalDlg.dismiss();
             }
    };
    /**
     * Bookmark pages are 1-based, so 1 is subtracted for JumpPage, and the sentinel keeps the
     * current scroll offsets. The row index matches the adapter's own copy of the list.
     */
    private OnItemClickListener bmViewDlgclk = new OnItemClickListener(){
	       public void onItemClick(AdapterView<?> parent, View view, int listnum, long id){
	       	Log.v("PDFReader","bmViewDlgclk onItemClick");
	       	JumpPage(bookmarkListViewApt.BookmarkList.get(listnum).getPage()-1,NoNeedSetStartRenderValue,NoNeedSetStartRenderValue);
	       	generalDlg.dismiss();	
	       }	
    };
  
    /**
     * When an orientation change is delivered here instead of by recreation, only the landscape
     * flag is updated and the view redrawn with DrawMode 11. DocView.dibWidth, dibHeight and the
     * pixel buffers keep the sizes set by InitAllCompent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(newConfig.orientation== Configuration.ORIENTATION_PORTRAIT)
        	mainView.bLandscpe = false;
        else if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
        	mainView.bLandscpe = true;
        }

        mainView.DrawMode = 11;
        mainView.postInvalidate();
        super.onConfigurationChanged(newConfig);	                    
	}
    // 업패이트 처리
    private void pageLoading(int curPageIdx){
        // Exceptions from setViews are printed and swallowed, so a failed preparation does not
        // stop the page turn.
        try {
        	mainView.setViews(curPageIdx);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * The image loader thread is stopped before the gallery drops its adapter, then the cache is
     * cleared. Any exception is ignored so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy(){
    	try{
    		if(adapter != null)
    			adapter.imageLoader.stopThread(); //이미지로더 쓰레드 종료
    		if(mGallery != null)
    			mGallery.setAdapter(null);
    		if(adapter != null)
    			adapter.imageLoader.clearCache();
    		}catch(Exception e){}
    	super.onDestroy();
    }
	
    @Override
    protected void onResume()
    {		
    	super.onResume();
    }
    /**
     * Popups and the shared dialog are dismissed first. needSaveDocument is not cleared after
     * writing, so once set, every later pause writes the file again.
     */
    @Override
    protected void onPause()
    {
    	ReleaseAllPopAndDlgResources(0);
    	// Bookmarks changed since the document was opened go to the bookmark file.
    	if(needSaveDocument) writeAnnotsXml(bookmarks);
     	super.onPause();
    }
    
    /**
     * Cancels and purges the page-number timer and replaces it with a new Timer, since a cancelled
     * java.util.Timer cannot schedule again. It then closes the page-number popup and the shared
     * dialog.
     */
    void ReleaseAllPopAndDlgResources(int ReleaseAndRebuild){
    	if(mainView.showPageNumberTimer!=null){
    		mainView.showPageNumberTimer.cancel();
    		mainView.showPageNumberTimer.purge();    		
    		mainView.showPageNumberTimer=new Timer(); 
    	}    		
    	if(mainView.pageNumberPopu!=null)
    		mainView.pageNumberPopu.dismiss();
    	if(generalDlg!=null)
    		generalDlg.dismiss();
    }
	   
	 /**
	  * Holds the expanded outline tree as a flat list in display order, with nodeLevel giving each
	  * row's depth. Expanding inserts a node's children right below it, and collapsing removes the
	  * deeper rows that follow.
	  */
	 private class OutLineViewAdapter extends BaseAdapter{
			private Context context;
			protected ArrayList<BookMarkNode> DataList=new ArrayList<BookMarkNode>();
			private StringBuilder sb = new StringBuilder();
		OutLineViewAdapter(Context c){
			context = c;
		}
			public int getCount() {
			return DataList.size();
		}
		
			public Object getItem(int position) {
			return DataList.get(position);
		}
		
			public long getItemId(int position) {
			return position;
		}
		
			/**
			 * A new row layout is inflated on each call. The indent is two spaces per level, so
			 * level 2 gets four spaces, and the page label adds 1 to the 0-based DestPage.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.outline_list_item,null);
			TextView blank = (TextView)layout.findViewById(R.id.outline_blank);
			sb.delete(0, sb.length());
			int nodeLevel=DataList.get(position).nodeLevel;
			for( int i=0; i<nodeLevel;i++){ // nodeLevel로 아웃라인 레벨 조정
					sb.append("  ");
			}
			Log.e("nextact", "bookMarktitle = " + DataList.get(position).bookMarktitle);
			blank.setText(sb.toString());
			TextView text = (TextView)layout.findViewById(R.id.outline_name);
			TextView destPage = (TextView)layout.findViewById(R.id.outline_destpage);
				       text.setText(DataList.get(position).bookMarktitle); //index별 이름 출력
				       destPage.setText("Page "+Integer.toString(DataList.get(position).DestPage+1));
					
			ImageView itemiv = (ImageView)layout.findViewById(R.id.outline_itemiv);
				      // Leaves get a plain icon. A node whose next row is deeper is already open,
				      // and its icon collapses it; any other node with children, including one in
				      // the last row, gets an expand handler.
				      if( DataList.get(position).ChildrenNumber <= 0){ //자식 노드가 없으면 전달아이콘 처리
							itemiv.setImageResource(R.drawable.bt_outline_leaf);
			    }else{
						if(position<DataList.size()-1)
				      if(DataList.get(position).nodeLevel<DataList.get(position+1).nodeLevel){	 //다음노드의 레벨이 더 크면 이미 펼쳐진 상태이므로 클릭 시 접음
							itemiv.setImageResource(R.drawable.bt_outline_expand); 
							// The icon id carries position + 1. The handler accepts only ids 1 to
							// getCount() and subtracts 1 to get the row.
							itemiv.setId(position+1);
							itemiv.setOnClickListener(new OnClickListener() // 아이콘 클릭 시 하위 노드 접기
							{
											public void onClick(View v) 
									{
										if( v.getId() > outlineListApt.getCount() )
											return;
										if( v.getId() < 1)
											return;
										outlineListApt.CollapseOneNode(v.getId()-1); //셀렉된 인덱스에 대해 자식요소를 닫음(콜렉트)
										outlineListApt.notifyDataSetChanged(); // 리스트 변경사항 반영
									}
								});
				      return layout;
					}	
				itemiv.setId(position+1);
				itemiv.setOnClickListener(new OnClickListener() 
				{
	
							public void onClick(View v) 
					{
						if( v.getId() > outlineListApt.getCount() )
							return;
						if( v.getId() < 1)
							return;
								if(outlineListApt.ExpandOneNode(v.getId()-1)<0) //셀렉된 인덱스에 대해 자식요소를 열음(엑스펜드)
								Toast.makeText(thisView, getString(R.string.doc_dlg_outline_expandNodeError), Toast.LENGTH_LONG).show();
								outlineListApt.notifyDataSetChanged(); // 리스트 변경사항 반영
					}
				});
		}				
			return layout;
		}
				
		 /**
		  * Inserts the children of row index, or of the root for -1, right below it with level
		  * parent + 1, so the root's children get level 0. Expanding row 2 at level 0 with three
		  * children puts them at rows 3, 4 and 5 with level 1. Returns -1 when index is past the
		  * end or when the first-child lookup fails or gives no title, and 0 otherwise.
		  */
		 int ExpandOneNode(int index) //인덱스의 자식요소를 펼침
		{
	       	if(index>=DataList.size()) return -1;
	       				int ParentIndex=-1;
					int ParentNodeLevel=-1;
					if(index>=0){
	       				ParentIndex=DataList.get(index).arrayIndex;
			            ParentNodeLevel=DataList.get(index).nodeLevel;
					}
					BookMarkNode Node1=new BookMarkNode();
					int iTmp = AndrJFPDFEMB.GetFirstChildBookMark(ParentIndex, Node1);
					if(iTmp != 0 || Node1.bookMarktitle == null){
			                    return -1;
		}
					else{
			                    ParentNodeLevel++;
		                    Node1.nodeLevel=ParentNodeLevel; //첫 자식 노드의 레벨 설정
					DataList.add(index+1,Node1); // 부모 노드 바로 아래에 추가
	    					   BookMarkNode subNode= new BookMarkNode();
					ParentIndex = Node1.arrayIndex;
	    			           BookMarkNode ChildNode=subNode;
	    			           iTmp = AndrJFPDFEMB.GetNextSiblingBookMark(ParentIndex, ChildNode); // 다음 형제 노드가 존재하는지 체크
					int ChildIndex=index+1;
					while(iTmp == 0) {
								ChildNode.nodeLevel=ParentNodeLevel; // 존재하면 추가
		   					       DataList.add(++ChildIndex,ChildNode);
	      					       	subNode= new BookMarkNode();	
	      				               ParentIndex = ChildNode.arrayIndex;
	      				               ChildNode=subNode;
	      				               iTmp = AndrJFPDFEMB.GetNextSiblingBookMark(ParentIndex, ChildNode);
			}
			}
	       		return 0;
		}
		 
		   /**
		    * Removes the rows after index that are deeper than it, telling the library each
		    * removed node is released, and stops at the first row at the same or a shallower
		    * level. For levels [0, 1, 2, 1, 0], collapsing row 0 removes three rows and keeps the
		    * last.
		    */
		   int CollapseOneNode(int index) // 인덱스에 대해 colapse
		{
	       	if(index<0||index>=DataList.size()) return -1;
	       	int ParentNodeLevel=DataList.get(index).nodeLevel;
		int i=index+1;
		while(i<DataList.size()) { // 제거 후 다음 노드가 같은 위치로 당겨짐
	   	if(DataList.get(i).nodeLevel<=ParentNodeLevel) return 0;
		AndrJFPDFEMB.SetNodeHasRelease(DataList.get(i).arrayIndex);
	    	DataList.remove(i);
		}
	     	return 0;
		}
	 }
	/**
	 * Read-only list for the view dialog. It copies the bookmarks, so later changes to bookmarks
	 * do not show here.
	 */
	private class BookmarkViewAdapter extends BaseAdapter  {
		private Context context;
	    protected List<ZalteroBookmark> BookmarkList=new ArrayList<ZalteroBookmark>();
	    private StringBuilder sb = new StringBuilder();
    
		BookmarkViewAdapter(Context c,List<ZalteroBookmark> bookmarks) 
		{
		   context = c;
				BookmarkList.addAll(bookmarks);
		}
    
			public int getCount() 
		{
		   return BookmarkList.size();
		}

	    public Object getItem(int position) 
		{
			   return BookmarkList.get(position);
		}

		public long getItemId(int position) 
		{
			   return position;
		}
    
		public View getView(int position, View convertView, ViewGroup parent)
		{
	      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.bookmark_list_item,null);
		  TextView blank = (TextView)layout.findViewById(R.id.bookmark_blank);
		  blank.setText(sb.toString());
		  TextView text = (TextView)layout.findViewById(R.id.bookmark_name);
		  TextView destPage = (TextView)layout.findViewById(R.id.bookmark_destpage);
		  text.setText(BookmarkList.get(position).getTitle());
	      // Shows the stored 1-based page as is.
	      destPage.setText("Page "+Integer.toString(BookmarkList.get(position).getPage()));
	      ImageView itemiv = (ImageView)layout.findViewById(R.id.bookmark_itemiv);
					return layout;
		}
	 }
	 /**
	  * Delete list sharing the bookmarks list object, so removals change the activity's bookmarks
	  * directly.
	  */
	 private class BookmarkDeleteAdapter extends BaseAdapter{
			private Context context;
		    protected List<ZalteroBookmark> BookmarkList=new ArrayList<ZalteroBookmark>();
		    private StringBuilder sb = new StringBuilder();
    		
		BookmarkDeleteAdapter(Context c,List<ZalteroBookmark> bookmarks) {
			context = c;
			BookmarkList=bookmarks;
		}
		
		public int getCount() {
			return BookmarkList.size();
		}
		
		public Object getItem(int position) {
			return BookmarkList.get(position);
		}
    
    			// 선택된 아이템 삭제 (리스트에서 제거)
    			public void removeItem(int pos){
    				// pos is the button id, which is 1-based, so pos - 1 is the list index. The
    				// page mark is cleared at the 0-based page, and a save and a redraw are
    				// requested.
    				AndrJFPDFEMB.SetMyBookmarkNode(BookmarkList.get(pos -1).getPage()-1,0);
    				BookmarkList.remove(pos -1);
    				needSaveDocument=true;
    				mainView.DrawMode=0;
	            mainView.postInvalidate();
    			}
    		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.bookmark_delete_item,null);
			TextView blank = (TextView)layout.findViewById(R.id.bookmark_blank);	
			blank.setText(sb.toString());
			TextView text = (TextView)layout.findViewById(R.id.bookmark_name);
			TextView destPage = (TextView)layout.findViewById(R.id.bookmark_destpage);
			text.setText(BookmarkList.get(position).getTitle());
			destPage.setText("Page "+Integer.toString(BookmarkList.get(position).getPage()));
    				
				// 삭제하기 위한 버튼 
    				Button delete = (Button)layout.findViewById(R.id.bookmark_delete);
    				// The button id is position + 1. The handler rejects ids outside 1 to
    				// getCount(), passes the id unchanged to removeItem and closes the list
    				// dialog, so each delete needs the dialog reopened.
    				delete.setId(position+1);
    				delete.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View v) {
						if(v.getId() > bookmarkListDeleteApt.getCount()) return;
						if(v.getId() < 1) return;
						
 						int position = v.getId();
    					bookmarkListDeleteApt.removeItem(position);
    					generalDlg.dismiss();
					}
				});
			return layout;
			}				
		}

	 /**
	  * Edit list sharing the bookmarks list object. The title popup uses its own bmDlg, so
	  * building it does not replace generalDlg.
	  */
	 private class BookmarkEditAdapter extends BaseAdapter{
			private Context context;
		    protected List<ZalteroBookmark> BookmarkList=new ArrayList<ZalteroBookmark>();
		    private StringBuilder sb = new StringBuilder();  		    
		BookmarkEditAdapter(Context c,List<ZalteroBookmark> bookmarks) {
			context = c;
			BookmarkList=bookmarks;
		}
		
		public int getCount() {
			return BookmarkList.size();
		}
		
		public Object getItem(int position) {
			return BookmarkList.get(position);
   		}

   		private AlertDialog bmDlg;

   		/**
   		 * Reassigns general_editText to a field prefilled with txt, which the OK listener reads
   		 * back.
   		 */
   		void BMEditDialog(String txt,int titleId,int OkId,DialogInterface.OnClickListener OkListener){
				general_editText =new EditText(thisView);
				general_editText.setPadding(8,0,6,3);
				general_editText.setTextColor(Color.BLACK);
				general_editText.setText(txt);

			BMCommonDlgSet(titleId);
			bmDlg.setView(general_editText);
			bmDlg.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.common_Ok),OkListener);
			bmDlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			bmDlg.show();			
		}

    			void BMCommonDlgSet(int Titleid){
				if(bmDlg !=null&& bmDlg.isShowing())
					bmDlg.dismiss();
				bmDlg =new AlertDialog.Builder(thisView).create();
				bmDlg.setTitle(Titleid);
				bmDlg.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.common_cancle),new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which)
					   {
					 }
				});
		}

    			// 수정할 아이템의 팝업창 생성
    			public void editItem(int pos){
    				// pos is the 0-based row. The title changes on the bookmark object itself, and
    				// setting it into BookmarkList and bookmarks stores that same object at the
    				// same index, since both names refer to one list. The page is unchanged, so
    				// the sort order holds.
    				bmEdit = new ZalteroBookmark();
    				bmEdit = BookmarkList.get(pos);
    				nBmEditPosition = pos;
					     BMEditDialog(bmEdit.getTitle(), R.string.doc_bookmark_edit_dlg_title,R.string.common_Ok,new DialogInterface.OnClickListener(){
					    	 public void onClick(DialogInterface dialog, int which) {
							 String title = thisView.general_editText.getText().toString();
							 bmEdit.setTitle(title); 			
							 BookmarkList.set(nBmEditPosition, bmEdit);
							 bookmarks.set(nBmEditPosition, bmEdit);
							 needSaveDocument=true;
						 }
					});
    			}		
		
		public long getItemId(int position) {
			return position;
		}
	
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.bookmark_edit_item,null);
			TextView blank = (TextView)layout.findViewById(R.id.bookmark_blank);	
			blank.setText(sb.toString());
			TextView text = (TextView)layout.findViewById(R.id.bookmark_name);
			TextView destPage = (TextView)layout.findViewById(R.id.bookmark_destpage);
			text.setText(BookmarkList.get(position).getTitle());
			destPage.setText("Page "+Integer.toString(BookmarkList.get(position).getPage()));
			
				// 수정하기 위한 버튼 
				Button edit = (Button)layout.findViewById(R.id.bookmark_edit);
				// The button id is position + 1. After the range check, the handler passes id - 1
				// to editItem, unlike the delete button. It then closes the list dialog while the
				// edit popup stays open.
				edit.setId(position+1);
				edit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(v.getId() > bookmarkListEditApt.getCount()) return;
						if(v.getId() < 1) return;
						
    					int position = v.getId();
    					bookmarkListEditApt.editItem(position-1);
    					generalDlg.dismiss();
				}
			});
			return layout;
		}				
	}
}
