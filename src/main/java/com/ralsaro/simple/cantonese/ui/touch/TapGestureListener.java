/*
 * Gesture listener that marks only single-tap-up events as handled, which is how
 * RecyclerItemClickListener detects taps.
 */
package com.ralsaro.simple.cantonese.ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final RecyclerItemClickListener owner;

	TapGestureListener(RecyclerItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Returning true makes the detector's onTouchEvent report this up event.
		return true;
	}
}
