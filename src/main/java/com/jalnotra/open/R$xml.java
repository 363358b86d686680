/*
 * Maps each XML resource name to its integer resource ID; 2131951618 has no field.
 */
package com.jalnotra.open;

public final class R$xml {
    public static int file_paths = 2131951616;
    public static int gdt_file_path = 2131951617;
    public static int ksad_file_paths = 2131951619;
    public static int ky_file_paths = 2131951620;

    public R$xml() {
    }
}
