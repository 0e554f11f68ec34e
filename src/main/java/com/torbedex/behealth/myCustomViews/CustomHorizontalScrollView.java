package com.torbedex.behealth.myCustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view over a ruler that reports its horizontal scroll offset in px while it
 * scrolls; the weight screens turn the offset into whole units.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    private onScrolled mListener = null;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null)
            mListener.onclick(l);
    }

    public void setOnScrollingListener(onScrolled onScrollingListener) {
        mListener = onScrollingListener;
    }

    public interface onScrolled {
        void onclick(int value);
    }
}
