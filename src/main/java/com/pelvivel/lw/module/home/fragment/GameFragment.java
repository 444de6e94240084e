/*
 * Hosts a game view from the game SDK inside a page and reports play time back to the server.
 * initData inflates that view only on Android 5.0 and later, and shows a long toast on older
 * devices. Whenever the page becomes visible, the fragment registers itself as the SDK's play-time
 * listener, and each callback is logged and uploaded through BusinessRequest.gameTimeUpload.
 * Visibility changes also post a WelfareCircleEvent on the default EventBus: false when the page
 * is shown and true when it is hidden. onDestroy removes all five SDK callbacks and the move view.
 */
package com.pelvivel.lw.module.home.fragment;

import android.os.Build;
import android.widget.Toast;

import com.cmcm.cmgame.GameView;
import com.pelvivel.lw.module.base.MvpBaseFragment;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.mine.model.WelfareCircleEvent;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

import org.greenrobot.eventbus.EventBus;

public class GameFragment extends MvpBaseFragment implements com.cmcm.cmgame.IGamePlayTimeCallback {


    /**
     * Assigned by GameFragment_ViewBinding from R.id.game_fragment_game_view, and set back to null
     * on unbind.
     */
    GameView gameView;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_game;
    }

    @Override
    public void initData() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            Toast.makeText(getContext(), "不支持低版本，仅支持android 5.0或以上版本!", Toast.LENGTH_LONG).show();
        } else {


            // The binding must have filled gameView before this runs; below API 21 this branch is
            // skipped and the view is never inflated.
            gameView.inflate(getActivity());


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        com.cmcm.cmgame.CmGameSdk.removeGameClickCallback();

        com.cmcm.cmgame.CmGameSdk.setMoveView(null);

        com.cmcm.cmgame.CmGameSdk.removeGamePlayTimeCallback();
        com.cmcm.cmgame.CmGameSdk.removeGameAdCallback();
        com.cmcm.cmgame.CmGameSdk.removeGameAccountCallback();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On resume, only the visible page takes the SDK's play-time listener; a hidden page waits
        // for setUserVisibleHint(true).
        if (getUserVisibleHint() == true) {

            com.cmcm.cmgame.CmGameSdk.setGamePlayTimeCallback(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {


            com.cmcm.cmgame.CmGameSdk.setGamePlayTimeCallback(this);

            EventBus.getDefault().post(new WelfareCircleEvent(false));

        } else {

            EventBus.getDefault().post(new WelfareCircleEvent(true));
        }
    }


    @Override
    public void gamePlayTimeCallback(String gameId, int playTime) {

        LogUtils2.logDebug(TAG, "gameId:" + gameId + " playTime:" + playTime);
        BusinessRequest.gameTimeUpload(gameId, playTime, new GamePlayTimeCallback(this));
    }
}
