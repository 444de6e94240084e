/*
 * ButterKnife binding for VideoDetailActivity: it looks up its four views by id and assigns them
 * to the activity's package-level fields. unbind sets them back to null.
 */
package com.pelvivel.lw.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.qukan.video.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // With no source view given, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted field name appears in that error.
        target.videoDetailPlayerContent = Utils.findRequiredViewAsType(source, R.id.video_detail_player_content, "field 'videoDetailPlayerContent'", FrameLayout.class);
        target.videoDetailReturn = Utils.findRequiredViewAsType(source, R.id.video_detail_return, "field 'videoDetailReturn'", ImageView.class);
        target.videoDetailXrefresh = Utils.findRequiredViewAsType(source, R.id.video_detail_xrefresh, "field 'videoDetailXrefresh'", XRefreshView.class);
        target.videoDetailRecycler = Utils.findRequiredViewAsType(source, R.id.video_detail_recycler, "field 'videoDetailRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoDetailPlayerContent = null;
        target.videoDetailReturn = null;
        target.videoDetailXrefresh = null;
        target.videoDetailRecycler = null;
    }
}
