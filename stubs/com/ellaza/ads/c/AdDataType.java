// Stand-in for the KD SDK's ad data kinds; a loader without one has none set.
package com.ellaza.ads.c;

public enum AdDataType {
    NATIVE_SELF_RENDER
}
