/*
 * Builds and shows the home screen's bottom sheets: the more-actions menu, the complaint-reason
 * grid, the ad menu and the share menu. Each one inflates a layout and wires its buttons to small
 * click classes that forward to a listener supplied by the caller. It then builds a
 * HomePopupWindow at full width and wrapped height with 0.5 dim and the AnimUp animation, and
 * shows it at the bottom of the activity's content view. The shown popup is returned so the caller
 * can dismiss it.
 */
package com.pelvivel.lw.popup;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.lw.module.home.adapter.ReportAdapter;
import com.pelvivel.lw.module.home.model.ReportBean;
import com.pelvivel.qukan.video.R;

import java.util.List;
import java.util.Map;

public class HomePopups {

    /**
     * 显示更多操作弹窗
     *
     * @param activity Activity
     * @param listener Listener
     */
    public static HomePopupWindow showMorePopup(
            Activity activity, Map<String, Boolean> isFavorMap, MoreActionListener listener) {
        // Inflated with a null parent, so the root's layout attributes are not applied; width and
        // height are given through setSize instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_home_more, null);
        LinearLayout complainsLl = view.findViewById(R.id.complains_content);
        TextView cancel = view.findViewById(R.id.cancel);
        LinearLayout praise_content = view.findViewById(R.id.praise_content);
        LinearLayout collect_content = view.findViewById(R.id.collect_content);
        LinearLayout unLike_content = view.findViewById(R.id.unLike_content);
        ImageView praise_icon = view.findViewById(R.id.praise_icon);
        TextView praise_txt = view.findViewById(R.id.praise_txt);
        ImageView collect_icon = view.findViewById(R.id.collect_icon);
        TextView collect_txt = view.findViewById(R.id.collect_txt);
        ImageView share_wx_iv = view.findViewById(R.id.wx_share);
        ImageView share_wx_pyq_iv = view.findViewById(R.id.wx_pyq);
        ImageView share_qq_iv = view.findViewById(R.id.qq_share);
        ImageView share_copy_link_iv = view.findViewById(R.id.copy_link);
        // isFavorMap must hold both isPraise and isCollect, because a missing key returns null and
        // unboxing it here throws NullPointerException. True picks the highlighted icon with
        // color_FF6C23, false the plain icon with color_36332D.
        if (isFavorMap.get("isPraise")) {
            praise_icon.setBackgroundResource(R.mipmap.poup_yidianzan);
            praise_txt.setTextColor(activity.getResources().getColor(R.color.color_FF6C23));
        } else {
            praise_icon.setBackgroundResource(R.mipmap.poup_dianzan);
            praise_txt.setTextColor(activity.getResources().getColor(R.color.color_36332D));
        }
        if (isFavorMap.get("isCollect")) {
            collect_icon.setBackgroundResource(R.mipmap.poup_yishouc);
            collect_txt.setTextColor(activity.getResources().getColor(R.color.color_FF6C23));
        } else {
            collect_icon.setBackgroundResource(R.mipmap.poup_shouc);
            collect_txt.setTextColor(activity.getResources().getColor(R.color.color_36332D));
        }

        // All eight targets report to the same MoreActionListener, and none of these handlers
        // closes the popup.
        praise_content.setOnClickListener(new PraiseClick(listener));
        collect_content.setOnClickListener(new CollectClick(listener));
        unLike_content.setOnClickListener(new UnLikeClick(listener));
        complainsLl.setOnClickListener(new ComplainsClick(listener));

        share_wx_iv.setOnClickListener(new WxShareClick(listener));
        share_wx_pyq_iv.setOnClickListener(new WxPyqShareClick(listener));
        share_qq_iv.setOnClickListener(new QqShareClick(listener));
        share_copy_link_iv.setOnClickListener(new CopyLinkClick(listener));

        // These builder settings are the same in all four popups in this class.
        HomePopupWindow.PopupBuilder builder = new HomePopupWindow.PopupBuilder(activity);
        builder.setContentView(view);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDimAmount(0.5f);
        builder.setAnimation(R.style.AnimUp);
        HomePopupWindow popup = builder.build();
        // Anchoring to android.R.id.content with BOTTOM gravity and zero offsets pins the sheet to
        // the bottom of the screen.
        popup.showAtLocation((View) activity.findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);

        // Cancel is wired after build because DismissClick needs the popup instance; it is the
        // only handler in this method that dismisses the popup itself.
        cancel.setOnClickListener(new DismissClick(popup));
        return popup;
    }

