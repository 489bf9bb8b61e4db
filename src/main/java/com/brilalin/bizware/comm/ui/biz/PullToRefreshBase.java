/*
 * Stacks a hidden text header above a child view built by the subclass, and turns a downward drag
 * that begins while the child is at its top into a refresh request. onInterceptTouchEvent records
 * the start on ACTION_DOWN and takes the gesture once it moves down. onTouchEvent then updates the
 * header and, on a release past PULL_DISTANCE, calls the listener and blocks further pulls until
 * onRefreshComplete hides the header. A value of -1 in mStartY means no pull is being tracked.
 */
package com.brilalin.bizware.comm.ui.biz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view that holds a refreshable view under a header: pulling the content down past the
 * header's height asks the listener to refresh, until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode { PULL_DOWN_TO_REFRESH }

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Downward travel, in raw touch pixels, past which a release triggers a refresh.
	 */
	private static final int PULL_DISTANCE = 80;

	private TextView mHeader;
	private T mRefreshableView;
	private OnRefreshListener mOnRefreshListener;
	private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
	private CharSequence mLastUpdated = "";
	private boolean mRefreshing = false;
	private float mStartY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeader = new TextView(context);
		mHeader.setPadding(0, 10, 0, 10);
		mHeader.setVisibility(View.GONE);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Called from this constructor, so the override runs before the subclass's own field
		// initialisers; it may rely only on its arguments.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the content is scrolled to its top, so a pull may start. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mLastUpdated = label;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mRefreshing || mMode != Mode.PULL_DOWN_TO_REFRESH) return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = isReadyForPull() ? ev.getY() : -1;
			return false;
		case MotionEvent.ACTION_MOVE:
			// Takes over only a downward move: with a start of 100, Y 101 takes the gesture, while
			// Y 99 leaves it to the child so it scrolls.
			return mStartY >= 0 && ev.getY() - mStartY > 0 && isReadyForPull();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mStartY < 0 || mRefreshing) return false;
		float distance = ev.getY() - mStartY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mHeader.setVisibility(View.VISIBLE);
			mHeader.setText((distance > PULL_DISTANCE ? "놓으면 새로고침" : "당겨서 새로고침") + "\n" + mLastUpdated);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			// With start 100, a release at 190 (distance 90) refreshes and keeps mRefreshing true
			// until onRefreshComplete; a release at 170, or one with no listener, only hides the
			// header.
			if (distance > PULL_DISTANCE && mOnRefreshListener != null) {
				mRefreshing = true;
				mHeader.setText("새로고침 중...");
				mOnRefreshListener.onRefresh();
			} else {
				mHeader.setVisibility(View.GONE);
			}
			return true;
		}
		return true;
	}
}
