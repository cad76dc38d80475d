/*
 * Receives the tapped row's view and its adapter position.
 */
package com.ralsaro.simple.cantonese.ui.touch;

import android.view.View;

public interface ItemClickCallback {
	void onItemClick(View view, int index);
}
