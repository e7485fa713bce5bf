/*
 * Turns a ListView into a list that refreshes on a pull at the top and loads more on a pull at the
 * end, both reported to one IXListViewListener. A downward drag on the first row opens a
 * zero-height header. An upward drag at the end raises the footer through its bottom padding.
 * Releasing past either threshold sets refreshing or loading and calls onRefresh or onLoadMore,
 * which the caller ends with stopRefresh and stopLoadMore. Loading more stays off until
 * setPullLoadEnable(true), which also shows the footer content.
 */
package com.Base.CommUIElement;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.smartcommunityclient.R;

/**
 * 支持下拉刷新、上拉加载更多的 ListView。
 * 第 0 行是刷新头（平时高度为 0），数据从第 1 行开始，最后一行是“查看更多”的底栏。
 * 头部拉过自身高度后松手触发 onRefresh；在列表末尾上拉后松手，或点底栏，触发 onLoadMore。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		public void onRefresh();
		public void onLoadMore();
	}

	private IXListViewListener mListener;

	//刷新头：外层随内容高度，container 的高度就是露出的高度，content 固定高度
	private LinearLayout headerContainer;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;
	/**
	 * Full header height, 60dp. A pull must exceed it to start a refresh, and the header stays at
	 * this height while refreshing.
	 */
	private int headerHeight;

	//底栏
	private LinearLayout footerView;
	private LinearLayout footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	/**
	 * How far the footer must be pulled up to start loading, 50dp.
	 */
	private int pullLoadDelta;
	private boolean footerAdded = false;

	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/**
	 * -1 means there is no previous finger position; the first MOVE after it gives a delta of 0.
	 */
	private float lastY = -1;
	//本次触摸拉动过刷新头
	private boolean pulling = false;

	public XListView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		pullLoadDelta = (int) (50 * density);
		setOverScrollMode(OVER_SCROLL_NEVER);

		//刷新头
		LinearLayout headerView = new LinearLayout(context);
		headerContainer = new LinearLayout(context);
		headerContainer.setGravity(Gravity.BOTTOM);
		// Height 0 hides the header until it is pulled. Bottom gravity reveals the bottom of the
		// content first.
		headerView.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerContainer.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));

		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(View.GONE);
		int progressSize = (int) (30 * density);
		headerContent.addView(headerProgress, new LinearLayout.LayoutParams(progressSize, progressSize));

		LinearLayout headerText = new LinearLayout(context);
		headerText.setOrientation(LinearLayout.VERTICAL);
		headerText.setGravity(Gravity.CENTER);
		headerText.setPadding((int) (10 * density), 0, 0, 0);
		headerContent.addView(headerText);

		headerHint = new TextView(context);
		headerHint.setTextColor(Color.GRAY);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		headerText.addView(headerHint);

		headerTime = new TextView(context);
		headerTime.setTextColor(Color.GRAY);
		headerTime.setTextSize(12);
		headerTime.setVisibility(View.GONE);
		headerText.addView(headerTime);

		addHeaderView(headerView, null, false);

		//底栏，setAdapter 时加入
		footerView = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));

		footerProgress = new ProgressBar(context);
		footerProgress.setVisibility(View.GONE);
		footerContent.addView(footerProgress, new LinearLayout.LayoutParams(progressSize, progressSize));

		footerHint = new TextView(context);
		footerHint.setTextColor(Color.GRAY);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		footerContent.addView(footerHint);
		// Hidden until setPullLoadEnable(true), so the footer row shows no content before then.
		footerContent.setVisibility(View.GONE);

		footerView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A tap loads only when loading is enabled, and startLoadMore ignores it while a
				// load is already running.
				if (pullLoadEnable)
					startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底栏只加一次，保持在最后一行
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	//没有在刷新时什么也不做
	public void stopRefresh() {
		if (!refreshing)
			return;
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderVisibleHeight(0);
	}

	//没有在加载时什么也不做
	public void stopLoadMore() {
		if (!loading)
			return;
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		// The time is appended straight after the prefix string, with no separator added here.
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
		headerTime.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			if (lastY == -1)
				lastY = ev.getRawY();
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = getHeaderVisibleHeight();
			// Once the header is open, upward moves shrink it instead of scrolling. The MOVE is
			// consumed, so the list does not scroll with it.
			if (getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
				// 在顶部下拉：露出刷新头
				setHeaderVisibleHeight(visible + (int) (deltaY / 2));
				if (!refreshing)
					headerHint.setText(getHeaderVisibleHeight() > headerHeight
							? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				setSelection(0);
				pulling = true;
				return true;
			}
			// The footer's bottom padding doubles as how far it has been pulled up.
			int pull = footerView.getPaddingBottom();
			// getCount includes the header and footer, so the last position being visible means
			// the footer is in view. A negative deltaY is an upward move.
			if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1 && (pull > 0 || deltaY < 0)) {
				// 在末尾上拉：拉高底栏
				pull = Math.max(0, pull - (int) (deltaY / 2));
				footerView.setPadding(0, 0, 0, pull);
				footerHint.setText(pull > pullLoadDelta
						? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			lastY = -1;
			int visible = getHeaderVisibleHeight();
			if (visible > 0) {
				if (!refreshing && visible > headerHeight) {
					refreshing = true;
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.xlistview_header_hint_loading);
					if (mListener != null)
						mListener.onRefresh();
				}
				// While refreshing, the header snaps to exactly its full height; otherwise it
				// closes.
				setHeaderVisibleHeight(refreshing ? headerHeight : 0);
			}
			int pull = footerView.getPaddingBottom();
			if (pull > 0) {
				// The footer always springs back on release, and the pulled amount decides what
				// happens next. Released at 60dp, which is over 50dp, it calls startLoadMore. At
				// 30dp only the hint resets, unless a load is running.
				footerView.setPadding(0, 0, 0, 0);
				if (pull > pullLoadDelta)
					startLoadMore();
				else if (!loading)
					footerHint.setText(R.string.xlistview_footer_hint_normal);
			}
			// 拉动刷新头的这次触摸不算点击
			if (pulling) {
				pulling = false;
				// ListView then receives a cancel instead of an UP.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Stops a tap and a pull from both calling onLoadMore before stopLoadMore runs.
		if (loading)
			return;
		loading = true;
		// The hint text hides while the spinner shows; stopLoadMore swaps them back.
		footerHint.setVisibility(View.GONE);
		footerProgress.setVisibility(View.VISIBLE);
		if (mListener != null)
			mListener.onLoadMore();
	}

	private int getHeaderVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}
}
