/*
 * On click, opens the bean's jump URL as a web page through NavigationUtils, using the adapter's
 * context, an empty string as the second argument and both flags set to true.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.GeekAdBean;
import com.pelvivel.lw.util.NavigationUtils;

class AdJumpClickListener implements View.OnClickListener {

    final GeekAdBean bean;
    final VideoRecyclerViewAdapter adapter;

    AdJumpClickListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter, GeekAdBean geekAdBean) {
        this.adapter = videoRecyclerViewAdapter;
        this.bean = geekAdBean;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openWebPage(adapter.context, "", this.bean.getJumptoUrl(), true, true);
    }
}
