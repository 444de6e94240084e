/*
 * Shows a list of MessageBean entries in a RecyclerView. getItemViewType maps each element's
 * runtime type to one of three view-type constants, and onCreateViewHolder inflates the matching
 * layout and wraps it in a holder that caches its child views by id. onBindViewHolder then fills
 * in text, but only for notification rows. The list passed to the constructor is stored by
 * reference, so changes made to it show up on the next refresh.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.module.mine.model.MessageBean;
import com.pelvivel.lw.module.widget.CircleImageView;
import com.pelvivel.qukan.video.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MessageBean> messages;

    private final int viewTypeComment = 2;
    private final int viewTypeNotification = 3;
    private final int viewTypeShare = 4;

    public MessageAdapter(List<MessageBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * A null list counts as zero rows, so RecyclerView never asks for a position in a missing
     * list.
     */
    @Override
    public int getItemCount() {
        if (messages != null && messages.size() > 0) {
            return messages.size();
        } else {
            return 0;
        }
    }

    /**
     * The type comes from instanceof checks on the element. A MessageBean element gives
     * viewTypeNotification, and a null element or any other type falls through to 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = messages.get(position);
        if (object != null) {
            if (object instanceof Integer) {
                return viewTypeComment;
            } else if (object instanceof MessageBean) {
                return viewTypeNotification;
            } else if (object instanceof Double) {
                return viewTypeShare;
            }
        }
        return 0;
    }

    /**
     * Only NotificationViewHolder gets data: title and ctime go into its two text views. Comment
     * and share rows keep whatever their inflated layouts show.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NotificationViewHolder) {
            MessageBean item = messages.get(position);
            NotificationViewHolder vh = (NotificationViewHolder) holder;
            vh.title.setText(item.getTitle());
            vh.time.setText(item.getCtime());
        }
    }

    /**
     * The switch uses the same constants as getItemViewType. A type outside 2, 3 and 4, such as
     * the 0 returned for a null element, matches no case and returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case viewTypeComment:
                view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
                holder = new CommentViewHolder(view);
                break;

            case viewTypeNotification:
                view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
                holder = new NotificationViewHolder(view);
                break;

            case viewTypeShare:
                view = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
                holder = new ShareViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Looks up the icon, time and title views once per inflated row so that binding does not
     * search the view tree again.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView time;
        private final TextView title;

        public NotificationViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.msg_item_icon);
            time = view.findViewById(R.id.tv_time);
            title = view.findViewById(R.id.tv_notification);
        }
    }

    /**
     * Caches the avatar, name, time, comment, reply, image and content views of a comment row.
     * None of them are filled during binding.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView avatar;

        private final TextView name;

        private final TextView time;

        private final TextView comment;

        private final TextView otherComment;

        private final ImageView image;

        private final TextView content;

        CommentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.circleimageview);
            name = view.findViewById(R.id.tv_name);
            time = view.findViewById(R.id.tv_time);
            comment = view.findViewById(R.id.tv_comment);
            otherComment = view.findViewById(R.id.tv_other_comment);
            image = view.findViewById(R.id.iv_img);
            content = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holds the inflated share row with no cached child views.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public ShareViewHolder(View view) {
            super(view);
        }
    }
}
