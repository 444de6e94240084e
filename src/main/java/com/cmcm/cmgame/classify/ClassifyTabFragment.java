/*
 * Shows one classify tab page. newInstance packs the tab index and a UI-settings JSON string into
 * the fragment arguments. onCreate unpacks them, and onViewCreated uses the index to pick the tab
 * from AdManager.getClassifyTabs(). It then binds that tab and the Gson-parsed settings into the
 * layout's GameInfoClassifyView.
 */
package com.cmcm.cmgame.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.cmgame.AdManager;
import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;
import com.google.gson.Gson;

import java.util.List;

public class ClassifyTabFragment extends Fragment {
    private String uiSettingJson;
    private int listPosition = 0;

    public static Fragment newInstance(int gameListPos, String
            uiSettingJson) {
        Fragment fragment = new ClassifyTabFragment();
        Bundle args = new Bundle();
        args.putInt("gameListPos", gameListPos);
        args.putString("uiSetting", uiSettingJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, listPosition stays 0 and uiSettingJson stays null.
        if (getArguments() != null) {
            uiSettingJson = getArguments().getString("uiSetting");
            listPosition = getArguments().getInt("gameListPos");//获得列表下标
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_classify_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GameInfoClassifyView gameInfoClassifyView = view.findViewById(R.id.gameInfoClassifyView);
        // The view is tagged with its tab index so it can later be matched to this page.
        gameInfoClassifyView.setTag(listPosition);//设置此列表的标记
        List<CmGameClassifyTabInfo> cmGameClassifyTabInfos = AdManager.getClassifyTabs();
        // The tab list can be null or empty; then the view is left unbound. Otherwise listPosition
        // must be below the list size, or get() throws.
        if (cmGameClassifyTabInfos != null && cmGameClassifyTabInfos.size() > 0) {
            CmGameClassifyTabInfo cmGameClassifyTabInfo = cmGameClassifyTabInfos.get(listPosition);

            // Settings are applied before bindTabInfo so the bind can use them. A null JSON string
            // makes Gson return null settings.
            gameInfoClassifyView.setGameUISettingInfo(new
                    Gson().fromJson(uiSettingJson, GameUISettingInfo.class));
            gameInfoClassifyView.bindTabInfo(cmGameClassifyTabInfo);
        }
    }
}
