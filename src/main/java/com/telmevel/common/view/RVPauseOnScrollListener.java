package com.telmevel.common.view;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses universal-image-loader while a RecyclerView flings and resumes it once the list is
 * dragged or at rest, as the loader's own PauseOnScrollListener does for AbsListView.
 */
public class RVPauseOnScrollListener extends RecyclerView.OnScrollListener {
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // pause() and resume() need a loader set up by the application.
        if (!imageLoader.isInited()) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                imageLoader.pause();
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
            case RecyclerView.SCROLL_STATE_DRAGGING:
                imageLoader.resume();
                break;
        }
    }
}
