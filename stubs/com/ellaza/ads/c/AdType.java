// Stand-in for the KD SDK's ad kinds, one per loader.
package com.ellaza.ads.c;

public enum AdType {
    SPLASH, FEED, NATIVE, INTERSTITIAL, REWARD
}
