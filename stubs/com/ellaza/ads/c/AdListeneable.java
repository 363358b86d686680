// Stand-in for the KD SDK's holder of a load's listener, handed to the ad handlers.
package com.ellaza.ads.c;

public interface AdListeneable {
}
