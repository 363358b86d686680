// Stand-in for androidx.core's AccessibilityViewCommand.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {

    boolean perform(View view, CommandArguments args);

    /**
     * Empty in this stub, unlike androidx, where it carries the action's Bundle.
     */
    abstract class CommandArguments {
    }
}
