package com.pelvivel.lw.module.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of share platforms that grows to show all its items instead of scrolling inside the dialog.
 */
public class ShareGridview extends GridView {

    public ShareGridview(Context context) {
        super(context);
    }

    public ShareGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at the largest possible height so every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode. A larger value would spill into the mode bits and corrupt it.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
