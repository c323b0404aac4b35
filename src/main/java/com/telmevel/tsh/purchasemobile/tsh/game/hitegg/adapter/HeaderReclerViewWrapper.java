package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Egg grid adapter base: header views first (each a full row), then the eggs. Subclasses create
 * and bind the egg holders through onCreate and onBind, which get the egg's own index (position
 * minus the headers). When the adapter is attached to its RecyclerView the eggs start shuffling
 * (startMove), with onAnimationStart reported first.
 */
public abstract class HeaderReclerViewWrapper<T extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Eggs in the grid: three rows of three. */
    public static final int EGG_COUNT = 9;

    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_ITEM = 0;

    private final List<View> headerViews = new ArrayList<>();
    protected EggAnimationListener animationListener;

    public HeaderReclerViewWrapper() {
        super();
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int realPosition);

    /** Starts the shuffle of the eggs; MoveReclerViewWrapper does the moving. */
    protected void startMove() {
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    /** Number of eggs after the headers. */
    protected int getRealItemCount() {
        return EGG_COUNT;
    }

    public void setOnAnimationListener(EggAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE) {
            View header = headerViews.get(viewType - TYPE_HEADER_BASE);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new HeaderHolder(header);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            return;
        }
        onBind(holder, position - headerViews.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < headerViews.size() ? grid.getSpanCount() : 1;
                }
            });
        }
        if (animationListener != null) {
            animationListener.onAnimationStart();
        }
        startMove();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof HeaderHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stages of a round: the shuffle starts (onStartMove) and ends (onAnimationEnd), an egg is hit
     * (onSeachPrize with the egg's row view and image).
     */
    public interface EggAnimationListener {
        void onStartMove();

        void onAnimationStart();

        void onAnimationEnd();

        void onCheckPhone();

        void onSeachPrize(View view, ImageView imgSearch);
    }
}