    /**
     * Shows the reasons in reportList as a grid; confirm sends the adapter's current selection to
     * the listener, and no button here dismisses the popup.
     */
    public static HomePopupWindow showComplainsPopup(Activity activity, List<ReportBean> reportList, ComplainItemListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_home_complaints, null);
        RecyclerView complainsRecycler = view.findViewById(R.id.complains_recycler);
        TextView confirm = view.findViewById(R.id.confirm);

        // A span count of 3 lays the reasons out three per row, so seven reasons fill rows of 3, 3
        // and 1.
        complainsRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        ReportAdapter reportAdapter = createReportAdapter(complainsRecycler, reportList, activity, listener);
        confirm.setOnClickListener(new ComplainItemClick(listener, reportAdapter));

        HomePopupWindow.PopupBuilder builder = new HomePopupWindow.PopupBuilder(activity);
        builder.setContentView(view);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDimAmount(0.5f);
        builder.setAnimation(R.style.AnimUp);
        HomePopupWindow popup = builder.build();
        popup.showAtLocation((View) activity.findViewById(android.R.id.content),
                            Gravity.BOTTOM, 0, 0);
        return popup;
    }

    /**
     * Creates the ReportAdapter with the same listener used for confirm, attaches it to the
     * recycler, and returns it so confirm can read getSelectedReasons at click time.
     */
    public static ReportAdapter createReportAdapter(RecyclerView complainsRecycler, final List<ReportBean> reportList, final Activity activity, ComplainItemListener listener) {
        ReportAdapter reportAdapter = new ReportAdapter(activity, reportList, listener);
        complainsRecycler.setAdapter(reportAdapter);
        return reportAdapter;
    }

    /**
     * Ad menu: unLike reports the captured position to unLikeAd and cancel calls cancel, and both
     * leave dismissal to the caller.
     */
    public static HomePopupWindow showAdPopup(Activity activity, final int position, AdPopupListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_home_ad, null);
        TextView unLike = view.findViewById(R.id.unLike);
        TextView cancel = view.findViewById(R.id.cancel);
        unLike.setOnClickListener(new UnLikeAdClick(listener, position));
        cancel.setOnClickListener(new CancelAdClick(listener));

        HomePopupWindow.PopupBuilder builder = new HomePopupWindow.PopupBuilder(activity);
        builder.setContentView(view);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDimAmount(0.5f);
        builder.setAnimation(R.style.AnimUp);
        HomePopupWindow popup = builder.build();
        popup.showAtLocation((View) activity.findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
        return popup;
    }

    /**
     * Share menu for one item: each share target and copy-link pass the captured position, and
     * cancel forwards to the listener's cancle without dismissing.
     */
    public static HomePopupWindow showSharePopup(Activity activity, final int position, ShareActionListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.home_share_popup, null);

        ImageView share_wx_iv = view.findViewById(R.id.wx_share);
        ImageView share_wx_pyq_iv = view.findViewById(R.id.wx_pyq);
        ImageView share_qq_iv = view.findViewById(R.id.qq_share);
        ImageView share_copy_link_iv = view.findViewById(R.id.copy_link);
        TextView cancel = view.findViewById(R.id.cancel);
        share_wx_iv.setOnClickListener(new ShareWxClick(listener, position));
        share_wx_pyq_iv.setOnClickListener(new SharePyqClick(listener, position));
        share_qq_iv.setOnClickListener(new ShareQqClick(listener, position));
        share_copy_link_iv.setOnClickListener(new CopyLinkShareClick(listener, position));
        cancel.setOnClickListener(new CancelShareClick(listener));

        HomePopupWindow.PopupBuilder builder = new HomePopupWindow.PopupBuilder(activity);
        builder.setContentView(view);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDimAmount(0.5f);
        builder.setAnimation(R.style.AnimUp);
        HomePopupWindow popup = builder.build();
        popup.showAtLocation((View) activity.findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);

        return popup;
    }
}
