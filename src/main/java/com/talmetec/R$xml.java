package com.talmetec;

/**
 * Single XML resource ID, non-final and read at each use.
 */
public final class R$xml {
    public static int file_paths = 2131951616;
}
