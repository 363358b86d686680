/*
 * Mutable pair of an advertising identifier and its ad-limit flag.
 */
package com.jalnotra.utils.myoaid.impl.honor.ads.identifier;

/**
 * Advertising identifier information.
 *
 */
public final class AdIdInfo {

    public boolean isLimit;

    public String id;
}
