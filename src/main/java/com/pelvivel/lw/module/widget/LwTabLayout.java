/*
 * TabLayout that builds its tabs from a list of titles, each tab shown through a custom view
 * inflated from tablayout_item. Callers fill the list returned by getTitle, then call setTitle,
 * which appends one tab per title. Calling setTitle again adds every title once more after the
 * existing tabs.
 */
package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

public class LwTabLayout extends TabLayout {
    /**
     * getTitle hands out this same list, so callers edit it in place before setTitle reads it.
     */
    private List<String> longTitles = new ArrayList<>();
    private Context mContext;

    public LwTabLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LwTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LwTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
    }


    private View getTabView(String title) {
        // Inflated with a null parent, so the item root's XML layout params are not applied until
        // TabLayout lays it out.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tablayout_item, null);
        TextView textView = view.findViewById(R.id.tab_layout_text);
        textView.setText(title);
        return view;
    }

    public List<String> getTitle() {
        return longTitles;
    }


    public void setTitle() {
        for (String title : longTitles) {
            TabLayout.Tab tab = newTab();
            tab.setCustomView(getTabView(title));
            if (tab.getCustomView()==null) {
                Log.d("HomeFragment","tablayout");

                tab.setCustomView(getTabView(title));
            } else {
                Log.d("HomeFragment",title);

            }

            // Tabs are appended in list order; TabLayout selects the first tab added to an empty
            // layout.
            addTab(tab);
        }
    }


}
