/*
 * Stand-in for the CircleFlowIndicator of the android-viewflow library, which no registry serves.
 * It draws one circle per view of its ViewFlow, filled for the one scrolled into sight.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow flow;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x7A, 0x1F, 0x1F));
	}

	void setViewFlow(ViewFlow viewFlow) {
		flow = viewFlow;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (flow == null || flow.getViewsCount() == 0) {
			return;
		}
		float radius = getHeight() / 3f;
		int current = flow.getWidth() == 0 ? 0 : Math.round(flow.getScrollX() / (float) flow.getWidth());
		float left = (getWidth() - (flow.getViewsCount() * 3 - 1) * radius) / 2 + radius;
		for (int i = 0; i < flow.getViewsCount(); i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + i * 3 * radius, getHeight() / 2f, radius, paint);
		}
	}
}
