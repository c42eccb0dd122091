/*
 * Draws one bitmap through a Matrix that starts as a fit-centre transform and then changes with
 * gestures. Pinches and double taps go through zoomBy, which keeps the scale between fitScale and
 * four times that; scrolls translate the matrix directly. Every change ends in checkBounds, which
 * centres the image or pulls it back so no gap shows where it overflows. fitCenter runs on size
 * changes, and onDraw calls it until it has succeeded once.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 图片查看控件。图片先按比例缩放居中显示；双指缩放，单指拖动，双击在原始大小和放大之间切换。
 */
public class ZoomImageView extends View {

	/** 相对于适应屏幕时的最大放大倍数 */
	private static final float MAX_SCALE = 4f;
	/** 双击放大的倍数 */
	private static final float DOUBLE_TAP_SCALE = 2f;

	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/**
	 * Scratch array for reading the matrix; MSCALE_X serves as the scale because only uniform
	 * scales are applied.
	 */
	private final float[] values = new float[9];

	/** 适应控件大小时的缩放比例 */
	private float fitScale = 1f;
	private boolean isInitialized = false;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomImageView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown lets GestureDetector deliver the scroll and
				// double-tap callbacks that follow.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scaleDetector.isInProgress()) {
					return false;
				}
				matrix.postTranslate(-distanceX, -distanceY);
				checkBounds();
				invalidate();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float current = getCurrentScale();
				// The 1% margin absorbs float error near fitScale: with fitScale 0.5, a scale of
				// 0.503 counts as not zoomed, so a double tap zooms in.
				if (current > fitScale * 1.01f) {
					// 已放大：还原
					fitCenter();
				} else {
					// Doubles the scale around the tap point, for example from 0.5 to 1.0, still
					// capped at four times fitScale.
					zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
				}
				invalidate();
				return true;
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int bw = bitmap != null ? bitmap.getWidth() : 0;
		int bh = bitmap != null ? bitmap.getHeight() : 0;
		setMeasuredDimension(measureSide(widthMeasureSpec, bw), measureSide(heightMeasureSpec, bh));
	}

	/** 有限制时占满可用的大小，没有限制时用图片的大小 */
	private int measureSide(int measureSpec, int size) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
			// Example: with an UNSPECIFIED width, an 800 px wide bitmap gives a width of 800.
			return size;
		}
		return MeasureSpec.getSize(measureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	/** 按比例缩放到控件内并居中 */
	private void fitCenter() {
		matrix.reset();
		// Returns with an identity matrix and isInitialized still false, so onDraw retries once
		// the view has a size.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float bw = bitmap.getWidth();
		float bh = bitmap.getHeight();
		if (bw <= 0 || bh <= 0) {
			return;
		}
		// Takes the smaller ratio so the whole bitmap fits: 1000×500 in a 500×500 view gives 0.5,
		// shown 500×250 and moved down 125 px.
		fitScale = Math.min(getWidth() / bw, getHeight() / bh);
		matrix.postScale(fitScale, fitScale);
		matrix.postTranslate((getWidth() - bw * fitScale) / 2f, (getHeight() - bh * fitScale) / 2f);
		isInitialized = true;
	}

	private float getCurrentScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** 以 (px, py) 为中心缩放，缩放后的比例限制在 fitScale 到 fitScale * MAX_SCALE 之间 */
	private void zoomBy(float factor, float px, float py) {
		if (bitmap == null || !isInitialized) {
			return;
		}
		float current = getCurrentScale();
		// Example: with fitScale 0.5 and current 1.5, a pinch factor of 2 asks for 3.0 but is
		// capped at 2.0, so a realFactor of 2.0/1.5 ≈ 1.33 is applied.
		float target = Math.max(fitScale, Math.min(fitScale * MAX_SCALE, current * factor));
		float realFactor = target / current;
		matrix.postScale(realFactor, realFactor, px, py);
		checkBounds();
		invalidate();
	}

	/** 图片比控件小的方向居中，比控件大的方向不留空白 */
	private void checkBounds() {
		if (bitmap == null) {
			return;
		}
		rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		int width = getWidth();
		int height = getHeight();
		// Per axis, an image no larger than the view is centred; a larger one is only moved to
		// close a gap at the near or far edge.
		if (rect.width() <= width) {
			dx = (width - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < width) {
			dx = width - rect.right;
		}
		if (rect.height() <= height) {
			dy = (height - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < height) {
			dy = height - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (getParent() != null) {
			// 放大后拖动图片时，不让外层拦截
			getParent().requestDisallowInterceptTouchEvent(getCurrentScale() > fitScale * 1.01f);
		}
		// Always consumes the event so both detectors see every event of a gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		if (!isInitialized) {
			fitCenter();
		}
		canvas.drawBitmap(bitmap, matrix, paint);
	}
}
