/*
 * Lays every child out full size at the origin and drives one value, slideOffset from 0 to 1, that
 * moves and shrinks the content children and fades in the menu child. onInterceptTouchEvent takes
 * over taps on shifted content and horizontal swipes that nothing below can scroll. onTouchEvent
 * then maps finger travel onto slideOffset and, on release, settles to open or closed through
 * animateTo. isOpen holds the target state, while slideOffset holds the position currently drawn.
 */
package com.jallazo.MicroTech1.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑布局。第一个子控件是菜单，放在下层；其余子控件是内容，盖在菜单上。
 * 打开时内容向右移并缩小，露出左边的菜单；关闭时内容铺满。
 * 内容上向右滑可打开，打开时点内容或向左滑关闭。setInvalid(true) 时不能滑动打开或关闭。
 */
public class ResideLayout extends ViewGroup {

	/** 打开时内容左边移到宽度的这个比例处 */
	private static final float SLIDE_RANGE = 0.6f;
	/** 打开时内容缩到的比例 */
	private static final float MIN_SCALE = 0.8f;
	private static final int ANIM_DURATION = 250;

	/** 0 为关闭，1 为打开 */
	private float slideOffset = 0f;
	/**
	 * Flips as soon as openPane or closePane is called, before the animation brings slideOffset
	 * there.
	 */
	private boolean isOpen = false;
	/** 为 true 时不能滑动 */
	private boolean isInvalid = false;

	private int touchSlop;
	private int minFlingVelocity;
	private float downX, downY, lastX;
	private float dragStartOffset;
	private boolean isDragging = false;
	private boolean isTapOnContent = false;
	private VelocityTracker velocityTracker;
	private ValueAnimator animator;

	public ResideLayout(Context context) {
		super(context);
		init(context);
	}

	public ResideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ResideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	/** 打开菜单 */
	public void openPane() {
		isOpen = true;
		animateTo(1f);
	}

	/** 关闭菜单 */
	public void closePane() {
		isOpen = false;
		animateTo(0f);
	}

	public boolean isOpen() {
		return isOpen;
	}

	/** true：不能滑动(显示详情等子页面时)；false：可以滑动 */
	public void setInvalid(boolean isInvalid) {
		this.isInvalid = isInvalid;
	}

	private View getMenu() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private int getSlideRange() {
		return (int) (getWidth() * SLIDE_RANGE);
	}

	/**
	 * Takes the parent's sizes whatever the mode and forces every visible child to exactly that
	 * size, so menu and content always cover the whole layout.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(childWidthSpec, childHeightSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
			}
		}
		applyOffset();
	}

	/** 按 slideOffset 摆放菜单和内容 */
	private void applyOffset() {
		int range = getSlideRange();
		// Scale falls linearly from 1 when closed to 0.8 when open, so it is 0.9 at offset 0.5.
		float scale = 1f - (1f - MIN_SCALE) * slideOffset;
		for (int i = 1; i < getChildCount(); i++) {
			View content = getChildAt(i);
			// The pivot is the left edge at mid-height, so shrinking keeps the content's left edge
			// on its translated x and centres the content vertically.
			content.setPivotX(0);
			content.setPivotY(getHeight() / 2f);
			content.setTranslationX(range * slideOffset);
			content.setScaleX(scale);
			content.setScaleY(scale);
		}
		View menu = getMenu();
		if (menu != null) {
			// 关闭时隐藏菜单，免得点到内容下面的菜单
			int visibility = slideOffset > 0f ? VISIBLE : INVISIBLE;
			if (menu.getVisibility() != GONE && menu.getVisibility() != visibility) {
				menu.setVisibility(visibility);
			}
			menu.setAlpha(slideOffset);
			// The menu starts 30% of the range to the left and slides to 0 as it opens; with a 600
			// px range it starts at -180 px.
			menu.setTranslationX(-range * 0.3f * (1f - slideOffset));
		}
	}

	private void setSlideOffset(float offset) {
		slideOffset = Math.max(0f, Math.min(1f, offset));
		applyOffset();
	}

