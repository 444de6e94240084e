/*
 * Passes the text entered in the comment input dialog, unchanged, to
 * SmallVideoActivity.sendComment after logging it.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.module.widget.InputCommentDialog;
import com.pelvivel.lw.util.LogUtils2;

class CommentInputCallback implements InputCommentDialog.onInputDoneListener {
    final SmallVideoActivity activity;

    CommentInputCallback(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(String content) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "small input comment:" + content);
        this.activity.sendComment(content);
    }
}
