/*
 * Opens the history entry captured at bind time through the adapter's openItem when its row is
 * tapped; a null bean makes the tap do nothing.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.View;

import com.pelvivel.lw.module.mine.model.HistoryBean;

class HistoryClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final HistoryBean.DataBean bean;

    HistoryClickListener(HistoryAdapter adapter, HistoryBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (bean != null)
            adapter.openItem(bean);
    }
}
