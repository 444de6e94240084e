// Stand-in for RxGalleryFinal's media grid (cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment).
package cn.finalteam.rxgalleryfinal.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * Grid of the device's videos (or images, as the configuration says), newest first, read from
 * MediaStore. Tapping a cell hands its MediaBean to the listener, with a still frame saved as its
 * thumbnail.
 */
public class MediaGridFragment extends Fragment {
    private static final String ARG_CONFIGURATION = "configuration";
    private static final int SPAN_COUNT = 3;

    private OnMediaSelectedListener listener;
    private final List<MediaBean> medias = new ArrayList<>();

    /** Receives the media the user tapped. */
    public interface OnMediaSelectedListener {
        void onMediaSelected(MediaBean mediaBean);
    }

    public static MediaGridFragment newInstance(Configuration configuration) {
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnMediaSelectedListener(OnMediaSelectedListener listener) {
        this.listener = listener;
    }

    private Configuration getConfiguration() {
        Configuration configuration = getArguments() != null
                ? getArguments().getParcelable(ARG_CONFIGURATION) : null;
        return configuration != null ? configuration : new Configuration();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), SPAN_COUNT));
        medias.clear();
        medias.addAll(loadMedias(requireContext(), getConfiguration().isImage()));
        recyclerView.setAdapter(new GridAdapter());
        return recyclerView;
    }

    private static List<MediaBean> loadMedias(Context context, boolean image) {
        List<MediaBean> list = new ArrayList<>();
        Uri uri = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = image
                ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                MediaBean bean = new MediaBean();
                bean.setOriginalPath(path);
                bean.setDuration(image ? 0 : cursor.getLong(1));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * The configuration's radio flag is never read here, so every tap goes straight to the
     * listener, unlike RxGalleryFinal, where multiple mode lets several items be checked and then
     * confirmed.
     */
    private void onCellClick(MediaBean bean) {
        if (bean.getThumbnailBigPath() == null) {
            bean.setThumbnailBigPath(getConfiguration().isImage()
                    ? bean.getOriginalPath() : saveVideoFrame(bean.getOriginalPath()));
        }
        if (listener != null) {
            listener.onMediaSelected(bean);
        }
    }

    /** Saves a frame of the video into the cache; without a frame the video path itself is used. */
    @SuppressWarnings("deprecation")
    private String saveVideoFrame(String videoPath) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (frame == null) {
            return videoPath;
        }
        File dir = new File(requireContext().getCacheDir(), "rxgalleryfinal");
        dir.mkdirs();
        File file = new File(dir, "thumb_" + new File(videoPath).getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return videoPath;
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<CellHolder> {

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / SPAN_COUNT
                    : context.getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            TextView duration = new TextView(context);
            duration.setTextColor(Color.WHITE);
            duration.setBackgroundColor(0x80000000);
            duration.setPadding(6, 2, 6, 2);
            cell.addView(duration, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
            return new CellHolder(cell, image, duration);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            MediaBean bean = medias.get(position);
            Glide.with(holder.image).load(new File(bean.getOriginalPath())).into(holder.image);
            long seconds = bean.getDuration() / 1000;
            holder.duration.setVisibility(bean.getDuration() > 0 ? View.VISIBLE : View.GONE);
            holder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            holder.itemView.setOnClickListener(v -> onCellClick(bean));
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }
    }

    private static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView duration;

        CellHolder(View itemView, ImageView image, TextView duration) {
            super(itemView);
            this.image = image;
            this.duration = duration;
        }
    }
}
