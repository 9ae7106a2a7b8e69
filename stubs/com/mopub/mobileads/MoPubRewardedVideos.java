// Stand-in for the MoPub ad SDK's rewarded videos: no video plays, but a loaded one is available
// for its unit, and showing it reports it started, completed and closed, after which that unit has
// none until it is loaded again.
package com.mopub.mobileads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static final Set<String> loaded = new HashSet<>();

    public static void loadRewardedVideo(String adUnitId) {
        loaded.add(adUnitId);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            return;
        }
        MoPubRewardedVideoListener listener = MoPubRewardedVideoManager.videoListener;
        if (listener != null) {
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId));
            listener.onRewardedVideoClosed(adUnitId);
        }
    }
}
