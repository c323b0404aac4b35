package com.telmevel.common.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.util.List;

/**
 * Used with Html.fromHtml to collect the src of every img tag, in document order, into the list
 * given to the constructor. It loads nothing: the images are shown by the caller afterwards.
 */
public class MyImageGetter implements Html.ImageGetter {
    private final List<String> sources;

    public MyImageGetter(List<String> sources) {
        this.sources = sources;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (sources != null && source != null && source.trim().length() > 0) {
            sources.add(source.trim());
        }
        return null;
    }
}
