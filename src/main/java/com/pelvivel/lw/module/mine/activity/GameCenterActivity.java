/*
 * Screen titled "游戏中心" that hosts a GameFragment in game_center_container. The back and titleTxt
 * views are set by GameCenterActivity_ViewBinding. onCreate reads titleTxt right after
 * super.onCreate, so binding must be done by then.
 */
package com.pelvivel.lw.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.module.base.MvpBaseBackActivity;
import com.pelvivel.lw.module.home.fragment.GameFragment;
import com.pelvivel.qukan.video.R;

public class GameCenterActivity extends MvpBaseBackActivity {
    ImageView back;
    TextView titleTxt;

    @Override
    public Object createPresenter() {
        // The screen works without a presenter, so it returns null.
        return null;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_game_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar(true);
        titleTxt.setText("游戏中心");
        GameFragment gameFragment = new GameFragment();
        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the commit proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.game_center_container, gameFragment).commitAllowingStateLoss();
    }

    /**
     * Reached through GameCenterClickListener, which the binding attaches to the back view; only
     * title_bar_back closes the screen.
     */
    public void onViewClick(View view){
        if (R.id.title_bar_back == view.getId()){
            finish();
        }
    }
}
