/*
 * Holds one process-wide list of analytics modules and a static custom key. register hands a
 * module the current key before adding it to the list, and setCustomKey stores the key and then
 * pushes it to every module already in the list.
 */
package modules;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 模块管理：保存已注册模块，并把自定义Key交给它们。
 */
public final class ModuleController {
    private static final ModuleController INSTANCE = new ModuleController();

    public static volatile String customKey;

    public final List<AnalyticsModule> modules = new CopyOnWriteArrayList<>();

    public static ModuleController getInstance() {
        return INSTANCE;
    }

    public void register(AnalyticsModule module) {
        module.setCustomKey(customKey);
        modules.add(module);
    }

    public static void setCustomKey(String value) {
        customKey = value;
        for (AnalyticsModule module : INSTANCE.modules) {
            module.setCustomKey(value);
        }
    }
}
