package com.obvenix.cbxlib.ad;

/**
 * What the app hears from a reward video ({@link RewardVideoAd}, {@link RewardVideoAd2}).
 */
public interface RewardAdInteractionListener {
    void onRewardVideoAdLoad();

    void onError(String error);

    void onVideoPlayStart();

    void onVideoPlayEnd();

    void onVideoPlayError(String error);

    void onAdClicked();

    void onPageDismiss();

    void onReward();
}
