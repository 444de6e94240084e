/*
 * Shows a list of short-video items in a RecyclerView, where each entry is either video cover data
 * or an ad. Every row is inflated from one shared layout, and binding picks the look from the
 * payload type. Video cover entries fill in the thumbnail, title, praise, comment and collect
 * counts, and attach one click listener to four views. Any other entry is drawn as a placeholder
 * with a download button. The view holder looks up its child views once, and each bind first
 * empties the container and then puts the thumbnail back in.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.lw.module.smallvideo.model.VideoOrAdData;
import com.pelvivel.lw.module.widget.CircleImageView;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallVideoViewHolder> {

    /**
     * Stored by reference, not copied, so the count and every bind read the caller's current list.
     */
    private ArrayList<VideoOrAdData> videoList;
    private SmallVideoActivity activity;

    public SmallVideoAdapter(ArrayList<VideoOrAdData> videoList, SmallVideoActivity activity) {
        this.videoList = videoList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type only splits RecyclerView's recycling pools; onCreateViewHolder ignores it and
        // inflates the same layout for every type.
        return videoList.get(position).getType();
    }

    @Override
    public SmallVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.small_video_item_tik_tok, parent, false);
        return new SmallVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmallVideoViewHolder holder, int position) {
        // A recycled holder still has the thumbnail attached from its last bind. Adding a view
        // that already has a parent throws IllegalStateException, so the container is cleared
        // first.
        holder.container.removeAllViews();
        // Only an in-range position holding a VideoCoverInfo takes the video branch. For example,
        // with 5 items, position 4 passes. An out-of-range position or any other payload falls
        // through to the ad branch.
        if (position >= 0 && position <= videoList.size() - 1 && videoList.get(position).getData() instanceof SmallVideoListData.VideoCoverInfo) {
            holder.container.addView(holder.thumb);
            holder.commentPraiseLayout.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
            SmallVideoListData.VideoCoverInfo data = (SmallVideoListData.VideoCoverInfo) videoList.get(position).getData();

            GlideUtils.loadImageWithFade(activity, data.getCoverImage(), holder.thumb);
            holder.title.setText(data.getTitle());
            holder.likeIcon.setImageResource(R.mipmap.small_details_praise);

            holder.likeCountText.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
            // When the praise count is null or empty, 0 is shown instead, so an empty value reads
            // as 0点赞.
            holder.likeCountText.setText((CommonUtils.isNullOrEmpty(data.getGiveThumbsNums()) ? 0 : data.getGiveThumbsNums()) + "点赞");

            holder.commentCountText.setText(data.getCommentNums() + "条评论");

            holder.connectionsIcon.setImageResource(R.mipmap.small_details_connections);
            holder.connectionsCountText.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
            // The collect count uses the same fallback to 0 as the praise count.
            holder.connectionsCountText.setText((CommonUtils.isNullOrEmpty(data.getHasBeenCollected()) ? 0 : data.getHasBeenCollected()) + "收藏");

            // A new listener is built on every bind with the current position, data and holder, so
            // a recycled holder never keeps the item it showed before. One instance serves four
            // views, so it has to tell the clicked view apart itself.
            CommentActionClickListener clickListener = new CommentActionClickListener(this, position, data, holder);
            holder.commentCountLayout.setOnClickListener(clickListener);
            holder.likeLayout.setOnClickListener(clickListener);
            holder.editCommentText.setOnClickListener(clickListener);
            holder.connectionsLayout.setOnClickListener(clickListener);

        } else {
            //选择的是广告数据
            LogUtils2.logDebug("SmallVideo","small ----bind ad ----");
            // The ad branch loads no remote image. It shows the default drawable, hides the praise
            // and comment row, and shows the download button, which the video branch hides again
            // on rebind.
            holder.container.addView(holder.thumb);
            holder.thumb.setImageResource(R.drawable.shape_video_default);
            holder.commentPraiseLayout.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.VISIBLE);
        }

    }


    /**
     * This field is null until setListener is called.
     */
    OnVideoActionListener listener;

    public void setListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    /**
     * These are the callbacks for a row's comment, collect and praise actions. Some receive the
     * position and others the holder, whose icon and count views can then be updated.
     */
    public interface OnVideoActionListener {
        public void onWriteCommentClick(int position);

        // 子view点击的回调
        void onCommentListClick(View view, int position);

        // 收藏点击的回调
        void onCollectClick(SmallVideoViewHolder holder);

        // 点赞点击的回调
        void onPraiseClick(SmallVideoViewHolder holder);
    }


    /**
     * The holder is an inner class, so each instance keeps a reference to its adapter.
     */
    public class SmallVideoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout commentPraiseLayout;
        public ImageView thumb;
        public TextView title;
        public CircleImageView avatar;
        public TextView nickname;
        public TextView commentCountText;
        public TextView likeCountText;
        private LinearLayout commentCountLayout;
        private LinearLayout likeLayout;
        private TextView editCommentText;
        public ImageView likeIcon;
        public Button downloadButton;
        private LinearLayout connectionsLayout;
        public ImageView connectionsIcon;
        public TextView connectionsCountText;
        public FrameLayout container;


        /**
         * Each view lookup runs once per holder, not on every bind. The casts assume the layout
         * declares these ids with matching widget types.
         */
        SmallVideoViewHolder(View view) {
            super(view);
            commentPraiseLayout = (LinearLayout) view.findViewById(R.id.comment_praise_layout);
            thumb = (ImageView) view.findViewById(R.id.small_video_details_thumb);
            title = (TextView) view.findViewById(R.id.small_video_details_title);

            avatar = (CircleImageView) view.findViewById(R.id.small_video_details_avatar);
            commentCountText = (TextView) view.findViewById(R.id.small_video_details_comment_count_txt);
            likeCountText = (TextView) view.findViewById(R.id.small_video_details_like_count_txt);
            nickname = (TextView) view.findViewById(R.id.small_video_details_nickname);

            commentCountLayout = (LinearLayout) view.findViewById(R.id.small_video_details_comment_count_layout);
            likeLayout = (LinearLayout) view.findViewById(R.id.small_video_details_like_layout);
            editCommentText = (TextView) view.findViewById(R.id.small_video_details_edit_comment);
            likeIcon = (ImageView) view.findViewById(R.id.small_video_details_like);

            downloadButton = (Button) view.findViewById(R.id.small_ad_details_download);
            connectionsLayout = (LinearLayout) view.findViewById(R.id.small_video_details_connections_layout);
            connectionsIcon = (ImageView) view.findViewById(R.id.small_video_details_connections_icon);
            connectionsCountText = (TextView) view.findViewById(R.id.small_video_details_connections_count_txt);
            // The container is the FrameLayout that onBindViewHolder clears and refills with the
            // thumbnail each time.
            container = (FrameLayout) view.findViewById(R.id.small_video_details_container);
        }


    }


}
