/*
 * Turns a ListView into a list that refreshes on a pull at the top and loads the next page on its
 * own when scrolled to the bottom. Touch moves on the first row open a zero-height header.
 * Releasing past its full height sets refreshing and calls OnRefreshListener, and the header stays
 * open until onRefreshComplete. A scroll listener calls OnLoadListener once the footer is in view,
 * but only after setResultSize reported a full page. It then stays silent until onLoadComplete
 * clears loading. An automatic load never starts while a refresh is running.
 */
package com.Base.CommUIElement;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.smartcommunityclient.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、滚到底自动加载的 ListView。
 * 第 0 行是刷新头（平时高度为 0），数据从第 1 行开始，最后一行是显示加载状态的底栏。
 * 底栏状态由 setResultSize 决定：0 条“暂无数据”，不足一页“已加载全部”，满一页“更多”并在滚到底时自动 onLoad。
 */
public class AutoListView extends ListView {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadListener {
		public void onLoad();
	}

	//每页条数：结果不少于这个数时认为还有下一页
	private static final int PAGE_SIZE = 10;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;

	//刷新头：container 的高度就是露出的高度，content 固定高度
	private LinearLayout headerContainer;
	private TextView tip;
	private TextView lastUpdate;
	private ProgressBar refreshingBar;
	/**
	 * Full header height, 60dp. A pull must exceed it to start a refresh, and the header sits at
	 * exactly this height while refreshing.
	 */
	private int headerHeight;

	//底栏
	private TextView footerText;
	private ProgressBar loadingBar;

	private boolean refreshing = false;
	private boolean loading = false;
	//上次结果满一页，滚到底时自动加载
	private boolean loadEnable = false;
	/**
	 * -1 means there is no previous finger position; the first MOVE after it measures a delta of
	 * 0.
	 */
	private float lastY = -1;
	//本次触摸拉动过刷新头
	private boolean pulling = false;

	public AutoListView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		int progressSize = (int) (30 * density);
		setOverScrollMode(OVER_SCROLL_NEVER);

		//刷新头
		LinearLayout headerView = new LinearLayout(context);
		headerContainer = new LinearLayout(context);
		// Bottom gravity with a fixed-height child means a partly opened container shows the
		// bottom of the content first.
		headerContainer.setGravity(Gravity.BOTTOM);
		// Starts at height 0, so the header row takes no space until it is pulled.
		headerView.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerContainer.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));

		refreshingBar = new ProgressBar(context);
		refreshingBar.setVisibility(View.GONE);
		headerContent.addView(refreshingBar, new LinearLayout.LayoutParams(progressSize, progressSize));

		LinearLayout headerText = new LinearLayout(context);
		headerText.setOrientation(LinearLayout.VERTICAL);
		headerText.setGravity(Gravity.CENTER);
		headerText.setPadding((int) (10 * density), 0, 0, 0);
		headerContent.addView(headerText);

		tip = new TextView(context);
		tip.setTextColor(Color.GRAY);
		tip.setText(R.string.pull_to_refresh);
		headerText.addView(tip);

		lastUpdate = new TextView(context);
		lastUpdate.setTextColor(Color.GRAY);
		lastUpdate.setTextSize(12);
		lastUpdate.setVisibility(View.GONE);
		headerText.addView(lastUpdate);

		// Header and footer are added as non-selectable rows, so they are not clickable items and
		// data rows start at position 1.
		addHeaderView(headerView, null, false);

		//底栏
		LinearLayout footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setMinimumHeight((int) (50 * density));

		loadingBar = new ProgressBar(context);
		loadingBar.setVisibility(View.GONE);
		footerView.addView(loadingBar, new LinearLayout.LayoutParams(progressSize, progressSize));

		footerText = new TextView(context);
		footerText.setTextColor(Color.GRAY);
		footerView.addView(footerText);

		addFooterView(footerView, null, false);

		//滚到底时自动加载
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// totalItemCount includes the header and footer, so 10 rows give a total of 12.
				// With firstVisibleItem 5 and 7 rows visible, 5 + 7 reaches 12 and a load starts.
				// visibleItemCount > 0 skips callbacks made while nothing is on screen.
				if (loadEnable && !loading && !refreshing && visibleItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					// loading is set before the listener runs, so the many onScroll calls that
					// follow do not call onLoad again. The caller must call onLoadComplete to
					// allow the next load.
					loading = true;
					if (onLoadListener != null)
						onLoadListener.onLoad();
				}
			}
		});
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		onRefreshListener = l;
	}

	public void setOnLoadListener(OnLoadListener l) {
		onLoadListener = l;
	}

	//刷新结束：收起刷新头，更新“上次更新时间”
	public void onRefreshComplete() {
		refreshing = false;
		refreshingBar.setVisibility(View.GONE);
		tip.setText(R.string.pull_to_refresh);
		setHeaderVisibleHeight(0);
		// Locale.ROOT keeps the digits and separators independent of the device locale.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
		lastUpdate.setText(getContext().getString(R.string.lastUpdateTime, time));
		lastUpdate.setVisibility(View.VISIBLE);
	}

	public void onLoadComplete() {
		loading = false;
	}

	//根据本次结果条数设置底栏状态
	public void setResultSize(int resultSize) {
		// With PAGE_SIZE 10, 0 results shows no-data and 7 shows all-loaded. 10 or more shows more
		// and arms auto-load. It must be called after every page so the footer and auto-load
		// follow the data.
		if (resultSize == 0) {
			loadEnable = false;
			footerText.setText(R.string.no_data);
			loadingBar.setVisibility(View.GONE);
		} else if (resultSize < PAGE_SIZE) {
			loadEnable = false;
			footerText.setText(R.string.load_full);
			loadingBar.setVisibility(View.GONE);
		} else {
			loadEnable = true;
			footerText.setText(R.string.more);
			loadingBar.setVisibility(View.VISIBLE);
		}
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
			// The drag is taken only while the first row is showing, and only when the header is
			// already open or the finger moves down. Once the header is open, upward moves shrink
			// it instead of scrolling.
			if (getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
				// 在顶部下拉：露出刷新头
				setHeaderVisibleHeight(visible + (int) (deltaY / 2));
				if (!refreshing)
					tip.setText(getHeaderVisibleHeight() > headerHeight
							? R.string.release_to_refresh : R.string.pull_to_refresh);
				// Keeps the list pinned at the top while the header grows.
				setSelection(0);
				pulling = true;
				// Returning true consumes the MOVE, so the list does not scroll with the same
				// drag.
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			lastY = -1;
			int visible = getHeaderVisibleHeight();
			if (visible > 0) {
				// If the header is open beyond its full height and no refresh is running, a
				// refresh starts. A release below full height only collapses the header.
				if (!refreshing && visible > headerHeight) {
					refreshing = true;
					refreshingBar.setVisibility(View.VISIBLE);
					tip.setText("正在刷新...");
					if (onRefreshListener != null)
						onRefreshListener.onRefresh();
				}
				// While refreshing, the header snaps to exactly its full height, whether it was
				// pulled further or less.
				setHeaderVisibleHeight(refreshing ? headerHeight : 0);
			}
			// 拉动刷新头的这次触摸不算点击
			if (pulling) {
				pulling = false;
				// Rewriting the event means ListView receives a cancel instead of an UP.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		}
		return super.onTouchEvent(ev);
	}

	private int getHeaderVisibleHeight() {
		// Reads the requested layout height, not the measured one, so a value set a moment earlier
		// is seen before the next layout pass.
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}
}
