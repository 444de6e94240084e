/*
 * Maps a tapped grid cell to a platform and starts the share through ShareDialog.shareTo; the list
 * must be the one backing the adapter so that position indexes it.
 */
package com.pelvivel.lw.module.share.view;

import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.lw.share.adapter.ShareItem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareDialog dialog;
    final List items;

    ShareItemClickListener(ShareDialog dialog, List items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type codes match ShareDialog.show: 1 to 5 map to WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE,
        // QZONE and QQ. Other codes, null items and an empty or null list are ignored, and entries
        // that are not ShareItem make the cast throw.
        if (this.items != null && this.items.size() > 0) {
            ShareItem item = (ShareItem) this.items.get(position);
            if (item != null) {
                if (item.getType() == 1) {
                    this.dialog.shareTo(SHARE_MEDIA.WEIXIN);
                } else if (item.getType() == 2) {
                    this.dialog.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (item.getType() == 3) {
                    this.dialog.shareTo(SHARE_MEDIA.WEIXIN_FAVORITE);
                } else if (item.getType() == 5) {
                    this.dialog.shareTo(SHARE_MEDIA.QQ);
                } else if (item.getType() == 4) {
                    this.dialog.shareTo(SHARE_MEDIA.QZONE);
                }
            }
        }
    }
}
