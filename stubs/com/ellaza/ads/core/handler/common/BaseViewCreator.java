// Stand-in for the KD SDK's base of ad view creators.
package com.ellaza.ads.core.handler.common;

public abstract class BaseViewCreator {
}
