package com.velvero.careesma.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a horizontal swipe over a view as onSwipeLeft or onSwipeRight, and every touch start
 * as onSwipeTouch. It never consumes the events, so a ScrollView keeps its vertical scrolling.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
	/** Horizontal travel in pixels that makes a swipe. */
	private static final int SWIPE_DISTANCE = 100;
	private float mDownX, mDownY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			// This runs on every touch start, before it is known whether a swipe follows.
			onSwipeTouch();
			break;
		case MotionEvent.ACTION_UP:
			// E.g. 150 pixels right and 80 down is a right swipe; 90 right is too short.
			float dx = event.getX() - mDownX;
			float dy = event.getY() - mDownY;
			// Only a mostly sideways move counts; a vertical one is a scroll.
			if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(dx) > Math.abs(dy)) {
				if (dx > 0) {
					onSwipeRight();
				} else {
					onSwipeLeft();
				}
			}
			break;
		}
		return false;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTouch() {
	}
}
