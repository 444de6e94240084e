/*
 * Binds looping banner pages for a RollPagerView. Each page inflates creative_banner_item and
 * loads the banner's material URL into its image with a fade. A tap on a page reports that page's
 * CmGameConfigData to the pager item listener held by the base adapter.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.module.widget.CommonLooperAdapter;
import com.pelvivel.lw.module.widget.rollviewpager.RollPagerView;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.qukan.video.R;

public class CreativeBannerAdapter extends CommonLooperAdapter<CmGameConfigData> {

    public CreativeBannerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }

    @Override
    protected void onBindViewHolder(View view, CmGameConfigData data, int position) {
        ImageView iv = view.findViewById(R.id.iv_banner_item);
        GlideUtils.loadImageWithFade(view.getContext(), data.getMaterialUrl(), iv);
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks; with none set, the tap does nothing.
        view.setOnClickListener(view1 -> {
            if (mOnPagerItemClickListener != null) {
                mOnPagerItemClickListener.onPagerItemClick(data);
            }
        });
    }

    @Override
    public View onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a new page without attaching it to the parent; viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creative_banner_item, parent, false);
        return view;
    }
}
