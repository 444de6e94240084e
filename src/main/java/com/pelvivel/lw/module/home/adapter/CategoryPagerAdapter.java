/*
 * Supplies one view pager page per category: a category whose id is 10000 gets a GameFragment,
 * every other one gets a VideoListFragment set up from its category, and page titles come from the
 * category labels. The category list is held by reference and read again on every call.
 */
package com.pelvivel.lw.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvivel.lw.module.home.fragment.GameFragment;
import com.pelvivel.lw.module.home.fragment.VideoListFragment;
import com.pelvivel.lw.module.home.model.CategoryBean;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<CategoryBean> categories;

    public CategoryPagerAdapter(List<CategoryBean> categories, FragmentManager manager) {
        super(manager);
        this.categories = categories;
    }

    @Override
    public int getCount() {

        int count = 0;
        // A null list gives zero pages; getItem and getPageTitle read the list without this check,
        // so they rely on the pager never asking for a page past the count.
        if (categories != null) {
            count = categories.size();
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment ;

        if(categories.get(position).getCcategoryId() == 10000){
            fragment = new GameFragment();

        }else {
            VideoListFragment videoFragment = new VideoListFragment();
            // Passes the category id, whether this is the first page, the label and position + 2;
            // page 0 passes true and 2, page 3 passes false and 5.
            videoFragment.setCategroyId(categories.get(position).getCcategoryId(), position == 0, categories.get(position).getLabel(),(position+2));
            fragment = videoFragment;

            LogUtils2.logDebug(CategoryPagerAdapter.class.getSimpleName(), "  " + categories.get(position).getCcategoryId());

        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return categories.get(position).getLabel();
    }
}
