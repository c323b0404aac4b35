package com.telmevel.common.adapter.recycler;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter for rows of one layout: the subclass only fills a row in convert. The
 * list given to the constructor is the adapter's own data (getData() returns it).
 * <p>
 * Optional extras: a fade-in of rows as they first appear (openLoadAnimation), span sizes for a
 * grid (setSpanSizeLookup), and "load more": once opened with a page size, binding the last row
 * of a list holding at least one page asks the listener for the next page, once, until
 * loadComplete() ends that round (and closes load-more until it is opened again).
 * <p>
 * Rows are held by BaseViewHolder itself; K is there for the subclasses' signatures.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Asked for the next page when the list is scrolled to its end. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** How many grid columns the row at a position takes. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    private static final long ANIMATION_DURATION = 300;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private boolean openAnimation;
    private boolean animateFirstOnly = true;
    private int lastAnimatedPosition = -1;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreOpen;
    private boolean loadingMore;
    private int pageSize = -1;

    private SpanSizeLookup spanSizeLookup;
    /** Name of the page showing the list, passed on to the detail screens for the analytics. */
    private String umengPage;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one row with item. */
    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    /** The view type of the row at position; all rows share one by default. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of rows of this view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == getItemCount() - 1) {
            requestMoreIfDue();
        }
    }

    private void requestMoreIfDue() {
        if (loadMoreOpen && !loadingMore && loadMoreListener != null && pageSize > 0 && mData.size() >= pageSize) {
            loadingMore = true;
            loadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (!openAnimation) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (!animateFirstOnly || position > lastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager && spanSizeLookup != null) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeLookup.getSpanSize(grid, position);
                }
            });
        }
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Replaces the data with this list (kept as is) and refreshes. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends the items and refreshes. */
    public void addAllDatas(List<T> data) {
        addAllDatasNotNotify(data);
        notifyDataSetChanged();
    }

    /** Appends the items; the caller notifies the change itself. */
    public void addAllDatasNotNotify(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /** Fades rows in as they appear (only the first time each position shows, by default). */
    public void openLoadAnimation() {
        openAnimation = true;
    }

    /** false: fade rows in every time they appear, also when scrolling back. */
    public void isFirstOnly(boolean firstOnly) {
        animateFirstOnly = firstOnly;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Turns load-more on for lists of pages of pageSize rows. */
    public void openLoadMore(int pageSize) {
        this.pageSize = pageSize;
        loadMoreOpen = true;
    }

    /** Ends the current load-more round and closes load-more until openLoadMore is called again. */
    public void loadComplete() {
        loadingMore = false;
        loadMoreOpen = false;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public String getUmengPage() {
        return umengPage;
    }

    public void setUmengPage(String umengPage) {
        this.umengPage = umengPage;
    }
}
