// Stand-in for the MoPub ad SDK: told when a rewarded video starts, has earned its reward and closes.
package com.mopub.mobileads;

import java.util.Set;

public interface MoPubRewardedVideoListener {

    default void onRewardedVideoStarted(String adUnitId) {
    }

    void onRewardedVideoCompleted(Set<String> adUnitIds);

    void onRewardedVideoClosed(String adUnitId);
}
