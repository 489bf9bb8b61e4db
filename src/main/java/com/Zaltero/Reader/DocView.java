/*
 * A custom View that shows pages rendered by the AndrJFPDFEMB engine: the engine renders into the
 * static int array rgbData, and the view blits it onto the canvas, centring it vertically when the
 * engine's main DIB height is shorter than the view. onDraw dispatches on DrawMode. A drag shifts
 * the old bitmap, a pinch scales it, and Draw, Search and PageFit re-render through the engine's
 * render start and size, which the view keeps in range with CheckEMBValueLegal. Page turns use a
 * curl animation: FlipAnimationHandler posts delayed messages that call FlipAnimationStep, which
 * moves a_mMovement, recomputes the fold points and invalidates, and onDraw then paints the old
 * page, the new page clipped to the revealed area, and the folded flap. Neither rgbData nor
 * rgbDataPageCurl is allocated in this class, so both must exist before the first draw.
 */
package com.Zaltero.Reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB;
import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB_POINT;
import com.Zaltero.AndJFPDFEMB.AndrJFPDFEMB_RECT;
import com.brilalin.bizware.R;

import java.util.Timer;
import java.util.TimerTask;

public class DocView extends View {
	protected static final String LKD = "LKD";
	protected static final String TAG = "DocView";
	final static int AllMessage = 0;
	final static int PageMessage = 1;
	Canvas thisCanvas;
	private boolean a_bViewDrawn;

	public boolean a_bFlipRight;

	boolean zoomByButton = false;

	boolean DisplayViewIsMin = true;
	boolean DisplayViewIsMax = false;

	/**
	 * onDraw handles Curl, Drag, Zoom, Draw, Search and PageFit explicitly; every other mode,
	 * including Normal, falls to its default branch and only redraws the current raster.
	 */
	final static int DrawMode_Draw = 0;
	final static int DrawMode_Drag = 1;
	final static int DrawMode_Zoom = 2;
	final static int DrawMode_Normal = 3;
	final static int DrawMode_Fling = 4;
	final static int DrawMode_Search = 5;
	final static int DrawMode_Select = 6;
	final static int DrawMode_Pencil = 7;
	final static int DrawMode_AutoScroll = 8;
	final static int DrawMode_Annots_Move = 9;
	final static int DrawMode_Curl = 10;
	final static int DrawMode_PageFit = 11;

	public int DrawMode = DrawMode_Draw;

	/**
	 * Pixels a drag must pull the page past its edge, at minimum zoom, before DragView switches to
	 * the neighbouring page.
	 */
	final static int pageNavigateLen = 200;
	/**
	 * Bounds for the rendered page width as multiples of dibWidth; ZoomView clamps the engine
	 * render width to between 1x and 4x the view width.
	 */
	final static float minZoomRate = 1.0f;
	final static float maxZoomRate = 4.0f;

	/**
	 * Static, so every DocView shares this raster and its sizes dibWidth, dibHeight and dibStride;
	 * it is filled by GetIntRGBData.
	 */
	static int[] rgbData; // 描画にかかるラスターデータ
	/**
	 * Snapshot of rgbData taken by setViews before the target page is rendered, so that during a
	 * flip the old page can still be painted as the foreground.
	 */
	static int[] rgbDataPageCurl;
	static boolean SaveUseReflow;
	static int SaveStartX;
	static int SaveStartY;
	static int SaveSizeX;
	static int SaveSizeY;
	static int SaveRotate;
	static int SaveCurrentPage;
	static int SaveReflowStartY;
	/**
	 * PageFit rounds dibWidth up to a multiple of 4 and sets dibStride equal to it; dibStride is
	 * the row length every drawBitmap call passes.
	 */
	static int dibWidth, dibHeight, dibStride;
	/**
	 * When set, the next Draw-mode pass follows its full render with PageFit and then clears the
	 * flag.
	 */
	static boolean galleryGbn;

	AndrJFPDFEMB_RECT[] searchRectArray = null;
	AndrJFPDFEMB_RECT[] selectRectArray = null;
	AndrJFPDFEMB_RECT rectAnnotsMove = null;
	AndrJFPDFEMB_POINT pointAnnotsMove = null;

	TextView pageNumberTextView = null;
	PopupWindow pageNumberPopu = null;
	Timer showPageNumberTimer = null;

	int DragLengthX = 0;
	int DragLengthY = 0;
	int DragLastLengthX = 0;
	int DragLastLengthY = 0;
	/**
	 * ZoomRate is the live pinch factor applied to the canvas; currentZoomRate is dibWidth divided
	 * by the engine render width, e.g. 720 / 1440 = 0.5 after a 2x zoom.
	 */
	float ZoomRate = 1;
	float currentZoomRate = 1.0f;
	/**
	 * Engine render start captured when a touch goes down; DragView adds the drag offset to it
	 * instead of accumulating per move.
	 */
	int ActionDownRenderX = -1;
	int ActionDownRenderY = -1;
	int ActionDownSizeX, ActionDownSizeY;
	int autoScrollStartY = 0;
	float ActionDownReflowScale = 1;
	float lastVx = 0, lastVy = 0;
	long lastTime = 0;
	int SignVx = 1, SignVy = 1;
	int lastDistanceX = 0, lastDistanceY = 0;
	boolean nolongX = false, nolongY = false;
	boolean needLoadPage = true;
	int currentPage = 0;
	/**
	 * Page picked by a drag past the edge; -1 means none. DrawWholeView loads it, makes it current
	 * and resets it to -1.
	 */
	int savedCurrentPageWhileDrag = -1;

	Context context = null;

	boolean bLandscpe = false;

	DocView thisView = this;

	boolean bRendering = false;
	
	Bitmap defaultThumb = null;
	
