// Stand-in for the QY SSP SDK's file helper.
package com.norvabex.sspsdk.component.media;

import java.io.File;

public class FileUtils {
    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }
}
