// Stand-in for the MoPub ad SDK: per-network settings, of which the app passes none.
package com.mopub.common;

public interface MediationSettings {
}
