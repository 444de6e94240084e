/*
 * Bottom-anchored dialog for the ad SDK's dislike flow. It copies the given FilterWord list and
 * appends one blank FilterWord when the list is not empty. All entries are shown in a
 * TTDislikeListView. Each row shows the word's name, or 取消 when the name is null. Row clicks go to
 * a DislikeItemClickListener built with this dialog; the callback from setOnDislikeItemClick is
 * kept in a package-visible field.
 */
package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

public class HomeDislikeDialog extends TTDislikeDialogAbstract {

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    private List<FilterWord> data;
    OnDislikeItemClick mOnDislikeItemClick;

    public HomeDislikeDialog(Context context, List<FilterWord> dislikeInfo) {
        super(context, R.style.customDialog);
        initData(dislikeInfo);
    }

    /**
     * The copy keeps the caller's list untouched. An empty input stays empty, with no extra row
     * added.
     */
    private void initData(List<FilterWord> dislikeInfo) {
        this.data = new ArrayList();
        this.data.addAll(dislikeInfo);
        if (this.data.size() > 0) {
            this.data.add(new FilterWord());
        }
    }

    public List<FilterWord> getData() {
        return this.data;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Must match the list id that onCreate looks up in home_ad_dialog.
        return new int[]{R.id.dislike_list};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor padding, then using full width, wrapped height and bottom gravity,
        // makes the dialog a full-width sheet along the bottom edge.
        Window window = getWindow();
        // 消除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        TTDislikeListView mDislikeListView = (TTDislikeListView) findViewById(R.id.dislike_list);
        mDislikeListView.setAdapter(new DislikeAdapter());
        mDislikeListView.setOnItemClickListener(new DislikeItemClickListener(this));
    }

    public void setOnDislikeItemClick(OnDislikeItemClick dislikeItemClick) {
        this.mOnDislikeItemClick = dislikeItemClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_ad_dialog;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

     class DislikeAdapter extends BaseAdapter {
         DislikeAdapter() {
        }

        public int getCount() {
            return HomeDislikeDialog.this.data.size();
        }

        public Object getItem(int position) {
            return HomeDislikeDialog.this.data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * New rows store a holder in their tag; a recycled convertView reuses that holder instead
         * of searching its views again. Inflating with a null parent drops the row root's XML
         * layout params.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            DislikeViewHolder dislikeViewHolder;
            View view;
            if (convertView == null) {
                view = LayoutInflater.from(HomeDislikeDialog.this.getContext()).inflate(R.layout.dislike_item, null);
                dislikeViewHolder = new DislikeViewHolder();
                dislikeViewHolder.textView = view.findViewById(R.id.dislike_text);

                view.setTag(dislikeViewHolder);
            } else {
                view = convertView;
                dislikeViewHolder = (DislikeViewHolder) view.getTag();
            }

            FilterWord filterWord = HomeDislikeDialog.this.data.get(position);
            if (filterWord.getName() != null) {
                dislikeViewHolder.textView.setText(filterWord.getName());
            } else {
                // Shown for any entry whose name is null.
                dislikeViewHolder.textView.setText("取消");
            }
            return view;
        }
    }

     class DislikeViewHolder {
        TextView textView;

         DislikeViewHolder() {
        }
    }
}
