/*
 * Passes the length of the edited text to the fragment's setUploadTitleCount after each change, so
 * the fragment gets the count each time the text changes.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.text.Editable;

import com.pelvivel.lw.util.SimpleTextWatcher;

class VideoPublishTitleWatcher extends SimpleTextWatcher {
    final VideoPublishFragment fragment;


    VideoPublishTitleWatcher(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.setUploadTitleCount(s.length());
    }
}
