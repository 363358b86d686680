package com.talmetec;

/**
 * Single style ID, non-final, so it cannot be a switch case label.
 */
public final class R$style {
    public static int kdsdk_fullscreendiog = 2131821736;
}
