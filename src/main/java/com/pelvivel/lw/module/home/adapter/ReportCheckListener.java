package com.pelvivel.lw.module.home.adapter;

import android.widget.CompoundButton;

import com.pelvivel.qukan.video.R;

/**
 * Keeps the owning ReportAdapter's selectedReasons in step with one checkbox. Checking adds the
 * reason id as a string and colours the text color_FF6C23; unchecking removes it and colours the
 * text color_8D8A82.
 */
class ReportCheckListener implements CompoundButton.OnCheckedChangeListener {
    final private ReportAdapter owner;
    private final ReportAdapter.ReportViewHolder holder;
    private final int reportId;

    ReportCheckListener(ReportAdapter owner, ReportAdapter.ReportViewHolder holder, int reportId) {
        this.owner = owner;
        this.holder = holder;
        this.reportId = reportId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            holder.checkBox.setTextColor(owner.context.getResources().getColor(R.color.color_FF6C23));
            owner.selectedReasons.add(reportId + "");
        } else {
            holder.checkBox.setTextColor(owner.context.getResources().getColor(R.color.color_8D8A82));
            // The argument is a String, so List.remove(Object) removes the first equal entry; an
            // int argument would have removed by index instead.
            owner.selectedReasons.remove(reportId + "");
        }
    }
}
