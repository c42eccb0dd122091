/*
 * Draws a rounded track with a round knob and holds one boolean state. A touch that moves more
 * than the touch slop becomes a slide, which sets the state by its direction on release. Any other
 * touch stays a normal click that View turns into performClick, which toggles the state. Both
 * routes go through changeState, which notifies the listener only on a real change.
 */
package com.jallazo.MicroTech1.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 开关按钮。点一下切换开/关，向右滑为开、向左滑为关，状态改变时调用 OnChangedListener。
 * setCheck 只设置显示的状态，不调用监听。
 */
public class SlipButton extends View {

	public interface OnChangedListener {
		public void onChanged(boolean checkState, View v);
	}

	private static final int DEFAULT_WIDTH_DP = 52;
	private static final int DEFAULT_HEIGHT_DP = 30;

	private boolean isChecked = false;
	private OnChangedListener onChangedListener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float downX;
	private boolean isSlipping = false;
	private int touchSlop;

	public SlipButton(Context context) {
		super(context);
		init(context);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	/** 设置开关状态 */
	public void setCheck(boolean isChecked) {
		this.isChecked = isChecked;
		invalidate();
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.onChangedListener = listener;
	}

	private void changeState(boolean checked) {
		// The same value means no redraw and no callback, so a slide toward the current state does
		// nothing.
		if (checked == isChecked) {
			return;
		}
		isChecked = checked;
		invalidate();
		if (onChangedListener != null) {
			onChangedListener.onChanged(isChecked, this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default of 52×30 dp is rounded to pixels and used unless the parent fixes the size;
		// for example, density 3 gives 156×90 px.
		int width = resolveSize((int) (DEFAULT_WIDTH_DP * density + 0.5f), widthMeasureSpec);
		int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density + 0.5f), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (w <= 0 || h <= 0) {
			return;
		}
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float radius = h / 2;

		// 底色：开为绿色，关为灰色
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(isChecked ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
		rect.set(left, top, left + w, top + h);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// 滑块：开在右边，关在左边
		float margin = h * 0.08f;
		float knobRadius = radius - margin;
		// The knob centre sits one radius in from the chosen end, and its radius is smaller by 8%
		// of the height so a rim of track shows. With h = 90 the radius is 45, the margin 7.2 and
		// the knob radius 37.8.
		float cx = isChecked ? left + w - radius : left + radius;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, top + radius, knobRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			isSlipping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal distance counts, and once past the slop the gesture stays a slide
			// until the next press.
			if (Math.abs(event.getX() - downX) > touchSlop) {
				isSlipping = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isSlipping) {
				isSlipping = false;
				// 滑动：按方向设置状态，不再当作点击
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				changeState(event.getX() > downX);
				return true;
			}
			break;
		default:
			break;
		}
		// 点击由 performClick 切换
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		// The state changes and the listener fires before super calls any OnClickListener.
		changeState(!isChecked);
		return super.performClick();
	}
}
