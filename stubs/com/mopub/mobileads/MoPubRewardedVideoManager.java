// Stand-in for the MoPub ad SDK: holds the one listener that rewarded videos report to.
package com.mopub.mobileads;

public class MoPubRewardedVideoManager {

    static MoPubRewardedVideoListener videoListener;

    public static void setVideoListener(MoPubRewardedVideoListener listener) {
        videoListener = listener;
    }
}
