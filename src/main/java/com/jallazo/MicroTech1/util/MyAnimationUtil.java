/*
 * Slides a view in from an edge or out toward one with a TranslateAnimation whose offsets are
 * fractions of the view's own size. Each public method only picks a direction and passes it to in
 * or out. The two differ in when visibility changes: in shows the view before animating, while out
 * starts the animation and then hides the view at once.
 */
package com.jallazo.MicroTech1.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 界面滑入滑出动画。In 方法立即把控件设为 VISIBLE，Out 方法立即把控件设为 GONE，
 * 调用后马上就能用 getVisibility() 判断状态；动画只是显示效果。
 */
public class MyAnimationUtil {
	/** 未指定时长时使用 */
	private static final int DEFAULT_DURATION = 350;

	/**
	 * 从右侧滑入
	 */
	public static void animationRightIn(View view, int duration) {
		// (1, 0) starts the view one full width of its own to the right, so it enters from the
		// right edge.
		in(view, duration, 1.0f, 0f);
	}

	/**
	 * 向右侧滑出
	 */
	public static void animationRightOut(View view, int duration) {
		out(view, duration, 1.0f, 0f);
	}

	/**
	 * 从左侧滑入
	 */
	public static void animationLeftIn(View view, int duration) {
		in(view, duration, -1.0f, 0f);
	}

	/**
	 * 向左侧滑出
	 */
	public static void animationLeftOut(View view) {
		out(view, DEFAULT_DURATION, -1.0f, 0f);
	}

	/**
	 * 从顶部滑入
	 */
	public static void animationTopIn(View view, int duration) {
		in(view, duration, 0f, -1.0f);
	}

	/**
	 * 向顶部滑出
	 */
	public static void animationTopOut(View view, int duration) {
		out(view, duration, 0f, -1.0f);
	}

	/**
	 * 从底部滑入
	 */
	public static void animationBottomIn(View view, int duration) {
		in(view, duration, 0f, 1.0f);
	}

	/**
	 * 向底部滑出
	 */
	public static void animationBottomOut(View view, int duration) {
		out(view, duration, 0f, 1.0f);
	}

	/**
	 * 从 (x, y)（相对自身尺寸的倍数）移到原位置
	 */
	private static void in(View view, int duration, float x, float y) {
		// Made visible first so the animation has something to draw, since a GONE view would stay
		// hidden.
		view.setVisibility(View.VISIBLE);
		// Moves from (x, y) to (0, 0), all RELATIVE_TO_SELF; for example, x = -1 means one view
		// width to the left.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, x,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(duration);
		view.startAnimation(animation);
	}

	/**
	 * 从原位置移到 (x, y)（相对自身尺寸的倍数）；控件已设为 GONE，动画期间仍会绘制
	 */
	private static void out(View view, int duration, float x, float y) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y);
		animation.setDuration(duration);
		view.startAnimation(animation);
		view.setVisibility(View.GONE);
	}
}
