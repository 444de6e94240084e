/*
 * Shows the user's locally stored creative videos in a three-column grid and lets the user play
 * them or delete several at once. initLogic loads every MyCreativeVideoEntity from the database on
 * an IO thread and hands the converted list to MyCreativeListCallback. The "管理" button then
 * switches the adapter into selection mode, where grid taps toggle items and the delete bar
 * removes the checked ones from the database, with the result going through DeleteVideoCallback.
 * The page registers with EventBus so that any posted VideoModel closes it.
 */
package com.pelvivel.lw.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.pelvivel.lw.listener.OnItemClickListener;
import com.pelvivel.lw.model.AdModel;
import com.pelvivel.lw.model.VideoModel;
import com.pelvivel.lw.exception.AppException;
import com.pelvivel.lw.module.base.CommonBaseActivity;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.MyCreativeVideoEntity;
import com.pelvivel.lw.module.mine.adapter.MyCreativeVideoAdapter;
import com.pelvivel.lw.module.mine.model.MyCreativeVideoUIData;
import com.pelvivel.lw.module.widget.NavActionBar;
import com.pelvivel.lw.module.widget.StateLayout;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCreativeProductActivity extends CommonBaseActivity implements
		OnItemClickListener<MyCreativeVideoUIData> {
	private NavActionBar mNavActionBar;
	private RelativeLayout mDeleteLayout;
	private RelativeLayout mRlPublishEnter;
	private CheckBox mCheckAllBtn;
	private TextView mDeleteBtn;
	private RecyclerView mRvVideoList;
	private MyCreativeVideoAdapter mMyCreativeVideoAdapter;
	/**
	 * Package-private, so other code in this package can reach it. It is cleared before each load
	 * and switched to the empty view when the last video is deleted.
	 */
	StateLayout stateLayout;


	/**
	 * Any VideoModel posted on the default EventBus closes this page; the event's contents are not
	 * read.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCloseActivityEvent(VideoModel videoModel) {
		finish();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.my_creative_product_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is matched by unregister in onDestroy, so the subscriber is not kept
		// after the page is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		NiuBuriedManager.getInstance().onPageEnd("my_work_page_view_page", "我的作品页面浏览");
	}
	@Override
	protected void onResume() {
		super.onResume();
		NiuBuriedManager.getInstance().onPageStart("my_work_page_view_page","我的作品页面浏览");
	}
	@Override
	protected void initLogic() {
		observeMyCreativeResult();
	}

	@Override
	protected void setupView() {
		initView();
		initListener();
		initActionBar();
		initRecyclerView();
		// initView must run first because every later step uses the views it looks up; the delete
		// label starts at a count of 0.
		updateDeleteCount(0);
	}

	/**
	 * No scheduler is applied, so collecting the UUIDs and the database delete run synchronously
	 * on the calling thread (the click's main thread). Only then does DeleteVideoCallback receive
	 * true together with the same checked list.
	 */
	private void deleteVideo(final List<MyCreativeVideoUIData> checkedItems) {
		Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
				List<String> uuids = new ArrayList<>();
				for (MyCreativeVideoUIData video : checkedItems) {
					uuids.add(video.uuid);
				}

				DataBaseManager.INSTANCE.deleteVideoByUUID(uuids);
				emitter.onNext(true);
				emitter.onComplete();
			}
		}).subscribe(new DeleteVideoCallback(this, checkedItems));
	}

	/**
	 * Brings the UI in line after a delete: drops the items from the adapter, resets the label
	 * count, shows the empty view once the grid is empty, and posts an AdModel on EventBus.
	 */
	final void deleteVideoSuccess(List<MyCreativeVideoUIData> checkedItems) {
		mMyCreativeVideoAdapter.removeItems(checkedItems);
		updateDeleteCount(0);
		if (mMyCreativeVideoAdapter.getItemCount() == 0) {
			stateLayout.setEmptyView();
		}

		EventBus.getDefault().post(new AdModel());
	}

	private void doCheckAllState(boolean isChecked) {
		mMyCreativeVideoAdapter.setAllChecked(isChecked);
	}

	private void initActionBar() {
		mNavActionBar.displayBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
				NiuBuriedManager.getInstance().trackClickEvent("click_back", "我的作品_返回");
			}
		});
		// A size of 0 gives the bare title until the list loads.
		updateTitle(0);
	}

	private void initListener() {
		mCheckAllBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				doCheckAllState(isChecked);
			}
		});

		mDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<MyCreativeVideoUIData> checkedItems = mMyCreativeVideoAdapter.getCheckedItems();
				// An empty selection only shows a hint toast and changes nothing.
				if (checkedItems.size() == 0) {
					ToastUtils.showSuccessToast("请选择需要删除的视频");
				} else {
					deleteVideo(checkedItems);
				}
			}
		});

		mRlPublishEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoPublishActivity.start(MyCreativeProductActivity.this);
				NiuBuriedManager.getInstance().trackClickEvent("click_publish", "创作中心_发布");
			}
		});
	}

	private void initRecyclerView() {
		mMyCreativeVideoAdapter = new MyCreativeVideoAdapter(this);
		mRvVideoList.setLayoutManager(new GridLayoutManager(this, 3));
		mRvVideoList.setAdapter(mMyCreativeVideoAdapter);

		// Each change to the checked set rewrites the delete label with the new count; for
		// example, checking two videos formats the label with 2.
		mMyCreativeVideoAdapter.setSelectionListener(new MyCreativeVideoAdapter.SelectionListener() {
			@Override
			public void onSelectionChanged(List<MyCreativeVideoUIData> items) {
				updateDeleteCount(items.size());
			}
		});
	}

	private void initView() {
		mNavActionBar = (NavActionBar) findViewById(R.id.mNavActionBar);
		mDeleteLayout = (RelativeLayout) findViewById(R.id.rl_del);
		mCheckAllBtn = (CheckBox) findViewById(R.id.ck_check_all);
		mDeleteBtn = (TextView) findViewById(R.id.tv_del);
		mRvVideoList = (RecyclerView) findViewById(R.id.rv_video_list);
		stateLayout = findViewById(R.id.stateLayout);
		mRlPublishEnter = findViewById(R.id.rl_publish_enter);
	}

	final void observeMyCreativeResult() {
		// Clears any previous empty or error state before the new query starts.
		stateLayout.clearState();
		Observable.create(new ObservableOnSubscribe<List<MyCreativeVideoUIData>>() {
			@Override
			public void subscribe(ObservableEmitter<List<MyCreativeVideoUIData>> emitter) throws Exception {
				List<MyCreativeVideoEntity> videoEntities = DataBaseManager.INSTANCE.queryAll(MyCreativeVideoEntity.class);
				// An empty table is reported as an AppException error rather than as an empty
				// list, so the callback's error path handles the no-videos case.
				if (CommonUtils.isEmpty(videoEntities)) {
					emitter.onError(new AppException());
				} else {
					emitter.onNext(MyCreativeVideoUIData.covertFromEntity(videoEntities));
					emitter.onComplete();
				}

			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyCreativeListCallback(this));
	}

	@Override
	public void onItemClick(View view, MyCreativeVideoUIData item, int position) {

		// Only taps on the thumbnail are handled. In selection mode they toggle the checked state
		// at that position; otherwise they open the player.
		switch (view.getId()) {
			case R.id.iv_grid_item: {
				if (mMyCreativeVideoAdapter.isSelectionMode()) {
					mMyCreativeVideoAdapter.toggleItem(item, position);
				} else {
					playGridVideo(item);
				}
			}
		}

	}

	private void playGridVideo(MyCreativeVideoUIData item) {
		SimpleVideoPlayerActivity.start(this, item);
	}

	final void setMyCreativeListResult(List<MyCreativeVideoUIData> list) {
		// The manage button is attached only once a list has arrived, and the title shows its
		// count, e.g. 5 videos give "我的作品(5)".
		mNavActionBar.displayRightBtnListener("管理", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchDelModel();
			}
		});
		mMyCreativeVideoAdapter.setData(list);
		updateTitle(list.size());
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MyCreativeProductActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Leaves selection mode: the right button goes back to "管理", the delete bar hides and the
	 * publish entry returns.
	 */
	private void switchComplete() {
		mNavActionBar.displayRightBtnListener("管理", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switchDelModel();
			}
		});

		mDeleteLayout.setVisibility(View.GONE);
		mRlPublishEnter.setVisibility(View.VISIBLE);
		mMyCreativeVideoAdapter.setSelectionMode(false);
	}

	/**
	 * Enters selection mode, the mirror of switchComplete: "完成" on the right button, delete bar
	 * shown, publish entry hidden. The two methods reinstall each other's listener.
	 */
	private void switchDelModel() {
		mNavActionBar.displayRightBtnListener("完成", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switchComplete();
			}
		});

		mDeleteLayout.setVisibility(View.VISIBLE);
		mRlPublishEnter.setVisibility(View.GONE);
		mMyCreativeVideoAdapter.setSelectionMode(true);
	}

	private void updateDeleteCount(int count) {
		mDeleteBtn.setText(getString(R.string.del, count));
	}

	final void updateTitle(int size) {
		// Zero or a negative size shows the title without a count.
		if (size > 0) {
			mNavActionBar.displayTitle("我的作品(" + size + ")");
		} else {
			mNavActionBar.displayTitle("我的作品");
		}
	}

}
