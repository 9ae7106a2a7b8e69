// Stand-in for the MoPub ad SDK: no ad network adapters are present.
package com.mopub.common;

import java.util.HashSet;
import java.util.Set;

public class DefaultAdapterClasses {

    public static Set<String> getClassNamesSet() {
        return new HashSet<>();
    }
}
