// Stand-in for the MoPub ad SDK's configuration: the stand-in SDK needs none of it.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;
import java.util.Set;

public class SdkConfiguration {

    public SdkConfiguration(String adUnitId, Set<String> adapterClasses, MediationSettings[] mediationSettings,
                            MoPubLog.LogLevel logLevel, Map<?, ?> networkConfigurations,
                            Map<?, ?> mediatedNetworkConfigurations, boolean legitimateInterestAllowed,
                            Object consentDialogListener) {
    }
}
