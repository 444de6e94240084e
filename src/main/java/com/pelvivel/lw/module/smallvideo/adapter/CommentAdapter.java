/*
 * Binds a list of comments into RecyclerView rows, each showing the commenter's avatar, nickname,
 * text and post time. Avatars load through Glide with one set of request options that the
 * constructor builds and every row reuses. The list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;
import com.pelvivel.lw.module.widget.CircleImageView;
import com.pelvivel.lw.util.TimeUtils;
import com.pelvivel.qukan.video.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<SmallVideoCommentData.CommentData> comments;
    private LayoutInflater inflater;
    private RequestOptions requestOptions;

    public CommentAdapter(Context context, List<SmallVideoCommentData.CommentData> comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
        // Built once so every bind shares the same placeholder, error image and target size
        // instead of rebuilding options for each row.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.user_avatar_default);
        requestOptions.error(R.mipmap.user_avatar_default);
        // Decodes each avatar at 300 by 300 pixels, whatever the size of the avatar view.
        requestOptions.override(300,300);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // onCreateViewHolder only ever returns CommentViewHolder, so this check always passes; it
        // guards the casts below.
        if (holder instanceof CommentAdapter.CommentViewHolder) {
            SmallVideoCommentData.CommentData commentData = comments.get(position);
            // Loading into the avatar view also replaces any earlier request on a recycled row, so
            // an old avatar cannot land on a new comment.
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(context)
                            .load(commentData.getParam1());
            requestBuilder.apply(requestOptions);
            requestBuilder.into(((CommentViewHolder) holder).avatarView);
            ((CommentViewHolder) holder).nameView.setText(commentData.getCmtUserNkName());
            ((CommentViewHolder) holder).contentView.setText(commentData.getCtxt());
            ((CommentViewHolder) holder).timeView.setText(TimeUtils.formatDate(commentData.getCtime(), "MM-dd HH:mm"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself while the parent's
        // layout params still apply.
        View view = inflater.inflate(R.layout.item_video_comment,parent,false);
        return new CommentViewHolder(view);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private TextView praiseCountView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.small_comment_user_avatar);
            nameView = (TextView) itemView.findViewById(R.id.small_comment_user_name);
            contentView = (TextView) itemView.findViewById(R.id.small_comment_content);
            timeView = (TextView) itemView.findViewById(R.id.small_comment_time);
            praiseCountView = (TextView) itemView.findViewById(R.id.item_comment_praise_count_txt);
        }
    }
}
