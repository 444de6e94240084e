/*
 * On confirm, reads the reasons currently selected in the report adapter and passes that string to
 * the listener; the selection is read at click time, not at construction.
 */
package com.pelvivel.lw.popup;

import android.view.View;

import com.pelvivel.lw.module.home.adapter.ReportAdapter;

final class ComplainItemClick implements View.OnClickListener {

    final ComplainItemListener listener;
    final ReportAdapter adapter;

    ComplainItemClick(ComplainItemListener listener, ReportAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        listener.onComplainsItem(adapter.getSelectedReasons());
    }

}
