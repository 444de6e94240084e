package com.pelvivel.lw.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.model.AdModel;
import com.pelvivel.lw.module.base.CommonBaseActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;
import com.pelvivel.lw.module.mine.adapter.CreativeBannerAdapter;
import com.pelvivel.lw.module.mine.adapter.CreativeSampleAdapter;
import com.pelvivel.lw.module.mine.adapter.RoundedCreativeBannerAdapter;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.module.mine.model.CreativeSampleUIData;
import com.pelvivel.lw.module.widget.CommonLooperAdapter;
import com.pelvivel.lw.module.widget.NavActionBar;
import com.pelvivel.lw.module.widget.rollviewpager.RollPagerView;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.qukan.video.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 创作中心: the header and examine banners from the game config, the count of my products, the
 * entries to my products and to publishing, and the creative samples that open their web pages.
 */
public class CreativeCenterActivity extends CommonBaseActivity {
    /**
     * Game config code ids of the two banners.
     */
    private static final String HEADER_BANNER_CODE = "creative_header_banner";
    private static final String EXAMINE_BANNER_CODE = "creative_examine_banner";

    RollPagerView mHeaderPager;
    RollPagerView mExaminePager;
    CommonLooperAdapter<CmGameConfigData> mHeaderBannerAdapter;
    CommonLooperAdapter<CmGameConfigData> mExamineBannerAdapter;
    TextView mCreateProductCount;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CreativeCenterActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.creative_center_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole Activity lifetime, so a publish or delete updates the count
        // even while another page is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus keeps a reference to this
        // Activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupView() {
        NavActionBar navActionBar = findViewById(R.id.mNavActionBar);
        navActionBar.displayTitle("创作中心");
        navActionBar.displayBackListener(view -> onBackPressed());

        mHeaderPager = findViewById(R.id.rp_header_banner);
        mHeaderBannerAdapter = new CreativeBannerAdapter(mHeaderPager);
        setupBanner(mHeaderPager, mHeaderBannerAdapter);
        mExaminePager = findViewById(R.id.rp_examine_banner);
        mExamineBannerAdapter = new RoundedCreativeBannerAdapter(mExaminePager);
        setupBanner(mExaminePager, mExamineBannerAdapter);

        mCreateProductCount = findViewById(R.id.tv_product_count);
        findViewById(R.id.rl_my_product).setOnClickListener(view -> {
            MyCreativeProductActivity.start(this);
            NiuBuriedManager.getInstance().trackClickEvent("click_my_work", "创作中心_我的作品");
        });
        findViewById(R.id.rl_publish_enter).setOnClickListener(view -> {
            VideoPublishActivity.start(this);
            NiuBuriedManager.getInstance().trackClickEvent("click_publish", "创作中心_发布");
        });

        RecyclerView sampleList = findViewById(R.id.rv_creative_sample);
        sampleList.setLayoutManager(new LinearLayoutManager(this));
        // A sample tap opens its webUrl with its title as the page title.
        CreativeSampleAdapter sampleAdapter = new CreativeSampleAdapter((view, item, pos) ->
                NavigationUtils.openWebPage(this, item.title, item.webUrl, true, true));
        sampleList.setAdapter(sampleAdapter);
        sampleAdapter.setSamples(CreativeSampleUIData.createList());
    }

    /**
     * A banner tap opens its page; the pager stays hidden until its config arrives.
     */
    private void setupBanner(RollPagerView pager, CommonLooperAdapter<CmGameConfigData> adapter) {
        pager.setHintView(new CreativeCenterHintView(this, this));
        pager.setAdapter(adapter);
        adapter.setOnPagerItemClickListener(data ->
                NavigationUtils.openWebPage(this, data.getTitle(), data.getJumptoUrl(), true, true));
        // Nothing in this class shows the pager again; that is left to the banner callbacks.
        pager.setVisibility(View.GONE);
    }

    @Override
    protected void initLogic() {
        // Two independent requests with separate callbacks; either banner may appear first.
        BusinessRequest.getTuiAConfig(HEADER_BANNER_CODE, new HeaderBannerCallback(this));
        BusinessRequest.getTuiAConfig(EXAMINE_BANNER_CODE, new ExamineBannerCallback(this));
        // The count is local, so it loads alongside the banner requests.
        loadProductCount();
    }

    /**
     * Counts the locally stored creative videos off the main thread.
     */
    private void loadProductCount() {
        // The query runs on an io thread; the observer receives the count on the main thread,
        // where it can set the text.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<MyCreativeVideoEntity> videos = DataBaseManager.INSTANCE.queryAll(MyCreativeVideoEntity.class);
            // A null query result counts as 0 products.
            emitter.onNext(videos == null ? 0 : videos.size());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductCountObserver(this));
    }

    /**
     * Posted after a video is published or deleted: the count is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductChanged(AdModel adModel) {
        // Any AdModel event triggers a recount without reading its content; MAIN delivery starts
        // this on the main thread, and the query then moves off it.
        loadProductCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NiuBuriedManager.getInstance().onPageEnd("creative_center_view_page", "创作中心页面浏览");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiuBuriedManager.getInstance().onPageStart("creative_center_view_page", "创作中心页面浏览");
    }
}
