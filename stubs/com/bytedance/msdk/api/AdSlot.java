// Stand-in for the TT mediation ad SDK's ad request (ad service, not rebuilt).
package com.bytedance.msdk.api;

/**
 * The fields are only stored: the loaders in this stub never read the slot, while the real SDK
 * sends its size, count and reward settings with the request.
 */
public class AdSlot {
    private int imageAdWidth;
    private int imageAdHeight;
    private int adStyleType;
    private int adCount;
    private TTVideoOption videoOption;
    private String rewardName;
    private int rewardAmount;
    private String userId;
    private String mediaExtra;
    private int orientation;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setImageAdSize(int width, int height) {
            slot.imageAdWidth = width;
            slot.imageAdHeight = height;
            return this;
        }

        public Builder setAdStyleType(int type) {
            slot.adStyleType = type;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            slot.videoOption = option;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
