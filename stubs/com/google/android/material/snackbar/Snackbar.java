// Stand-in for Material's Snackbar: only the action click, which runs the listener and dismisses.
package com.google.android.material.snackbar;

import android.view.View;

public class Snackbar {
    private boolean shown = true;

    public boolean isShown() {
        return shown;
    }

    public void dismiss() {
        shown = false;
    }

    public static void a(Snackbar snackbar, View.OnClickListener listener, View view) {
        listener.onClick(view);
        snackbar.dismiss();
    }
}
