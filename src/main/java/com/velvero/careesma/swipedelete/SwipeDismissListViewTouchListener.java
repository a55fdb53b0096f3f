package com.velvero.careesma.swipedelete;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets a row of a ListView be swiped sideways: the row follows the finger, and when it is let go
 * more than half the list's width away the callback is told its position; otherwise it slides
 * back. Set as the list's touch listener, with makeScrollListener as its scroll listener.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	public interface OnDismissCallback {
		/** Positions of the dismissed rows, largest first. */
		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView mListView;
	private final OnDismissCallback mCallback;
	private final int mSlop;
	private boolean mPaused;
	private boolean mSwiping;
	private float mDownX, mDownY;
	private View mDownView;
	private int mDownPosition = ListView.INVALID_POSITION;

	public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
		mListView = listView;
		mCallback = callback;
		// Movement within the system touch slop counts as a tap, not a swipe.
		mSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
	}

	/** No swipe starts while the list is being scrolled. */
	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a finger-driven scroll pauses swipes; a fling or an idle list lets them
				// start again.
				mPaused = scrollState == SCROLL_STATE_TOUCH_SCROLL;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!mPaused) {
				mDownX = event.getX();
				mDownY = event.getY();
				mDownPosition = mListView.pointToPosition((int) mDownX, (int) mDownY);
				if (mDownPosition != ListView.INVALID_POSITION) {
					// getChildAt counts only visible rows, so the adapter position is offset by
					// the first visible one, e.g. position 12 with 10 first visible is child 2.
					mDownView = mListView.getChildAt(mDownPosition - mListView.getFirstVisiblePosition());
				}
			}
			// False leaves the press and scrolling to the list until a swipe is recognised.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mDownView == null) {
				return false;
			}
			float dx = event.getX() - mDownX;
			// A swipe needs more sideways travel than the slop and a vertical drift under half of
			// it, e.g. dx 40 allows a dy under 20.
			if (!mSwiping && Math.abs(dx) > mSlop && Math.abs(event.getY() - mDownY) < Math.abs(dx) / 2) {
				mSwiping = true;
				// The list stops treating the touch as a press or a scroll.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				mListView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (mSwiping) {
				mDownView.setTranslationX(dx);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean swiped = mSwiping;
			boolean dismiss = swiped && event.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(event.getX() - mDownX) > mListView.getWidth() / 2;
			if (mDownView != null) {
				// The row is put back even when dismissed; removing it is the callback's job.
				mDownView.setTranslationX(0);
			}
			int position = mDownPosition;
			mDownView = null;
			mDownPosition = ListView.INVALID_POSITION;
			mSwiping = false;
			if (dismiss) {
				mCallback.onDismiss(mListView, new int[] { position });
			}
			// The gesture is consumed only if it became a swipe.
			return swiped;
		}
		return false;
	}
}