	/**
	 * Builds the page-number popup (a gray TextView in a wrap-content PopupWindow) and the Timer
	 * that dismisses it, loads the navigation icons and the fallback thumbnail, then sets up the
	 * curl state.
	 */
	public DocView(Context _context, AttributeSet _attributeSet) {
		super(_context, _attributeSet);

		context = _context;
		pageNumberTextView = new TextView(context);
		pageNumberTextView.setBackgroundColor(Color.GRAY);
		pageNumberTextView.setTextColor(Color.WHITE);
		pageNumberTextView.setTextSize(20f);

		pageNumberPopu = new PopupWindow(pageNumberTextView, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		showPageNumberTimer = new Timer();

		needLoadPage = true;

		currentPage = 0;

		searchRectArray = null;

		drawablePagePrev = (BitmapDrawable) getResources().getDrawable(R.drawable.p_icon_prev);
		drawablePageNext = (BitmapDrawable) getResources().getDrawable(R.drawable.p_icon_next);

		defaultThumb = BitmapFactory.decodeResource(_context.getResources(), R.drawable.blank_thumb);
		
        
		// init must run before ResetClipEdge, because ResetClipEdge writes into a_mMovement and
		// a_mOldMovement, which init creates; at this point getWidth() is still 0, so
		// onFirstDrawEvent resets the points again once the size is known.
		init(_context);
		ResetClipEdge();
	}

	/**
	 * Fills the canvas white and blits rgbData. When the engine's main DIB is shorter than the
	 * view, it is drawn at top (dibHeight - mainHeight) >> 1; for example, 1200 and 800 give 200.
	 * The bookmark ribbon and the page arrows are then drawn on top.
	 */
	void DrawBitmap(Canvas canvas) {
		Paint paint = new Paint();
		// set background
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawPaint(paint);

		if (AndrJFPDFEMB.GetMainDIBHeight() < dibHeight) {
			Log.v("FPDFEMB", "DrawBitmap: ((dibHeight-AndrJFPDFEMB.GetMainDIBHeight())>>1)="
					+ ((dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1) + ",AndrJFPDFEMB.GetMainDIBHeight()="
					+ AndrJFPDFEMB.GetMainDIBHeight());
			int height_temp = AndrJFPDFEMB.GetMainDIBHeight();
			// The height is clamped to at least 1 so that drawBitmap never receives a zero or
			// negative height.
			if (height_temp <= 0)
				height_temp = 1;
			canvas.drawBitmap(rgbData, 0, dibStride, 0, (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1, dibWidth,
					height_temp, false, null);
		} else {
			canvas.drawBitmap(rgbData, 0, dibStride, 0, 0, dibWidth, dibHeight, false, null);
		}

		if (AndrJFPDFEMB.GetMyBookmarkNode(AndrJFPDFEMB.GetCurrentPageIndex()) == 1) {
			DrawCanvasMyBookmark(canvas);
		}
		DrawCanvasPageNavigate(canvas);
	}

	/**
	 * Each case may change DrawMode, so the mode a frame uses depends on the previous frame; for
	 * example, Draw and PageFit fall back to Normal after one successful pass.
	 */
	protected void onDraw(Canvas canvas) {

		switch (DrawMode) {
		case DrawMode_Curl:
			DrawPageCurl(canvas);
			// While the animation runs, input stays blocked. Once it is unblocked after the final
			// curl frame, the plain page is drawn over it and the view returns to Normal.
			if (!a_bBlockTouchInput) {
				DrawBitmap(canvas);
				DrawMode = DrawMode_Normal;
				bRendering = false;
			}

			break;

		case DrawMode_Drag: {
			DragView(canvas, DragLengthX, DragLengthY);
		}
			break;
		case DrawMode_Zoom: {
			ZoomView(canvas, ZoomRate);
			currentZoomRate = DocView.dibWidth * 1.0f / AndrJFPDFEMB.GetRenderSizeX();
		}
			break;
		case DrawMode_Draw: {
			// currentZoomRate is taken before the render, from the render width set by earlier
			// zoom or fit steps.
			currentZoomRate = DocView.dibWidth * 1.0f / AndrJFPDFEMB.GetRenderSizeX();
			DrawWholeView(canvas, needLoadPage, true);

			if (needLoadPage)
				needLoadPage = false;

			DrawMode = DrawMode_Normal;

			if(galleryGbn) {
				PageFit(canvas);
				galleryGbn = false;
			}

		}
			break;
		// Search mode is kept across frames, since DrawWholeView does not reset it, so the
		// highlights are redrawn on every invalidate; the page itself is rendered only when it
		// needs loading.
		case DrawMode_Search:
			if (needLoadPage) {
				DrawWholeView(canvas, needLoadPage, true);
				needLoadPage = false;
			}
			DrawRect(canvas, searchRectArray, true);
			break;
		case DrawMode_PageFit:
			PageFit(canvas);
			break;
		default:
			DrawBitmap(canvas);
			break;
		}

		super.onDraw(canvas);
		return;
	}

	/**
	 * On the first call, onFirstDrawEvent sets the flip radius from the real width. The order
	 * matters: the whole foreground page first, then the other raster clipped to the A-B-C-D area,
	 * then the white flap on top. The frame after the last animation step clears the input block.
	 */
	void DrawPageCurl(Canvas canvas) {
		if (!a_bViewDrawn) {
			a_bViewDrawn = true;
			onFirstDrawEvent(canvas);
		}
		canvas.drawColor(0xFFFFFFFF);
		Rect tempRect = new Rect();
		tempRect.left = 0;
		tempRect.top = 200;

		if (AndrJFPDFEMB.GetMainDIBHeight() < dibHeight) {
			tempRect.top = (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1;
			tempRect.bottom = getHeight() + ((dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1);
		} else {
			tempRect.top = 0;
			tempRect.bottom = getHeight();
		}
		tempRect.right = getWidth();

		Paint mPaint = new Paint();

		drawForeground(canvas, tempRect, mPaint);
		drawBackground(canvas, tempRect, mPaint);
		drawCurlEdge(canvas);

		if(a_bEnableInputAfterDraw)
		{
			a_bBlockTouchInput = false;
			a_bEnableInputAfterDraw = false;
		}
	}

	/**
	 * Gives instant feedback by drawing the existing raster shifted by the drag. It then computes
	 * the new engine origin, or switches to Draw mode with a neighbouring page when the edge is
	 * pulled more than pageNavigateLen past the bound at minimum zoom.
	 */
	void DragView(Canvas canvas, int DragX, int DragY) {

		// 32位该进，以正确显示
		DragX = ((DragX + 3) / 4) * 4;
		canvas.save();
		canvas.translate(DragX, DragY);
		DrawBitmap(canvas);
		canvas.restore();

		int renderX = ActionDownRenderX + DragX;
		int renderY = ActionDownRenderY + DragY;
		// A positive start means the page's left edge is inside the view; beyond 200 px this asks
		// for the previous page, or for no reload when already on page 0.
		if (renderX > 0) {
			if (DisplayViewIsMin && renderX > pageNavigateLen) {
				needLoadPage = true;
				savedCurrentPageWhileDrag = currentPage - 1;
				if (savedCurrentPageWhileDrag < 0)

				{
					savedCurrentPageWhileDrag = 0;
					needLoadPage = false;
				}
				DrawMode = DrawMode_Draw;
				return;
			}
			renderX = 0;
		}
		// The lowest valid start is dibWidth - renderWidth; at minimum zoom both are 720, so the
		// bound is 0, and a drag to -250 passes -200 and selects the next page.
		if (renderX < dibWidth - AndrJFPDFEMB.GetRenderSizeX()) {
			if (DisplayViewIsMin && renderX < (dibWidth - AndrJFPDFEMB.GetRenderSizeX() - pageNavigateLen)) {
				needLoadPage = true;

				savedCurrentPageWhileDrag = currentPage + 1;
				if (savedCurrentPageWhileDrag >= AndrJFPDFEMB.GetPageCount()) {
					savedCurrentPageWhileDrag = AndrJFPDFEMB.GetPageCount() - 1;
					needLoadPage = false;
				}
				DrawMode = DrawMode_Draw;
				return;
			}
			renderX = dibWidth - AndrJFPDFEMB.GetRenderSizeX();
		}

		// renderY is stored unclamped here; CheckEMBValueLegal clamps it on the next full render.
		AndrJFPDFEMB.SetRenderStartX(renderX);
		AndrJFPDFEMB.SetRenderStartY(renderY);
		DragLastLengthX = DragX;
		DragLastLengthY = DragY;

	}

	/**
	 * During a pinch, only the canvas is scaled around its centre. When zoomByButton is set, the
	 * zoom is committed: the engine render width becomes the old width times the factor, clamped
	 * to 1x..4x of dibWidth, the origin is recentred, and the page is re-rendered.
	 */
	void ZoomView(Canvas canvas, float ZoomRate) {
		canvas.save();
		canvas.scale(ZoomRate, ZoomRate, canvas.getWidth() >> 1, canvas.getHeight() >> 1);

		DrawBitmap(canvas);
		canvas.restore();

		if (zoomByButton) {
			int SizeX = 0;

			// ZoomRate here is the parameter, so the clamped values below change only the local
			// copy that the recentring uses.
			SizeX = (int) (AndrJFPDFEMB.GetRenderSizeX() * ZoomRate);
			Log.v(LKD, "GetRenderSizeX():" + AndrJFPDFEMB.GetRenderSizeX());

			boolean bIfCalcCenter = true;
			// Example with dibWidth 720 and render width 720: factor 0.8 gives 576, so the width
			// is clamped to 720 and the origin reset to 0,0; factor 1.5 gives 1080, which is at
			// least 864 (1.2x), so DisplayViewIsMin becomes false.
			if (SizeX < dibWidth * minZoomRate) {
				SizeX = (int) (dibWidth * minZoomRate);
				ZoomRate = dibWidth * minZoomRate / AndrJFPDFEMB.GetRenderSizeX();
				AndrJFPDFEMB.SetRenderStartX(0);
				AndrJFPDFEMB.SetRenderStartY(0);
				DisplayViewIsMin = true;
			} else {
				if (SizeX < dibWidth * minZoomRate * 1.2) {
					DisplayViewIsMin = true;
				} else {
					DisplayViewIsMin = false;
				}
				bIfCalcCenter = false;
			}
			if (SizeX > dibWidth * maxZoomRate) {
				SizeX = (int) (dibWidth * maxZoomRate);
				ZoomRate = (dibWidth * maxZoomRate / AndrJFPDFEMB.GetRenderSizeX());
			}

			AndrJFPDFEMB.SetRenderSizeX(SizeX);

			if (!bIfCalcCenter) {
				// Keeps the view centre fixed: start 0, factor 1.5 and width 720 give 0 - 180 =
				// -180.
				int x = (int) (AndrJFPDFEMB.GetRenderStartX() * ZoomRate) - (int) ((ZoomRate - minZoomRate) * dibWidth / 2);
				Log.v(LKD, "GetRenderStartX():" + AndrJFPDFEMB.GetRenderStartX());

				AndrJFPDFEMB.SetRenderStartX(x);
			}

			AndrJFPDFEMB.GetRenderSizeY();

			if (!bIfCalcCenter) {
				int y = (int) (AndrJFPDFEMB.GetRenderStartY() * ZoomRate) - (int) ((ZoomRate - minZoomRate) * dibHeight / 2);
				Log.v(LKD, "GetRenderStartY():" + AndrJFPDFEMB.GetRenderStartY());

				if (AndrJFPDFEMB.GetMainDIBHeight() < dibHeight) {
					Log.v(LKD, "GetMainDIBHeight():" + AndrJFPDFEMB.GetMainDIBHeight());
					Log.v(LKD, "dibHeight" + dibHeight);
					// When the page is letterboxed, half of the gap, scaled by the factor, is
					// added so that the centring offset used by DrawBitmap is taken into account.
					y += (int) (((dibHeight - AndrJFPDFEMB.GetMainDIBHeight())) / 2 * ZoomRate);
				}
				AndrJFPDFEMB.SetRenderStartY(y);

			}
			Log.v(LKD, "GetRenderStartY():" + AndrJFPDFEMB.GetRenderStartY());

			Log.v(LKD, "GetRenderSizeY():" + AndrJFPDFEMB.GetRenderSizeY());
			Log.e(LKD, "*********************************");

			AndrJFPDFEMB.StartRenderPage();
			synchronized (this) {
				AndrJFPDFEMB.GetIntRGBData(rgbData);
			}
			DrawBitmap(canvas);

			DragLengthX = 0;
			DragLengthY = 0;
			DragLastLengthX = 0;
			DragLastLengthY = 0;
			DrawMode = DrawMode_Normal;
			zoomByButton = false;
		}

	}

	/**
	 * With bloadpage, it loads the page chosen by a drag if there is one, otherwise currentPage,
	 * and parses it. With bfitview, it clamps the origin before rendering. It then renders, copies
	 * the pixels into rgbData under the view's lock, draws, and clears the drag offsets.
	 */
	void DrawWholeView(Canvas canvas, boolean bloadpage, boolean bfitview) {

		if (bloadpage) {
			if (savedCurrentPageWhileDrag >= 0) {
				AndrJFPDFEMB.LoadPage(savedCurrentPageWhileDrag);
				currentPage = savedCurrentPageWhileDrag;
				savedCurrentPageWhileDrag = -1;
			} else {
				AndrJFPDFEMB.LoadPage(currentPage);
			}
			AndrJFPDFEMB.StartParsePage();
		}

		if (bfitview) {
			CheckEMBValueLegal();
		}
		
		AndrJFPDFEMB.StartRenderPage();
		synchronized (this) {
			AndrJFPDFEMB.GetIntRGBData(rgbData);
		}

		DrawBitmap(canvas);

		DragLengthX = 0;
		DragLengthY = 0;
		DragLastLengthX = 0;
		DragLastLengthY = 0;
		// Search mode is left untouched so that the search highlights keep being drawn on later
		// frames.
		if (DrawMode != DrawMode_Search) {
			DrawMode = DrawMode_Normal;
		}
	}

	/**
	 * Refits the page to the current view width: width 718 becomes 720, the origin resets to 0,0,
	 * and the engine gets the device size, so currentZoomRate comes out as 1. It leaves PageFit
	 * mode only when the view's shape matches bLandscpe; otherwise every onDraw refits again.
	 */
	void PageFit(Canvas canvas) {

		// 改变界面大小时，重绘整个页面
		dibWidth = getWidth(); // 是当前view的实际宽度
		dibWidth = ((dibWidth + 3) / 4) * 4;
		dibHeight = getHeight();
		// 32位该进，以正确显示
		dibStride = dibWidth;

		AndrJFPDFEMB.SetRenderStartX(0);
		AndrJFPDFEMB.SetRenderStartY(0);

		AndrJFPDFEMB.SetRenderSizeX(dibWidth);

		AndrJFPDFEMB.SetDeviceHeight(dibHeight);
		AndrJFPDFEMB.SetDeviceWidth(dibWidth);

		currentZoomRate = dibWidth * 1.0f / AndrJFPDFEMB.GetRenderSizeX();
		AndrJFPDFEMB.StartRenderPage();
		synchronized (this) {
			AndrJFPDFEMB.GetIntRGBData(rgbData);
		}
		
		DrawBitmap(canvas); 
		if(bLandscpe)
		{
			if(dibWidth>dibHeight)
				DrawMode = DrawMode_Normal;
		}
		else{
			if(dibWidth<dibHeight)
				DrawMode = DrawMode_Normal;
		}
	}

	/**
	 * Loads, parses and renders the given page into rgbData without drawing it and without
	 * changing currentPage; setViews calls it after taking the snapshot.
	 */
	void DrawPreCurl(int preCurlPage) {

		AndrJFPDFEMB.LoadPage(preCurlPage);
		AndrJFPDFEMB.StartParsePage();
		AndrJFPDFEMB.StartRenderPage();
		synchronized (this) {
			AndrJFPDFEMB.GetIntRGBData(rgbData);
		}

	}

	/**
	 * Keeps the engine origin within [dib size - render size, 0] on each axis. For example, with
	 * width 720 and render width 1440, x = 50 becomes 0 and x = -900 becomes -720. A page shorter
	 * than the view gets y = 0, because DrawBitmap centres it.
	 */
	void CheckEMBValueLegal() {
		if (AndrJFPDFEMB.GetRenderStartX() >= 0) {
			AndrJFPDFEMB.SetRenderStartX(0);

		} else if (AndrJFPDFEMB.GetRenderStartX() < dibWidth - AndrJFPDFEMB.GetRenderSizeX()) {
			AndrJFPDFEMB.SetRenderStartX(dibWidth - AndrJFPDFEMB.GetRenderSizeX());
		}

		if (AndrJFPDFEMB.GetRenderStartY() >= 0) {
			AndrJFPDFEMB.SetRenderStartY(0);
		} else if (AndrJFPDFEMB.GetRenderStartY() < dibHeight - AndrJFPDFEMB.GetRenderSizeY()) {
			Log.v(LKD, "GetRenderStartY():" + AndrJFPDFEMB.GetRenderStartY());

			Log.v(LKD, "dibHeight" + dibHeight);
			Log.v(LKD, "GetRenderSizeY():" + AndrJFPDFEMB.GetRenderSizeY());

			Log.e(LKD, "================================");

			AndrJFPDFEMB.SetRenderStartY(dibHeight - AndrJFPDFEMB.GetRenderSizeY());

			Log.v(LKD, "GetRenderStartY():" + AndrJFPDFEMB.GetRenderStartY());

		}
		if (AndrJFPDFEMB.GetMainDIBHeight() < dibHeight) {
			Log.v(LKD, "GetMainDIBHeight():" + AndrJFPDFEMB.GetMainDIBHeight());
			Log.v(LKD, "dibHeight" + dibHeight);
			AndrJFPDFEMB.SetRenderStartY(0);
		}

		Log.v(LKD, "GetRenderStartY():" + AndrJFPDFEMB.GetRenderStartY());

		Log.v(LKD, "GetRenderSizeY():" + AndrJFPDFEMB.GetRenderSizeY());

		Log.e(LKD, "================================");
	}

	/**
	 * Draws the page and then a red stroked outline of the rect, shifted by move, with a 4x4
	 * handle at each corner. The conversion to device coordinates works on tempRect, so rect
	 * itself is not handed to the engine. The setAlpha(100) call overrides the 0x80 alpha set just
	 * before it.
	 */
	void DrawSelectRectMove(Canvas canvas, AndrJFPDFEMB_RECT rect, AndrJFPDFEMB_POINT move) {
		DrawBitmap(canvas);

		if (rect == null) {
			return;
		}
		Paint paint = new Paint();
		paint.setARGB(0x80, 255, 0, 0); // 0x80 is half transparent

		paint.setStrokeWidth(2); // set the width of line
		paint.setAlpha(100); // set the density of the color
		paint.setStyle(Paint.Style.STROKE);
		AndrJFPDFEMB_RECT tempRect = new AndrJFPDFEMB_RECT();
		tempRect.DeepCopy(rect);
		AndrJFPDFEMB.PageToDeviceRectSelect(tempRect);
		// A positive distance is the vertical letterbox gap that DrawBitmap applies, so the
		// outline is moved down by the same amount.
		int distance = (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1;
		if (distance > 0) {
			Path linePath = new Path();
			linePath.addRect(tempRect.left + move.x, tempRect.top + move.y + distance, tempRect.right + move.x,
					tempRect.bottom + move.y + distance, Path.Direction.CW);
			linePath.addRect(tempRect.left + move.x - 2, tempRect.top + move.y + distance - 2, tempRect.left + move.x + 2,
					tempRect.top + move.y + distance + 2, Path.Direction.CW);
			linePath.addRect(tempRect.left + move.x - 2, tempRect.bottom + move.y + distance - 2, tempRect.left + move.x
					+ 2, tempRect.bottom + move.y + distance + 2, Path.Direction.CW);
			linePath.addRect(tempRect.right + move.x - 2, tempRect.bottom + move.y + distance - 2, tempRect.right
					+ move.x + 2, tempRect.bottom + move.y + distance + 2, Path.Direction.CW);
			linePath.addRect(tempRect.right + move.x - 2, tempRect.top + move.y + distance - 2, tempRect.right + move.x
					+ 2, tempRect.top + move.y + distance + 2, Path.Direction.CW);
			canvas.drawPath(linePath, paint);
		} 
		else {
			Path linePath = new Path();
			linePath.addRect(tempRect.left + move.x, tempRect.top + move.y, tempRect.right + move.x, tempRect.bottom
					+ move.y, Path.Direction.CW);
			linePath.addRect(tempRect.left + move.x - 2, tempRect.top + move.y - 2, tempRect.left + move.x + 2,
					tempRect.top + move.y + 2, Path.Direction.CW);
			linePath.addRect(tempRect.left + move.x - 2, tempRect.bottom + move.y - 2, tempRect.left + move.x + 2,
					tempRect.bottom + move.y + 2, Path.Direction.CW);
			linePath.addRect(tempRect.right + move.x - 2, tempRect.bottom + move.y - 2, tempRect.right + move.x + 2,
					tempRect.bottom + move.y + 2, Path.Direction.CW);
			linePath.addRect(tempRect.right + move.x - 2, tempRect.top + move.y - 2, tempRect.right + move.x + 2,
					tempRect.top + move.y + 2, Path.Direction.CW);
			canvas.drawPath(linePath, paint);
		}
	}

	/**
	 * rectArray must hold at least one element, since rectArray[0] is read first. If the first
	 * rect's top-left corner is not strictly inside the view, the origin is shifted to put that
	 * corner at the view centre. For example, left 1000 with width 720 gives deltx 640. The page
	 * is then clamped and re-rendered before every rect is filled translucent blue.
	 */
	void DrawRect(Canvas canvas, AndrJFPDFEMB_RECT[] rectArray, boolean repage2device) {
		int rectCount = 0;
		int top, left;
		AndrJFPDFEMB_RECT tempRect = new AndrJFPDFEMB_RECT();
		tempRect.DeepCopy(rectArray[0]);

		if (repage2device) {
			AndrJFPDFEMB.PageToDeviceRect(tempRect);
		}

		top = tempRect.top;
		left = tempRect.left;

		// The strict comparisons mean that a rect touching the top or left edge, with top or left
		// equal to 0, also triggers recentring.
		if (!(top > 0 && top < dibHeight && left > 0 && left < dibWidth)) {
			int deltx = left - (dibWidth >> 1);
			int delty = top - (dibHeight >> 1);
			AndrJFPDFEMB.SetRenderStartX(AndrJFPDFEMB.GetRenderStartX() - deltx);
			AndrJFPDFEMB.SetRenderStartY(AndrJFPDFEMB.GetRenderStartY() - delty);

			CheckEMBValueLegal();

			int re = AndrJFPDFEMB.StartRenderPage();
			Log.v("DEBUG", "DrawWholeView start,AndrJFPDFEMB.StartRenderPage=" + re);
			AndrJFPDFEMB.GetIntRGBData(rgbData);
		}

		// 绘制背景
		DrawBitmap(canvas);

		Paint paint = new Paint();
		paint.setARGB(0x80, 0, 0, 255); // 0x80 is half transparent
		// 绘制矩形框
		rectCount = rectArray.length;
		Log.v("DEBUG", "rectCount=" + rectCount);
		for (int i = 0; i < rectCount; i++) {

			tempRect.DeepCopy(rectArray[i]);
			if (repage2device) {
				AndrJFPDFEMB.PageToDeviceRect(tempRect);
			}
			int distance = (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1;
			if (distance > 0) {
				canvas.drawRect(tempRect.left, tempRect.top + distance, tempRect.right, tempRect.bottom + distance,
						paint);
			} else {
				canvas.drawRect(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom, paint);
			}

			Log.v(LKD, "tempRect,,[" + i + "]=" + tempRect);
		}
	}

	float GetPointDistance(float x1, float y1, float x2, float y2) {
		float dX = x1 - x2;
		float dY = y1 - y2;
		return (float) Math.sqrt(dX * dX + dY * dY);
	}

	/**
	 * Distance between the first two pointers, used for pinch zoom; the event must carry at least
	 * two pointers.
	 */
	float SpacingTouchEvent(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		float len = (float) Math.sqrt(x * x + y * y);

		return len;
	}

	/**
	 * The text is updated even when the popup is already showing, but in that case no new
	 * dismissal is scheduled, so it closes at the time set by the first show. The dismissal task
	 * runs on the Timer's thread after timeinterval milliseconds.
	 */
	private void ShowPopWindowCenter(String str, int timeinterval) {
		pageNumberTextView.setText(str);

		if (pageNumberPopu != null && pageNumberPopu.isShowing()) {
			return;
		}
		pageNumberPopu.showAtLocation(thisView, Gravity.CENTER, 0, 0);

		showPageNumberTimer.schedule(new TimerTask() {
			public void run() {
				if (pageNumberPopu != null && pageNumberPopu.isShowing()) {
					pageNumberPopu.dismiss();
				}
			}
		}, timeinterval);
	}

	/**
	 * Same as ShowPopWindowCenter, but anchored at the bottom and raised 80 px.
	 */
	private void ShowPopWindowOutline(String str, int timeinterval) {
		pageNumberTextView.setText(str);

		if (pageNumberPopu != null && pageNumberPopu.isShowing()) {
			return;
		}
		pageNumberPopu.showAtLocation(thisView, Gravity.BOTTOM, 0, 80);

		showPageNumberTimer.schedule(new TimerTask() {
			public void run() {
				if (pageNumberPopu != null && pageNumberPopu.isShowing()) {
					pageNumberPopu.dismiss();
				}
			}
		}, timeinterval);
	}

	/**
	 * Source pixels for DrawCanvasPartBitmap; this class only reads the array.
	 */
	int[] QuickData;

	/**
	 * Rejects empty or fully off-view requests, then clamps the stride to dibStride, negative
	 * starts to 0 (e.g. -10 becomes 0) and the sizes to the view size before drawing QuickData.
	 */
	void DrawCanvasPartBitmap(Canvas canvas, int stride, int startx, int starty, int width, int height) {
		Log.v("DEBUG", "DrawCanvasPartBitmap::stride=" + stride + ",startx=" + startx + ",starty" + starty + ",width="
				+ width + ",height=" + height);

		if (width <= 0 || height <= 0 || stride <= 0 || startx >= dibWidth || starty >= dibHeight)
			return;

		if (stride > dibStride)
			stride = dibStride;
		if (startx < 0)
			startx = 0;
		if (starty < 0)
			starty = 0;

		if (width > dibWidth)
			width = dibWidth;

		if (height > dibHeight)
			height = dibHeight;

		Log.v("DEBUG", "DrawCanvasPartBitmap To Use::stride=" + stride + ",startx=" + startx + ",starty" + starty
				+ ",width=" + width + ",height=" + height);

		canvas.drawBitmap(QuickData, 0, stride, startx, starty, width, height, false, null);

	}
	/**
	 * Negative sizes are rejected but zero passes through; the sizes are capped at the view size.
	 * Any DragDrawPart_Action value other than 0 or 1 does nothing.
	 */
	void QuickDrawPart(int startx, int starty, int sizex, int sizey, int[] data) {
		if (sizex < 0 || sizey < 0)
			return;

		if (sizex > dibWidth)
			sizex = dibWidth;

		if (sizey > dibHeight)
			sizey = dibHeight;

		Log.v("DEBUG", "QuickDrawPart::startx=" + startx + ",starty=" + starty + ",sizex=" + sizex + ",sizey=" + sizey);

		// 0: render the part, 1: quick draw the part
		if (ApplicationConfig.DragDrawPart_Action == 0)
			AndrJFPDFEMB.RenderPartPage(startx, starty, sizex, sizey, data);
		else if (ApplicationConfig.DragDrawPart_Action == 1)
			AndrJFPDFEMB.QuickDrawPartPage(startx, starty, sizex, sizey, data);
	}
	/**
	 * A red ribbon 60 px wide and 130 px tall, with a notch rising to 100 px in its middle, placed
	 * from dibWidth - 80 to dibWidth - 20 at the top edge.
	 */
	void DrawCanvasMyBookmark(Canvas canvas) {

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		paint.setAlpha(100);
		/* start draw the bookmark */
		Path bookmarkPath = new Path();
		bookmarkPath.moveTo(0, 0);
		bookmarkPath.lineTo(0, 130);
		bookmarkPath.lineTo(30, 100);
		bookmarkPath.lineTo(60, 130);
		bookmarkPath.lineTo(60, 0);
		bookmarkPath.lineTo(0, 0);
		bookmarkPath.close();
		bookmarkPath.offset(dibWidth - 80, 0);
		canvas.drawPath(bookmarkPath, paint);
	}

	BitmapDrawable drawablePagePrev, drawablePageNext;

	/**
	 * Both arrows sit 150 px above the bottom. The previous arrow appears only after page 0, and
	 * the next arrow only if a later page exists: with 5 pages and currentPage 4, 5 > 5 fails, so
	 * no next arrow is drawn.
	 */
	void DrawCanvasPageNavigate(Canvas canvas) {
		Bitmap bitmapPrev = drawablePagePrev.getBitmap();
		Bitmap bitmapNext = drawablePageNext.getBitmap();
		// paint
		Paint paint = new Paint();
		paint.setAlpha(100);
		// set draw place
		int placePrevNext = dibHeight - 150;

		if (currentPage > 0)
			canvas.drawBitmap(bitmapPrev, 50, placePrevNext, paint);
		if (AndrJFPDFEMB.GetPageCount() > currentPage + 1)
			canvas.drawBitmap(bitmapNext, dibWidth - 150, placePrevNext, paint);
	}
	// page curl input state
	private boolean a_bBlockTouchInput = false;
	/**
	 * The animation sets a_bBlockTouchInput; its last step sets a_bEnableInputAfterDraw, so input
	 * is unblocked only after the next curl frame has been drawn.
	 */
	private boolean a_bEnableInputAfterDraw = false;

	/**
	 * Creates the vectors and the handler that ResetClipEdge and the animation use. The flap paint
	 * is white with a shadow offset (-5, 5). The defaults are 100 px per step, 33 ms between steps
	 * (about 30 steps per second), a 50 px initial edge offset and dynamic mode.
	 */
	private final void init(Context context) {
		setPadding(3, 3, 3, 3);
		setFocusable(true);
		setFocusableInTouchMode(true);

		a_mMovement = new Vector2D(0, 0);
		a_mFinger = new Vector2D(0, 0);
		a_mOldMovement = new Vector2D(0, 0);

		a_mAnimationHandler = new FlipAnimationHandler();

		a_mCurlEdgePaint = new Paint();
		a_mCurlEdgePaint.setColor(Color.WHITE);
		a_mCurlEdgePaint.setAntiAlias(true);
		a_mCurlEdgePaint.setStyle(Paint.Style.FILL);
		a_mCurlEdgePaint.setShadowLayer(10, -5, 5, 0x99000000);

		a_mCurlSpeed = 100;
		a_mUpdateRate = 33;
		a_mInitialEdgeOffset = 50;
		a_mCurlMode = CURLMODE_DYNAMIC;
	}

	/**
	 * Puts the corner offset at (offset, offset), A at (offset, 0), B and C at the bottom-right
	 * and top-right corners, and the origin at the top-right corner. The values depend on getWidth
	 * and getHeight, so they are all 0 before layout.
	 */
	public void ResetClipEdge() {
		a_mMovement.x = a_mInitialEdgeOffset;
		a_mMovement.y = a_mInitialEdgeOffset;
		a_mOldMovement.x = 0;
		a_mOldMovement.y = 0;
		a_mA = new Vector2D(a_mInitialEdgeOffset, 0);
		a_mB = new Vector2D(getWidth(), getHeight());
		a_mC = new Vector2D(getWidth(), 0);
		a_mD = new Vector2D(0, 0);
		a_mE = new Vector2D(0, 0);
		a_mF = new Vector2D(0, 0);
		a_mOldF = new Vector2D(0, 0);
		a_mOrigin = new Vector2D(getWidth(), 0);
	}

	/**
	 * While true, FlipAnimationStep keeps advancing, and drawForeground paints the snapshot
	 * rgbDataPageCurl.
	 */
	public boolean a_bFlipping;

	public int a_mInitialEdgeOffset;

	public boolean IsCurlModeDynamic() {
		return a_mCurlMode == CURLMODE_DYNAMIC;
	}

	/**
	 * The speed is the number of pixels added to a_mMovement.x on each animation step; values
	 * below 1 are rejected.
	 */
	public void SetCurlSpeed(int a_mCurlSpeed) {
		if (a_mCurlSpeed < 1)
			throw new IllegalArgumentException("curlSpeed must be greated than 0");
		this.a_mCurlSpeed = a_mCurlSpeed;
	}

	public int GetCurlSpeed() {
		return a_mCurlSpeed;
	}

	/**
	 * Milliseconds between animation steps, passed to FlipAnimationHandler.sleep; values below 1
	 * are rejected.
	 */
	public void SetUpdateRate(int a_mUpdateRate) {
		if (a_mUpdateRate < 1)
			throw new IllegalArgumentException("updateRate must be greated than 0");
		this.a_mUpdateRate = a_mUpdateRate;
	}

	public int GetUpdateRate() {
		return a_mUpdateRate;
	}

	public void SetInitialEdgeOffset(int a_mInitialEdgeOffset) {
		if (a_mInitialEdgeOffset < 0)
			throw new IllegalArgumentException("initialEdgeOffset can not negative");
		this.a_mInitialEdgeOffset = a_mInitialEdgeOffset;
	}

	public int GetInitialEdgeOffset() {
		return a_mInitialEdgeOffset;
	}

	/**
	 * Only CURLMODE_SIMPLE and CURLMODE_DYNAMIC are accepted; any other value throws.
	 */
	public void SetCurlMode(int a_mCurlMode) {
		if (a_mCurlMode != CURLMODE_SIMPLE && a_mCurlMode != CURLMODE_DYNAMIC)
			throw new IllegalArgumentException("Invalid curlMode");
		this.a_mCurlMode = a_mCurlMode;
	}

	public int GetCurlMode() {
		return a_mCurlMode;
	}

	// curl meshs
	private Vector2D a_mA;
	/**
	 * The fold geometry: A is where the fold crosses the bottom edge, and D is where it crosses
	 * the right or top edge. B and C are the bottom-right and top-right corners, so A-B-C-D is the
	 * revealed area and A-D-E-F is the folded flap. OldF holds F from the last step where A was
	 * pinned at 0.
	 */
	private Vector2D a_mB;
	private Vector2D a_mC;
	private Vector2D a_mD;
	private Vector2D a_mE;
	private Vector2D a_mF;
	private Vector2D a_mOldF;
	private Vector2D a_mOrigin;

	/**
	 * Offset of the dragged corner from the bottom-right corner; in dynamic mode F = (width - x,
	 * height - y).
	 */
	public Vector2D a_mMovement;
	private Vector2D a_mFinger;
	private Vector2D a_mOldMovement;
	private Paint a_mCurlEdgePaint;
	/**
	 * Set to the view width in onFirstDrawEvent; CapMovement keeps the movement within this
	 * distance of a_mOrigin.
	 */
	private float a_mFlipRadius;
	private int a_mCurlSpeed;
	private int a_mUpdateRate;
	private FlipAnimationHandler a_mAnimationHandler;

	private int a_mCurlMode;

	public static final int CURLMODE_SIMPLE = 0;
	public static final int CURLMODE_DYNAMIC = 1;

	/**
	 * Uses the spec sizes as given for every mode, so the view takes whatever size the parent
	 * offers; an unspecified spec whose size is 0 gives a 0 size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		return specSize;
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		return specSize;
	}

	/**
	 * When the point lies beyond the radius: with bMaintainMoveDir, it is projected onto the
	 * circle along its direction and a new vector is returned. Otherwise x is clamped into range,
	 * the passed object is changed in place, and y is set to sqrt(r² - dx²); for example, r 720
	 * and dx 432 give y 576.
	 */
	private Vector2D CapMovement(Vector2D point, boolean bMaintainMoveDir) {
		if (point.distance(a_mOrigin) > a_mFlipRadius) {
			if (bMaintainMoveDir) {
				point = a_mOrigin.sum(point.sub(a_mOrigin).normalize().mult(a_mFlipRadius));
			} else {
				if (point.x > a_mOrigin.x + a_mFlipRadius) {
					point.x = a_mOrigin.x + a_mFlipRadius;
				} else if (point.x < a_mOrigin.x - a_mFlipRadius) {
					point.x = a_mOrigin.x - a_mFlipRadius;
				}
				point.y = (float) (Math.sin(Math.acos(Math.abs(point.x - a_mOrigin.x) / a_mFlipRadius)) * a_mFlipRadius);
			}
		}
		return point;
	}

	/**
	 * One animation step. It blocks input, moves the corner by the speed (right or left), caps it,
	 * and recomputes the fold. When A comes within 1 px of either edge, the flip stops and the
	 * geometry resets; otherwise the next step is posted. Every step ends with an invalidate.
	 */
	public void FlipAnimationStep() {
		if (!a_bFlipping)
			return;

		int width = getWidth();
		// block touch input until animation finishes
		a_bBlockTouchInput = true;

		float dx = a_mCurlSpeed;
		if (!a_bFlipRight)
			dx = -dx;
		a_mMovement.x += dx;
		a_mMovement = CapMovement(a_mMovement, false);
		DoPageCurl();

		if ((a_mA.x < 1) || (a_mA.x > (width - 1))) {
			a_bFlipping = false;
			if (a_bFlipRight) {
				nextView();
			}

			ResetClipEdge();
			DoPageCurl();
			a_bEnableInputAfterDraw = true;
		} else {
			a_mAnimationHandler.sleep(a_mUpdateRate);
		}
		invalidate();
		return;
	}

	/**
	 * Each branch picks the routine by curl mode only; the flip state and direction do not change
	 * which routine runs.
	 */
	private void DoPageCurl() {

		if (a_bFlipping) {
			if (IsCurlModeDynamic())
				doDynamicCurl();
			else
				doSimpleCurl();
		} else {
			if (a_bFlipRight) {
				if (IsCurlModeDynamic())
					doDynamicCurl();
				else
					doSimpleCurl();

			} else {
				if (IsCurlModeDynamic())
					doDynamicCurl();
				else
					doSimpleCurl();
			}
		}
	}

	/**
	 * Places A on the bottom edge at width - movement.x. In the right half, D lies on the right
	 * edge: with width 720, height 1200 and movement 200, A.x is 520 and D.y ≈ 738.5; otherwise D
	 * lies on the top edge at 2 * A.x.
	 */
	private void doSimpleCurl() {
		int width = getWidth();
		int height = getHeight();

		a_mA.x = width - a_mMovement.x;
		a_mA.y = height;

		a_mD.x = 0;
		a_mD.y = 0;
		if (a_mA.x > (width / 2)) {
			a_mD.x = width;
			a_mD.y = height - (width - a_mA.x) * height / a_mA.x;
		} else {
			a_mD.x = 2 * a_mA.x;
			a_mD.y = 0;
		}
		// The fold slope is here 461.5 / 200 ≈ 2.31, about 66.6°. Doubling it to about 133.2°
		// reflects the corner across the fold, which gives F ≈ (383, 1054).
		double tan = (height - a_mD.y) / (a_mD.x + a_mMovement.x - width);// 角度
		double angle = Math.atan(tan);
		angle = 2 * angle;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		a_mF.x = (float) (width - a_mMovement.x + a_mMovement.x * cos);// 弯曲后，顶部向下的后面部分宽度

		a_mF.y = (float) (height - a_mMovement.x * sin);

		if (a_mA.x > (width / 2)) {
			a_mE.x = a_mD.x;
			a_mE.y = a_mD.y;
		} else {
			// When D is on the top edge, E is the reflected top-right corner; otherwise the flap
			// is a triangle and E coincides with D.
			a_mE.x = (float) (a_mD.x + cos * (width - a_mD.x));
			a_mE.y = (float) -(sin * (width - a_mD.x));
		}

	}

	/**
	 * F follows the finger. The fold is the perpendicular bisector of the segment from the
	 * bottom-right corner to F, so A = width - half / cos and D = height - half / sin. For
	 * example, with 720x1200 and movement (200, 200), F ≈ (520, 1000), half ≈ 141.4 at 45°, and
	 * A.x ≈ 520, D.y ≈ 1000.
	 */
	private void doDynamicCurl() {
		int width = getWidth();
		int height = getHeight();
		// The 0.1 keeps width - F.x and height - F.y from being exactly 0 when the movement is 0.
		a_mF.x = (float) width - a_mMovement.x + (float) 0.1;// 右侧边框底点
		a_mF.y = (float) height - a_mMovement.y + (float) 0.1;
		// prevent F from leaving the bounds
		if (a_mA.x == 0) {
			a_mF.x = Math.min(a_mF.x, a_mOldF.x);
			a_mF.y = Math.max(a_mF.y, a_mOldF.y);
		}

		double distance;
		{
			float xd1 = width - a_mF.x;
			float yd1 = height - a_mF.y;
			distance = Math.sqrt(xd1 * xd1 + yd1 * yd1);
		}

		float x21 = (float) (distance / 2);

		double tan1 = (height - a_mF.y) / (width - a_mF.x);
		double angle1 = Math.atan(tan1);
		double c21 = Math.cos(angle1);
		double s21 = Math.sin(angle1);

		a_mA.x = (float) (width - (x21 / c21));
		a_mA.y = height;

		a_mD.y = (float) (height - (x21 / s21));
		a_mD.x = width;

		a_mA.x = Math.max(0, a_mA.x);
		if (a_mA.x == 0) {
			a_mOldF.x = a_mF.x;
			a_mOldF.y = a_mF.y;
		}

		a_mE.x = a_mD.x;
		a_mE.y = a_mD.y;
		// A negative D.y means the fold leaves through the top edge, so D is moved onto y = 0, and
		// E is placed on the top edge using the tangent of the doubled angle.
		if (a_mD.y < 0) {
			a_mD.x = (float) (tan1 * a_mD.y) + width;
			a_mE.y = 0;
			a_mE.x = (float) width + (float) (Math.tan(2 * angle1) * a_mD.y);
		}
	}

	private void nextView() {
		int nextView = (currentPage >= AndrJFPDFEMB.GetPageCount() ? 0 : currentPage) + 1;
		AndrJFPDFEMB.GetPageCount();
	}

	public void previousView() {
		int previousView = currentPage - 1;
		if (previousView < 0) {
			previousView = AndrJFPDFEMB.GetPageCount() - 1;
		}
	}


	/**
	 * rgbDataPageCurl must be at least as long as rgbData, or arraycopy throws. After this call,
	 * the old page is in the snapshot and the target page is in rgbData, which drawForeground and
	 * drawBackground then use together.
	 */
	public void setViews(int nPreSetCurlPage) {
		System.arraycopy(rgbData, 0, rgbDataPageCurl, 0, rgbData.length);
		DrawPreCurl(nPreSetCurlPage);

	}

	/**
	 * A landscape view returns the default thumbnail. Otherwise it fills a buffer padded by 48 px
	 * per side and builds a w x h ARGB_8888 bitmap from its first w * h ints. A nonzero engine
	 * result, an Exception or an OutOfMemoryError from createBitmap gives the default; null comes
	 * back only when the outer catch runs.
	 */
	private Bitmap getBitmap(int preSetCurlPage) {
		try {
			int w = this.getWidth();
			int h = this.getHeight();

			if (w > h)
				return defaultThumb;

			Log.e(LKD, "getWidth : " + w);
			Log.e(LKD, "getHeight : " + h);

			int padding = 48;

			int[] rgbData = new int[(w + padding) * (h + padding)];

			int iRet = AndrJFPDFEMB.StartQuickDrawPageCurl(preSetCurlPage, w, rgbData);

		
			if(iRet!=0)
				return defaultThumb;
			else{
				// render the diBitmap
				Bitmap srcBitmap = null;
				try {
					srcBitmap = Bitmap.createBitmap(rgbData, w, h, Bitmap.Config.ARGB_8888);
				} catch (Exception e) {
					srcBitmap = defaultThumb;
				} catch(OutOfMemoryError err) {
					srcBitmap = defaultThumb;
				}
	
				return srcBitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(LKD, e.getMessage());
		}
		return null;
	}

	/**
	 * Same engine call with an unpadded w * h buffer and no landscape check; it returns the array
	 * only when the engine returns 0, and null otherwise.
	 */
	private int[] getRGBData(int preSetCurlPage) {
		try {
			int w = this.getWidth();
			int h = this.getHeight();

			int padding = 0;

			int[] rgbData = new int[(w + padding) * (h + padding)];

			int iRet = AndrJFPDFEMB.StartQuickDrawPageCurl(preSetCurlPage, w, rgbData);

			if(iRet==0)
				return rgbData;
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(LKD, e.getMessage());
		}
		return null;
	}

	/**
	 * Runs once, on the first curl frame, when the real width is known: the flip radius becomes
	 * the width, and the fold points are rebuilt from the actual size.
	 */
	protected void onFirstDrawEvent(Canvas canvas) {
		a_mFlipRadius = getWidth();
		ResetClipEdge();
		DoPageCurl();
	}

	/**
	 * Draws the whole page as the base layer: the snapshot while flipping, the current raster
	 * otherwise, with the same letterbox offset as DrawBitmap.
	 */
	private void drawForeground(Canvas canvas, Rect bounds, Paint paint) {
		if (AndrJFPDFEMB.GetMainDIBHeight() < dibHeight) {
			int height_temp = AndrJFPDFEMB.GetMainDIBHeight();
			if (height_temp <= 0)
				height_temp = 1;
			if (a_bFlipping) {
				canvas.drawBitmap(rgbDataPageCurl, 0, dibStride, 0, (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1,
						dibWidth, height_temp, false, null);
			} else {
				canvas.drawBitmap(rgbData, 0, dibStride, 0, (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1, dibWidth,
						height_temp, false, null);
			}
		} else {
			if (a_bFlipping)
				canvas.drawBitmap(rgbDataPageCurl, 0, dibStride, 0, 0, dibWidth, dibHeight, false, null);
			else
				canvas.drawBitmap(rgbData, 0, dibStride, 0, 0, dibWidth, dibHeight, false, null);
		}
	}

	private Path createBackgroundPath() {
		Path p = new Path();
		p.moveTo(a_mA.x, a_mA.y);
		p.lineTo(a_mB.x, a_mB.y);
		p.lineTo(a_mC.x, a_mC.y);
		p.lineTo(a_mD.x, a_mD.y);
		p.lineTo(a_mA.x, a_mA.y);
		return p;
	}

	/**
	 * The clip restricts this draw to the revealed A-B-C-D quadrilateral; the save and restore
	 * keep the clip from affecting the flap drawn afterwards.
	 */
	private void drawBackground(Canvas canvas, Rect bounds, Paint paint) {
		
		Path mask = createBackgroundPath();

		canvas.save();
		canvas.clipPath(mask);

		if (AndrJFPDFEMB.GetMainDIBHeight() < dibHeight) {
			int height_temp = AndrJFPDFEMB.GetMainDIBHeight();
			if (height_temp <= 0)
				height_temp = 1;
			if (a_bFlipping) {
				canvas.drawBitmap(rgbData, 0, dibStride, 0, (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1,
						dibWidth, height_temp, false, null);
			} else {
				canvas.drawBitmap(rgbData, 0, dibStride, 0, (dibHeight - AndrJFPDFEMB.GetMainDIBHeight()) >> 1, dibWidth,
						height_temp, false, null);
			}
		} else {
			if (a_bFlipping)
				canvas.drawBitmap(rgbData, 0, dibStride, 0, 0, dibWidth, dibHeight, false, null);
			else
				canvas.drawBitmap(rgbDataPageCurl, 0, dibStride, 0, 0, dibWidth, dibHeight, false, null);
		}
		canvas.restore();
	}

	/**
	 * The flap polygon A-D-E-F, painted with the white, shadowed paint from init.
	 */
	private Path createCurlEdgePath() {
		Path p = new Path();
		p.moveTo(a_mA.x, a_mA.y);
		p.lineTo(a_mD.x, a_mD.y);
		p.lineTo(a_mE.x, a_mE.y);
		p.lineTo(a_mF.x, a_mF.y);
		p.lineTo(a_mA.x, a_mA.y);
		return p;
	}

	private void drawCurlEdge(Canvas canvas) {
		Path path = createCurlEdgePath();
		canvas.drawPath(path, a_mCurlEdgePaint);
	}

	/**
	 * Same layering as DrawPageCurl, but the bounds rect starts at the top, without the letterbox
	 * offset.
	 */
	void DrawCanvasPageCurl(Canvas canvas) {

		if (!a_bViewDrawn) {
			a_bViewDrawn = true;
			onFirstDrawEvent(canvas);
		}

		canvas.drawColor(0xFFFFFFFF);
		Rect tempRect = new Rect();
		tempRect.left = 0;
		tempRect.top = 0;
		tempRect.bottom = getHeight();
		tempRect.right = getWidth();

		Paint mPaint = new Paint();

		drawForeground(canvas, tempRect, mPaint);
		drawBackground(canvas, tempRect, mPaint);
		drawCurlEdge(canvas);

		if(a_bEnableInputAfterDraw)
		{	
			a_bBlockTouchInput = false;
			a_bEnableInputAfterDraw = false;
		}

	}
	


	/**
	 * Pushes the corner fully off-screen: twice the width in dynamic mode (e.g. 1440 for 720), the
	 * width in simple mode, with y at the initial edge offset.
	 */
	public void setMovement() {
		// Get the out of the current screen
		int width = getWidth();
		a_mMovement.x = IsCurlModeDynamic() ? (width << 1) : width;
		a_mMovement.y = a_mInitialEdgeOffset;
	}

	/**
	 * Each message runs one FlipAnimationStep on the thread whose Looper the handler was built on;
	 * sleep removes any pending message first, so at most one step is queued.
	 */
	class FlipAnimationHandler extends Handler {
		public void handleMessage(Message msg) {
			FlipAnimationStep();
		}

		public void sleep(long delayMillis) {
			this.removeMessages(AllMessage);
			sendMessageDelayed(obtainMessage(AllMessage), delayMillis);
		}
	}

	/**
	 * A small mutable 2D float vector. normalize divides by the length, so a zero vector yields
	 * NaN components; CapMovement normalizes only when the distance exceeds the radius.
	 */
	private class Vector2D {
		public float x;
		public float y;

		public Vector2D(float _x, float _y) {
			x = _x;
			y = _y;
		}

		public String toString() {
			return "(" + x + "," + y + ")";
		}

		public boolean equals(Object other) {
			if (other instanceof Vector2D) {
				Vector2D o = (Vector2D) other;
				return (o.x == x && o.y == y);
			} else {
				return false;
			}
		}

		public Vector2D sum(Vector2D v2) {
			return new Vector2D(x + v2.x, y + v2.y);
		}

		public Vector2D sub(Vector2D v2) {
			return new Vector2D(x - v2.x, y - v2.y);
		}

		public float distanceSquared(Vector2D v2) {
			float dx = v2.x - x;
			float dy = v2.y - y;
			return dx * dx + dy * dy;
		}

		public float distance(Vector2D v2) {
			return (float) Math.sqrt(distanceSquared(v2));
		}

		public float dotProduct(Vector2D v2) {
			return v2.x * x + v2.y * y;
		}

		public Vector2D normalize() {
			float magnitude = (float) Math.sqrt(dotProduct(this));
			return new Vector2D(x / magnitude, y / magnitude);
		}

		public Vector2D mult(float scalar) {
			return new Vector2D(x * scalar, y * scalar);
		}
	}
}
