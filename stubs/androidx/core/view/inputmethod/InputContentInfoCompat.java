// Stand-in for androidx.core's InputContentInfoCompat: the content uri and its description.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentInfoCompat {
    private final Uri contentUri;
    private final ClipDescription description;

    /**
     * Two arguments here; androidx's constructor also takes a nullable linkUri.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription description) {
        this.contentUri = contentUri;
        this.description = description;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public ClipDescription getDescription() {
        return description;
    }
}
