// Stand-in for the QY SSP SDK's material cache: a material is kept as a file named after its url's
// last part under <cache dir>/qy_cache/<type>; a url without such a file is not cached.
package com.norvabex.sspsdk.component.media;

import java.io.File;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final File root = new File(System.getProperty("java.io.tmpdir"), "qy_cache");

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private File fileFor(String url, String type) {
        return new File(new File(root, type), new File(url).getName());
    }

    public String getCachedPath(String url, String type) {
        File file = fileFor(url, type);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    public void removeCache(File file, String type) {
        File cached = new File(new File(root, type), file.getName());
        if (cached.isFile()) {
            cached.delete();
        }
    }
}
