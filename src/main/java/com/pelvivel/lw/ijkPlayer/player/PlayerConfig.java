package com.pelvivel.lw.ijkPlayer.player;

/**
 * How a video view plays: looping, registered as the current player of VideoViewManager, and
 * saving its progress.
 */
public class PlayerConfig {
    public final boolean isLooping;
    public final boolean addToPlayerManager;
    public final boolean savingProgress;

    /**
     * Copies the builder's flags once; the fields are final, so a config never changes after
     * build().
     */
    private PlayerConfig(Builder builder) {
        isLooping = builder.isLooping;
        addToPlayerManager = builder.addToPlayerManager;
        savingProgress = builder.savingProgress;
    }

    /**
     * Every flag starts false and each setter only turns its flag on, so a builder cannot switch
     * one back off.
     */
    public static class Builder {
        private boolean isLooping;
        private boolean addToPlayerManager;
        private boolean savingProgress;

        /** 循环播放 */
        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        /** 由VideoViewManager管理 */
        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        /** 保存播放进度 */
        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
