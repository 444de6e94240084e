/*
 * Forwards each ijk player error to the IjkPlayer's mPlayerEventListener, dropping the what and
 * extra codes, and returns true to mark it handled.
 */
package com.pelvivel.lw.ijkPlayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
        private final IjkPlayer player;

        PlayerErrorListener(IjkPlayer player) {
            this.player = player;
        }
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            player.mPlayerEventListener.onError();
            return true;
        }
    }
