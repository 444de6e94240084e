/*
 * Tells DiffUtil how two GameClassifyNode lists differ. Nodes match by uuid, and matched nodes
 * count as changed only when their lastPlayed flag differs. Each change carries a Bundle with
 * "key_show_last_play_game" set to 1 or -1, which GameClassifyAdapter's payload bind turns back
 * into the flag. A null list is treated as empty.
 */
package com.cmcm.cmgame.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.GameClassifyNode;

import java.util.List;

public class NodeDiffCallback extends DiffUtil.Callback{

    private List<GameClassifyNode> oldList;
    private List<GameClassifyNode> newList;

    public NodeDiffCallback(List<GameClassifyNode> oldList, List<GameClassifyNode> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }


    @Override
    public boolean areContentsTheSame(int oldI, int newI) {
        GameClassifyNode nodeOld = oldList.get(oldI);
        GameClassifyNode nodeNew = newList.get(newI);
        // Only the last-played flag is compared, so other field changes in a matched node trigger
        // no update.
        return nodeOld.isLastPlayed() == nodeNew.isLastPlayed();
    }

    @Override
    public boolean areItemsTheSame(int oldI, int newI) {
        GameClassifyNode nodeOld = oldList.get(oldI);
        GameClassifyNode nodeNew = newList.get(newI);
        // TextUtils.equals treats two null uuids as equal, so such nodes are matched to each
        // other.
        return TextUtils.equals(nodeOld.getUuid(), nodeNew.getUuid());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldI, int newI) {
        // Built from the new node alone, because the adapter only needs the target state.
        GameClassifyNode nodeNew = newList.get(newI);
        Bundle bundle = new Bundle();
        if (nodeNew.isLastPlayed()) {
            bundle.putInt("key_show_last_play_game", 1);
        } else {
            bundle.putInt("key_show_last_play_game", -1);
        }
        return bundle;
    }

    @Override
    public int getNewListSize() {
        return newList!=null ? newList.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return oldList!=null ? oldList.size() : 0;
    }
}
