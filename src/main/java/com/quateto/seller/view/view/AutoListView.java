package com.quateto.seller.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quateto.seller.R;
import com.quateto.seller.util.CommonParam;

/**
 * 分页加载的列表：底部一个固定的页脚（加载中 / 加载更多 / 已全部加载 / 暂无数据）。
 *
 * The list has exactly one footer row and no header, so data rows keep their adapter positions and
 * the footer is always the last position. The screen loads the first page itself; after each
 * reply it calls onLoadComplete() and setResultSize(rows in this reply, rows now held). When a
 * full page (CommonParam.pagesize rows) came back, the footer offers more rows, and once the user
 * has scrolled to the footer the list calls OnLoadListener.onLoad() for the next page.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    private View footer;
    private View loading;
    private View more;
    private View loadFull;
    private View noData;

    private OnLoadListener onLoadListener;
    /**
     * True while a page requested through onLoad has not been answered yet.
     */
    private boolean isLoading;
    /**
     * True when the last reply held a full page, so more rows may exist.
     */
    private boolean loadEnable;

    public AutoListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        footer = LayoutInflater.from(context).inflate(R.layout.page_footer, null);
        loading = footer.findViewById(R.id.loading);
        more = footer.findViewById(R.id.more);
        loadFull = footer.findViewById(R.id.loadFull);
        noData = footer.findViewById(R.id.noData);
        // The footer is added once, before the screen sets its adapter, and is never removed:
        // the screens skip the last position as the footer.
        this.addFooterView(footer);
        this.setOnScrollListener(this);
        // The screen is fetching its first page when the list appears.
        showFooter(loading);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * 加载完成：结束“加载中”状态，页脚随后由 setResultSize 决定。
     */
    public void onLoadComplete() {
        isLoading = false;
        loading.setVisibility(View.GONE);
    }

    /**
     * No pull-to-refresh is offered (no screen registers one), so there is no refresh state to
     * end.
     */
    public void onRefreshComplete() {
    }

    /**
     * 根据本次返回的条数设置页脚
     *
     * @param resultSize 本次返回的条数
     * @param totalSize  列表现有的总条数
     */
    public void setResultSize(int resultSize, int totalSize) {
        if (totalSize == 0) {
            // 暂无数据
            loadEnable = false;
            showFooter(noData);
        } else if (resultSize < CommonParam.pagesize) {
            // 不足一页：已全部加载
            loadEnable = false;
            showFooter(loadFull);
        } else {
            // 满一页：可能还有更多
            loadEnable = true;
            showFooter(more);
        }
    }

    /**
     * Shows one of the footer's children and hides the others; the footer row itself stays.
     */
    private void showFooter(View shown) {
        loading.setVisibility(shown == loading ? View.VISIBLE : View.GONE);
        more.setVisibility(shown == more ? View.VISIBLE : View.GONE);
        loadFull.setVisibility(shown == loadFull ? View.VISIBLE : View.GONE);
        noData.setVisibility(shown == noData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the user's scroll comes to rest with the footer in view, and the last reply was a
        // full page, ask the screen for the next page, once until onLoadComplete.
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !isLoading && onLoadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            showFooter(loading);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 加载更多监听
     */
    public interface OnLoadListener {
        public void onLoad();
    }
}
