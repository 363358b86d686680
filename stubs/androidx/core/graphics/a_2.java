// Stand-in for two small helpers merged into an androidx.core package: a one-entry map and a
// check that a file path names an existing file.
package androidx.core.graphics;

import java.io.File;
import java.util.HashMap;

public final class a_2 {
    private a_2() {
    }

    public static HashMap p(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static boolean B(String path) {
        return path != null && new File(path).isFile();
    }
}
