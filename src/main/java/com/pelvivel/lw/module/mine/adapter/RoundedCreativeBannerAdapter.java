/*
 * Binds looping banner pages for a RollPagerView, each inflated from creative_banner_item. Each
 * page loads the banner's material URL with 10dp rounded corners and a placeholder, rather than
 * the fade CreativeBannerAdapter uses. A tap on a page reports its CmGameConfigData to the base
 * adapter's pager item listener.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.module.widget.CommonLooperAdapter;
import com.pelvivel.lw.module.widget.rollviewpager.RollPagerView;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.qukan.video.R;

public class RoundedCreativeBannerAdapter extends CommonLooperAdapter<CmGameConfigData> {

    public RoundedCreativeBannerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }

    @Override
    protected void onBindViewHolder(View view, CmGameConfigData data, int position) {
        ImageView iv = view.findViewById(R.id.iv_banner_item);
        // The corner radius is converted from 10dp using the page view's context.
        GlideUtils.loadRoundedImageWithPlaceholder(view.getContext(), data.getMaterialUrl(), DisplayUtils.dpToPx(view.getContext(), 10), iv);
        // The listener field is read when the tap happens; with none set, the tap does nothing.
        view.setOnClickListener(view1 -> {
            if (mOnPagerItemClickListener != null) {
                mOnPagerItemClickListener.onPagerItemClick(data);
            }
        });
    }

    @Override
    public View onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same item layout as CreativeBannerAdapter without attaching it to the
        // parent; viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creative_banner_item, parent, false);
        return view;
    }
}
