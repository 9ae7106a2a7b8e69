// Stand-in for the MoPub ad SDK: told when the SDK is ready.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
