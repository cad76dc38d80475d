/*
 * Turns taps on RecyclerView rows into ItemClickCallback calls by feeding every intercepted touch
 * event to a GestureDetector. The detector's tap listener decides which events count as a tap.
 */
package com.ralsaro.simple.cantonese.ui.touch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
	private final String tag = "ItemClickListener";
	GestureDetector gestureDetector;
	private ItemClickCallback callback;

	public RecyclerItemClickListener(Context context, ItemClickCallback callback) {
		this.callback = callback;
		gestureDetector = new GestureDetector(context, new TapGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());

		// The detector returns true only for events its listener marks handled, here the up event
		// of a single tap.
		if (child != null && callback != null && gestureDetector.onTouchEvent(e)) {
			// Can be RecyclerView.NO_POSITION when the child has no adapter position, for example
			// while it is being removed.
			int position = rv.getChildAdapterPosition(child);
			callback.onItemClick(child, position);
		}

		// Never intercepts, so scrolling and the rows' own touch handling carry on as usual.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}
}
