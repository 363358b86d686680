package com.jalnotra.utils;

public interface DismissListener {
    void onDismiss();
}
