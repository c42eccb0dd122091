/*
 * Clips the ImageView's normal drawing to a rounded rectangle the size of the view, rebuilt on
 * every onDraw so it follows size changes.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，按控件的大小把图片裁成圆角。
 */
public class RoundedCornerBitmap extends ImageView {

	/** 圆角半径(dp) */
	private static final float RADIUS_DP = 6f;

	private final Path path = new Path();
	private final RectF rect = new RectF();
	private float radius;

	public RoundedCornerBitmap(Context context) {
		super(context);
		init(context);
	}

	public RoundedCornerBitmap(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoundedCornerBitmap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Converts 6 dp to pixels; at density 2 the radius is 12 px.
		radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		rect.set(0, 0, getWidth(), getHeight());
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// save and restoreToCount keep the clip limited to this drawing, so it does not outlast
		// the call.
		int save = canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
