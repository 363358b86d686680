/*
 * Billing models for an ad: cost per click (CPC) or cost per thousand impressions (CPM).
 */
package com.jalnotra.ad;

public enum BillingType {
    CPC,
    CPM
}
