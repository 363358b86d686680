// Stand-in for Material's BottomSheetDragHandleView: its accessibility command clicks the handle.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * A plain View here; Material's is an AppCompatImageView.
 */
public class BottomSheetDragHandleView extends View {

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public static boolean a(BottomSheetDragHandleView handle, View view,
                            AccessibilityViewCommand.CommandArguments args) {
        return handle.performClick();
    }
}
