/*
 * Handles taps on the comment box, comment list, collect and like controls of one small-video
 * detail item by forwarding each to the adapter's listener. The comment-list and like taps also
 * send a click event to the statistics API. The adapter, position, video info and holder are fixed
 * when the listener is built, so the reported position is the one from bind time and does not
 * follow later moves in the list.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.view.View;

import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.qukan.video.R;
import com.xiaoniu.statistic.NiuDataAPI;

import org.json.JSONObject;

class CommentActionClickListener implements View.OnClickListener {
    final SmallVideoAdapter adapter;
    final int position;
    final SmallVideoListData.VideoCoverInfo info;
    final SmallVideoAdapter.SmallVideoViewHolder holder;

    CommentActionClickListener(SmallVideoAdapter adapter, int position,
                               SmallVideoListData.VideoCoverInfo info, SmallVideoAdapter.SmallVideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Branches on the tapped view's id, so one instance can serve all four controls; taps on
        // any other view do nothing.
        switch (view.getId()) {
            case R.id.small_video_details_edit_comment:
                // Each branch checks the adapter's listener first; with none set, the tap is
                // ignored and no event is tracked.
                if (adapter.listener != null)
                    adapter.listener.onWriteCommentClick(position);
                break;
            case R.id.small_video_details_comment_count_layout:
                if (adapter.listener != null) {
                    // The callback runs before the event is built, so a failure while tracking
                    // cannot stop the comment list from opening.
                    adapter.listener.onCommentListClick(view,position);
                    // Building the JSON and sending it share one try block; any exception, such as
                    // a JSONException from put, is only printed.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("event_type","click");
                        object.put("click_type","click_12");
                        object.put("page_id","video");
                        object.put("page_cate","小视频");
                        // Comment and reply ids go out as empty strings; only the video id
                        // identifies the target.
                        object.put("comments_id","");
                        object.put("reply_id","");
                        object.put("video_id",info.getId());
                        object.put("video_type","小视频");
                        object.put("button_id",
                                "comment_replay");
                        NiuDataAPI.trackClick("click","点击评论",object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.small_video_details_connections_layout:
                if (adapter.listener != null)
                    adapter.listener.onCollectClick(holder);
                break;
            case R.id.small_video_details_like_layout:
                if (adapter.listener != null) {
                    // Like passes the holder, as collect does, instead of the position used by the
                    // two comment callbacks.
                    adapter.listener.onPraiseClick(holder);
                    try {
                        JSONObject object = new JSONObject();
                        object.put("event_type","click");
                        object.put("page_id","video");
                        object.put("page_cate","小视频");
                        object.put("video_id",info.getId());
                        object.put("video_type","小视频");
                        object.put("comments_id","");
                        object.put("reply_id","");
                        object.put("click_type","click_1");
                        object.put("button_id",
                                "homepage_click_praise");
                        NiuDataAPI.trackClick("click","视频点赞",object);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

    }
}
