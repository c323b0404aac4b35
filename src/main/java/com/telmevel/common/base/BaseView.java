package com.telmevel.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of screen built in code (a pager page, a search panel...). The subclass inflates its
 * layout into mainView in initView(); getMainView() builds it on first use.
 */
public abstract class BaseView {
    protected Context context;
    protected LayoutInflater inflater;
    /** The root view; null until initView has run. */
    protected View mainView;

    public BaseView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** Inflates the layout into mainView and sets up its views. */
    public abstract void initView();

    /** The root view, built by initView() the first time. */
    public View getMainView() {
        if (mainView == null) {
            initView();
        }
        return mainView;
    }
}
