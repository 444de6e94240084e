/*
 * Lists report reasons as checkboxes in a RecyclerView. Each bind attaches a ReportCheckListener
 * that adds or removes that reason's id, as a string, in selectedReasons. getSelectedReasons joins
 * the ids collected that way with commas. context and selectedReasons are package-private so that
 * ReportCheckListener can reach them.
 */
package com.pelvivel.lw.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelvivel.lw.popup.ComplainItemListener;
import com.pelvivel.lw.module.home.model.ReportBean;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The ids of the checked reasons, as strings in the order they were checked.
     */
    List<String> selectedReasons;
    private List<ReportBean> reports;
    private ComplainItemListener callback;

    public ReportAdapter(Context context, List<ReportBean> reports, ComplainItemListener callback) {
        this.context = context;
        this.reports = reports;
        this.callback = callback;
        selectedReasons = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        int reportId = reports.get(position).getId();
        // The two leading spaces pad the reason name away from the checkbox.
        viewHolder.checkBox.setText("  " + reports.get(position).getReportName());
        // Each bind installs a new listener for this position's id, replacing the one left by an
        // earlier bind of the same holder.
        viewHolder.checkBox.setOnCheckedChangeListener(new ReportCheckListener(this, viewHolder, reportId));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_complains_layout, parent, false);
        return new ReportViewHolder(view);
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public ReportViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }

    }

    /**
     * For example, ["3", "7"] builds "3,7," and returns "3,7". An empty or null list returns null,
     * not an empty string.
     */
    public String getSelectedReasons() {
        StringBuilder reason = new StringBuilder();
        if (selectedReasons != null && selectedReasons.size() != 0) {
            for (String selectedReason : selectedReasons) {
                reason.append(selectedReason + ",");
            }
            // Cutting at lastIndexOf(",") drops only the trailing comma the loop appended.
            return reason.subSequence(0, reason.toString().lastIndexOf(",")).toString();
        }
        return null;
    }
}
