// Stand-in for pagerbottomtabstrip's tab controller (me.majiajie.pagerbottomtabstrip.NavigationController).
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps which tab is selected. A tap selects its tab (and the ViewPager page, once bound) or, on the
 * selected tab, reports a repeat; swiping the pager selects the page's tab.
 */
public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = new ArrayList<>(items);
        for (int i = 0; i < this.items.size(); i++) {
            final int index = i;
            BaseTabItem item = this.items.get(i);
            item.setChecked(false);
            item.setOnClickListener(v -> onItemClick(index));
        }
        if (!this.items.isEmpty()) {
            select(0, false);
        }
    }

    private void onItemClick(int index) {
        if (index == selected) {
            items.get(index).onRepeat();
            for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onRepeat(index);
            }
        } else {
            select(index, true);
        }
    }

    /** Binds the pager: each page change selects its tab, and a tab selection shows its page. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected && position < items.size()) {
                    select(position, true);
                }
            }
        });
        if (selected >= 0 && viewPager.getCurrentItem() != selected) {
            viewPager.setCurrentItem(selected, false);
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    /** Selects the tab at index as a tap would, without the repeat report. */
    public void setSelect(int index) {
        if (index >= 0 && index < items.size() && index != selected) {
            select(index, true);
        }
    }

    private void select(int index, boolean notify) {
        int old = selected;
        selected = index;
        if (old >= 0) {
            items.get(old).setChecked(false);
        }
        items.get(index).setChecked(true);
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        if (notify) {
            for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onSelected(index, old);
            }
        }
    }
}
