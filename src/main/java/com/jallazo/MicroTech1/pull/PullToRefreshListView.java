package com.jallazo.MicroTech1.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载更多的 ListView。
 * 布局里写在本控件上的 ListView 属性(divider、listSelector、cacheColorHint 等)交给里面的 ListView。
 * 不向 ListView 添加头部和尾部行。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// id 和可见性属于外层控件，不给里面的 ListView
		listView.setId(View.NO_ID);
		listView.setVisibility(View.VISIBLE);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		if (listView.getFirstVisiblePosition() == 0) {
			View first = listView.getChildAt(0);
			if (first != null) {
				return first.getTop() >= listView.getPaddingTop();
			}
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastIndex = adapter.getCount() - 1;
		if (listView.getLastVisiblePosition() >= lastIndex) {
			View last = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
			if (last != null) {
				return last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
			}
		}
		return false;
	}
}