	private void cancelAnimator() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	private void animateTo(final float target) {
		cancelAnimator();
		if (slideOffset == target) {
			applyOffset();
			return;
		}
		animator = ValueAnimator.ofFloat(slideOffset, target);
		animator.setDuration(ANIM_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setSlideOffset((Float) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			// Records cancellation because ValueAnimator also calls onAnimationEnd after cancel.
			// Without the flag, an animation replaced by a drag or by another animateTo would jump
			// to its own stale target.
			private boolean canceled = false;

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!canceled) {
					setSlideOffset(target);
				}
			}
		});
		animator.start();
	}

	/** 触点是否落在内容上 */
	private boolean isOnContent(float x) {
		// The content's left edge sits at range × slideOffset, so any x right of that counts as
		// content; only x is checked.
		return x >= getSlideRange() * slideOffset;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			downY = ev.getY();
			isDragging = false;
			isTapOnContent = false;
			// While open, a press on the content is always taken here, even when isInvalid is set,
			// so content children never get it and a release without a drag closes the pane.
			if (isOpen && isOnContent(downX)) {
				// 打开时内容不响应，点击或滑动都交给本控件
				isTapOnContent = true;
				beginTouch(ev);
				return true;
			}
			return false;
		}
		if (isInvalid) {
			return false;
		}
		if (action == MotionEvent.ACTION_MOVE && !isDragging) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				boolean towardsOpen = dx > 0;
				// A drag is claimed only toward the other state: rightward when closed, leftward
				// when open. When closed, it also yields to any non-menu child under the finger
				// that can scroll horizontally in that direction.
				if (towardsOpen != isOpen
						&& (isOpen || !canScroll(this, false, (int) dx, (int) ev.getX(), (int) ev.getY()))) {
					beginTouch(ev);
					startDrag(ev.getX());
				}
			}
		}
		// Once this returns true, the touched child receives ACTION_CANCEL and later events go to
		// onTouchEvent.
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (velocityTracker != null) {
			velocityTracker.addMovement(ev);
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 没有子控件接收的按下(内容没处理)：可能是要滑动
			downX = lastX = ev.getX();
			downY = ev.getY();
			isDragging = false;
			beginTouch(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Unlike the intercept path, there is no direction check here, so a swipe either way
			// starts a drag; setSlideOffset clamps the result to 0–1.
			if (!isDragging && !isInvalid) {
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					startDrag(ev.getX());
				}
			}
			if (isDragging) {
				int range = getSlideRange();
				if (range > 0) {
					// startDrag reset downX to the finger position, so travel counts from there.
					// Example: with a 1000 px width the range is 600; a drag starting at offset 0
					// with the finger 300 px right gives 0 + 300/600 = 0.5.
					setSlideOffset(dragStartOffset + (ev.getX() - downX) / range);
				}
				lastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				float velocity = 0;
				if (velocityTracker != null) {
					velocityTracker.computeCurrentVelocity(1000);
					velocity = velocityTracker.getXVelocity();
				}
				// A fling faster than the system minimum decides by its direction. A slower
				// release settles to the nearer end, and exactly 0.5 closes.
				if (velocity > minFlingVelocity) {
					openPane();
				} else if (velocity < -minFlingVelocity) {
					closePane();
				} else if (slideOffset > 0.5f) {
					openPane();
				} else {
					closePane();
				}
			} else if (isTapOnContent && isOpen) {
				closePane();
			}
			endTouch();
			return true;
		// A cancelled drag returns to the state it started from, because isOpen does not change
		// during a drag.
		case MotionEvent.ACTION_CANCEL:
			if (isDragging) {
				if (isOpen) {
					openPane();
				} else {
					closePane();
				}
			}
			endTouch();
			return true;
		default:
			return true;
		}
	}

	private void beginTouch(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		} else {
			velocityTracker.clear();
		}
		velocityTracker.addMovement(ev);
	}

	private void startDrag(float x) {
		cancelAnimator();
		isDragging = true;
		downX = x;
		lastX = x;
		dragStartOffset = slideOffset;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private void endTouch() {
		isDragging = false;
		isTapOnContent = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/** 触点下的内容能否横向滚动(能滚动时不拦截，交给内容) */
	private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Walks children top-most first and converts (x, y) into each child's coordinates,
		// including its scroll. Returns true if any view under the point can scroll horizontally
		// in the drag's direction.
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			int scrollX = v.getScrollX();
			int scrollY = v.getScrollY();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (child.getVisibility() != VISIBLE) {
					continue;
				}
				if (v == this && i == 0) {
					// 菜单不算
					continue;
				}
				if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
						&& y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
						&& canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
					return true;
				}
			}
		}
		// checkV is false only for this layout, so its own scrollability is never asked. A
		// rightward drag (dx > 0) asks whether the view can scroll toward its left.
		return checkV && v.canScrollHorizontally(-dx);
	}
}
