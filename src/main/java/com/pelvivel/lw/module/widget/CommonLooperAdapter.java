/*
 * Generic base for looping RollPagerView pages. It keeps its own item list and reports that list's
 * size to LoopPagerAdapter as the real count. For each page it asks the subclass to create a view,
 * then to bind the item at that position. submit replaces the whole list and notifies the pager.
 */
package com.pelvivel.lw.module.widget;

import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.lw.module.widget.rollviewpager.RollPagerView;
import com.pelvivel.lw.module.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;

public  abstract  class CommonLooperAdapter<T> extends LoopPagerAdapter {
    protected OnPagerItemClickListener<T> mOnPagerItemClickListener;
    private ArrayList<T> mResult = new ArrayList<>();
    public CommonLooperAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public interface OnPagerItemClickListener<T> {
        void onPagerItemClick(T t);
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener<T> onPagerItemClickListener) {
        mOnPagerItemClickListener = onPagerItemClickListener;
    }

    @Override
    public int getRealCount() {
        return mResult.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {

        View view = onCreateViewHolder(container,position);
        // position indexes mResult directly, so it must be below getRealCount().
        onBindViewHolder(view,mResult.get(position),position);
        return view;


    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list are not
     * seen until the next submit.
     */
    public void submit(ArrayList<T> items) {
        mResult.clear();
        mResult.addAll(items);
        notifyDataSetChanged();
    }

    protected abstract void onBindViewHolder(View view,T t, int position) ;

    /**
     * getView passes the page position as the second argument.
     */
    public abstract View onCreateViewHolder(ViewGroup container, int viewType);

}
