/*
 * Fills the view fields of a QQUnionHolder from its item view, then clears them on unbind. The
 * constructor looks up six views by id, and each lookup throws if its view is missing or of
 * another type, naming the field in the message. ButterKnife.bind in the holder finds and runs
 * this class by name, so these ids and field names must match the holder.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class SmallVideoCoverAdapter$QQUnionHolder_ViewBinding implements Unbinder {
  private SmallVideoCoverAdapter.QQUnionHolder target;

  public SmallVideoCoverAdapter$QQUnionHolder_ViewBinding(SmallVideoCoverAdapter.QQUnionHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.small_ad_qq_union_container, "field 'mContainer'", NativeAdContainer.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.small_video_img, "field 'videoImg'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.small_list_item_close, "field 'close'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.small_video_item_title, "field 'videoTitle'", TextView.class);
    target.videoWatchCount = Utils.findRequiredViewAsType(source, R.id.small_video_item_watch_count, "field 'videoWatchCount'", TextView.class);
    target.videoCommentCount = Utils.findRequiredViewAsType(source, R.id.small_video_item_comment_count, "field 'videoCommentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoCoverAdapter.QQUnionHolder target = this.target;
    // A second unbind throws because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.videoImg = null;
    target.close = null;
    target.videoTitle = null;
    target.videoWatchCount = null;
    target.videoCommentCount = null;
  }
}
