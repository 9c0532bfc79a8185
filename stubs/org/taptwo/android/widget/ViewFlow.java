/*
 * Stand-in for the ViewFlow widget of the android-viewflow library, which no registry serves.
 * It shows an adapter's views side by side in a horizontal scroller.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ViewFlow extends HorizontalScrollView {
	private final LinearLayout row;
	private int count;
	private CircleFlowIndicator indicator;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	/** Replaces the shown views with one view per adapter item, each a screen wide. */
	public void setAdapter(Adapter adapter) {
		row.removeAllViews();
		count = adapter.getCount();
		int width = getResources().getDisplayMetrics().widthPixels;
		for (int i = 0; i < count; i++) {
			row.addView(adapter.getView(i, null, row),
					new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (indicator != null) {
			indicator.invalidate();
		}
	}

	int getViewsCount() {
		return count;
	}
}
