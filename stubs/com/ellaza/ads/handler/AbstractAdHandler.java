// Stand-in for the KD SDK's handler base: a releasable holder; subclasses write handleAd.
package com.ellaza.ads.handler;

import com.ellaza.ads.base.lifecycle.BaseAdHolder;

public abstract class AbstractAdHandler extends BaseAdHolder implements AdHandler {
}
