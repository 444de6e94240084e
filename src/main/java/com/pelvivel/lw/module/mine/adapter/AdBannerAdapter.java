/*
 * Pages banner images in a ViewPager, one ImageView per CmGameConfigData entry, loading each
 * banner's material URL with 8dp rounded corners. notifyDataSetChanged rebuilds the image views
 * from the current banners list and restarts auto scroll by sending a message to BannerHandler. It
 * must run after the list is set and before the pager asks for pages, because instantiateItem
 * reads prebuilt views by index. Every image shares this adapter as its click listener, and
 * onClick maps the tapped view back to its banner to open either a web page or the game center,
 * logging a click event for each.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.lw.module.mine.activity.GameCenterActivity;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class AdBannerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Message code that startAutoScroll and stopAutoScroll both use to find and cancel the pending
     * scroll message.
     */
    final int messageWhat = 10000;
    ViewPager viewPager;
    /**
     * Reset to 0 whenever auto scroll starts or stops.
     */
    int currentPosition = 0;
    /**
     * Bound to the main looper, so its messages run on the UI thread where the pager lives.
     */
    Handler handler = new BannerHandler(this, Looper.getMainLooper());
    List<CmGameConfigData> banners;
    private Context context;
    /**
     * Runs parallel to banners, so views.get(i) shows banners.get(i); only refreshViews fills it.
     */
    private List<View> views;

    public AdBannerAdapter(Context context, List<CmGameConfigData> banners) {
        this.context = context;
        this.banners = banners;
        views = new ArrayList<>();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page leaves the container but stays in views, so the same view is added again when
        // the page comes back.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null banner list counts as zero pages.
        return banners != null ? banners.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils2.logDebug("AdBannerAdapter", "---------instantiateItem--------");
        if (CollectionUtils.isNullOrEmpty(banners)) {
            return null;
        }
        // Reuses the prebuilt view at this index instead of inflating one; views must already hold
        // at least position + 1 entries, and only refreshViews provides them.
        View view = views.get(position);
        container.addView(view);
        //设置资源图片地址

        if (view instanceof ImageView && !CollectionUtils.isNullOrEmpty(banners)) {
            GlideUtils.loadRoundedImageWithDefault(context, banners.get(position).getMaterialUrl(), DisplayUtils.dpToPx(context, 8), (ImageView) view);

        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Views are rebuilt before the base class tells the pager that the data changed, so the
        // new pages find a view at every index.
        refreshViews();
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Every banner image gets id 100000 in createImageView. The tapped page's banner (same
        // index in views and banners) decides the action.
        if (view.getId() == 100000 && !CollectionUtils.isNullOrEmpty(banners)) {
            // indexOf gives -1 for a view not in the list, and Math.max maps that to banner 0
            // rather than throwing; with three views, a tap on the view at index 2 reads
            // banners.get(2).
            CmGameConfigData banner = banners.get(Math.max(0, views.indexOf(view)));
            // Type 6 opens the jump URL in a web page with the device id parameter appended. Every
            // other type opens GameCenterActivity, and each branch logs its own click event id.
            if (banner.getType() == 6) {
                NavigationUtils.openWebPage(context, "", banner.getJumptoUrl() + CommonUtils.getDeviceIdParam(), true, true);
                NiuBuriedManager.getInstance().trackClickEvent("click_105", "个人中心-推呀banner");

            } else {
                NavigationUtils.startActivity(context, GameCenterActivity.class);
                NiuBuriedManager.getInstance().trackClickEvent("click_108", "个人中心-游戏banner");

            }

        }

    }

    private void refreshViews() {
        // A null or empty banner list leaves the old views and any running auto scroll as they
        // were.
        if (!CollectionUtils.isNullOrEmpty(banners) && views != null) {
            views.clear();
            // one image view per banner
            for (CmGameConfigData item : banners) {
                views.add(createImageView(context));
            }
            // Each rebuild restarts scrolling from the first page.
            startAutoScroll();
            LogUtils2.logDebug("AdBannerAdapter", "---------initViews--------");
        }
    }

    private void startAutoScroll() {
        currentPosition = 0;
        // Any pending scroll message is dropped before a new one is sent, so repeated calls leave
        // a single message queued instead of stacking several.
        if (handler.hasMessages(messageWhat)) {
            handler.removeMessages(messageWhat);
        }
        handler.sendEmptyMessage(messageWhat);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Cancels the pending scroll message and resets the position but sends nothing new, so
     * scrolling stays stopped until notifyDataSetChanged starts it again.
     */
    public void stopAutoScroll() {
        currentPosition = 0;
        if (handler.hasMessages(messageWhat)) {
            handler.removeMessages(messageWhat);
        }
    }

    @SuppressLint("ResourceType")
    private ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setId(100000);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(this);
        return imageView;
    }
}
