/*
 * Shows thumbnails of feedback images from a list of paths, loading each path with a cross-fade.
 * An add-image button appears only on the last row, and only while that row is not the third. A
 * tap on the button reaches the OnAddImgListener through FeedbackImgClickListener.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelvivel.qukan.video.R;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * FeedbackImgClickListener reads this when a tap happens; while it is null, taps on the add
     * button are ignored.
     */
    OnAddImgListener listener = null;
    private Context context;
    /**
     * The caller's list is kept, not copied, so changes made to it show after a notify call.
     */
    private List<String> imagePaths;

    public FeedbackAdapter(Context context, List<String> list) {
        this.context = context;
        this.imagePaths = list;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedbackViewHolder) {
            // With 2 paths, row 1 is the last row and is not 2, so it shows the button. With 3
            // paths, row 2 is the last row and hides it, so no button shows once three rows exist.
            if (position == imagePaths.size() - 1) {
                if (position == 2) {
                    ((FeedbackViewHolder) holder).addImgLayout.setVisibility(View.GONE);
                } else {
                    ((FeedbackViewHolder) holder).addImgLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ((FeedbackViewHolder) holder).addImgLayout.setVisibility(View.GONE);
            }

            String imagePath = imagePaths.get(position);
            RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(imagePath);
            drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
            drawableTypeRequest.into(((FeedbackViewHolder) holder).image);
            ((FeedbackViewHolder) holder).addImgLayout.setOnClickListener(new FeedbackImgClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view= LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        return new FeedbackViewHolder(view);
    }

    public void setOnAddImgListener(OnAddImgListener listener){
        this.listener = listener;
    }

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private LinearLayout addImgLayout;

        public FeedbackViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            addImgLayout = view.findViewById(R.id.ll_add_img);
        }
    }

    public interface OnAddImgListener{
        /**
         * imageCount is the tapped row's position plus one.
         */
        void addImg(int imageCount);
    }

}
