package com.pelvivel.lw.comment.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.smallvideo.adapter.CommentAdapter;
import com.pelvivel.lw.module.smallvideo.model.CommentCountChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;
import com.pelvivel.lw.module.widget.InputCommentDialog;
import com.pelvivel.lw.popup.HomePopupWindow;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Comment list of the small video on screen, shown from the bottom. refreshComments loads the
 * first page; the parsed page is posted on the bus and comes back through updateComments, which
 * also posts the new count as a CommentCountChangedEvent. Scrolling to the end loads the next page.
 */
public class CommentPopup implements View.OnClickListener {

    static final String TAG = "CommentPopup";
    /**
     * Comments per request; pages are counted from 0.
     */
    static final int PAGE_SIZE = 30;

    private final Activity activity;
    private final View contentView;
    private final TextView countText;
    private final TextView emptyText;
    private final List<SmallVideoCommentData.CommentData> comments = new ArrayList<>();
    private final CommentAdapter adapter;
    private final InputCommentDialog inputDialog;
    private HomePopupWindow popupWindow;
    private boolean isVideoDetail;

    /**
     * The video the comments belong to and the page last asked for; a page of another video is
     * dropped.
     */
    String videoId;
    /**
     * pageIndex is set when a request goes out, so it names the page in flight, not the last one
     * shown. loading is true from the request until its result or failure.
     */
    int pageIndex;
    boolean loading;
    /**
     * Total reported by the latest page; loadMore stops once comments.size() reaches it.
     */
    int totalCount;

    public CommentPopup(Activity activity) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_small_video_comment, null);
        countText = contentView.findViewById(R.id.small_comment_popup_count);
        emptyText = contentView.findViewById(R.id.small_comment_popup_empty);
        RecyclerView listView = contentView.findViewById(R.id.small_comment_popup_list);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommentAdapter(activity, comments);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new CommentLoadMoreListener(this));
        contentView.findViewById(R.id.small_comment_popup_close).setOnClickListener(this);
        contentView.findViewById(R.id.small_comment_popup_input).setOnClickListener(this);
        inputDialog = new InputCommentDialog(activity);
    }

    /**
     * Receives the text written in the popup's input.
     */
    public void setInputDoneListener(InputCommentDialog.onInputDoneListener listener) {
        inputDialog.setOnInputDoneListener(listener);
    }

    /**
     * True when the popup serves a single video (not the pager's list): the count change then
     * names position 0.
     */
    public void setVideoDetail(boolean videoDetail) {
        isVideoDetail = videoDetail;
    }

    /**
     * Loads the first page of the video's comments.
     */
    public void refreshComments(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // A new videoId makes any answer still in flight for the old video stale. The old list
        // stays on screen until the first page arrives.
        this.videoId = videoId;
        requestPage(0);
    }

    /**
     * Loads the next page while fewer comments than the total are shown.
     */
    void loadMore() {
        // With totalCount 0 before any result, nothing more is requested. Example: total 75 with
        // 60 shown after pages 0 and 1 asks for page 2.
        if (!loading && videoId != null && comments.size() < totalCount) {
            requestPage(pageIndex + 1);
        }
    }

    /**
     * Setting pageIndex here makes an earlier callback for another page or video stale.
     */
    private void requestPage(int page) {
        pageIndex = page;
        loading = true;
        BusinessRequest.requestVideoComment(videoId, PAGE_SIZE, page, new CommentListCallback(this, videoId, page));
    }

    /**
     * Shows a loaded page: the first page replaces the list, a later one is appended.
     */
    public void updateComments(SmallVideoCommentData data) {
        loading = false;
        // Relies on pageIndex still naming this page; CommentListCallback posts only a page that
        // matches it.
        if (pageIndex == 0) {
            comments.clear();
        }
        if (data.getData() != null) {
            comments.addAll(data.getData());
        }
        // The count comes from the latest page, even if it differs from the first.
        totalCount = data.getCount();
        adapter.notifyDataSetChanged();
        countText.setText(activity.getString(R.string.small_comment_count, totalCount));
        emptyText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new CommentCountChangedEvent(totalCount,
                isVideoDetail ? 0 : SmallVideoManager.INSTANCE.getDetailIndex()));
    }

    /**
     * Shows the list over the lower two thirds of the screen.
     */
    public void showCommentList(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // contentView is reused for every show, so it must leave its old parent before a new
        // window can take it.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        popupWindow = new HomePopupWindow.PopupBuilder(activity)
                .setContentView(contentView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getRealScreenHeight(activity) * 2 / 3)
                .setAnimation(R.style.AnimUp)
                .build();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.small_comment_popup_close) {
            dismiss();
        } else if (v.getId() == R.id.small_comment_popup_input) {
            // Showing a dialog over a finishing activity can fail with a bad window token.
            if (!activity.isFinishing() && !inputDialog.isShowing()) {
                inputDialog.show();
            }
        }
    }
}
