/*
 * Holds SDK-wide callback state in public fields, reached through SdkState's single shared
 * instance. It keeps listener lists grouped by ListenerType, extra string properties, two callback
 * lists and one crash handler. The getters return the live collections, so callers change them in
 * place.
 */
package core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 回调注册表：监听器、回调列表、附加属性与崩溃处理器。
 */
public class CallbackRegistry {
    // 监听器集合，按类型分组
    public final HashMap<ListenerType, List<Object>> listenersByKey = new HashMap<>();
    // 附加属性
    public final HashMap<String, String> properties = new HashMap<>();
    /**
     * Copy-on-write lists can be iterated while other threads add entries, with no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<Object> callbacks = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Object> pendingCallbacks = new CopyOnWriteArrayList<>();
    // 崩溃处理器
    public CrashHandler crashHandler;

    @NonNull
    public List<Object> getCallbacks() {
        return this.callbacks;
    }

    @Nullable
    public List<Object> getListeners(ListenerType type) {
        // Returns null when no list is stored for that type.
        return this.listenersByKey.get(type);
    }

    @NonNull
    public List<Object> getPendingCallbacks() {
        return this.pendingCallbacks;
    }

    @Nullable
    public CrashHandler getCrashHandler() {
        return this.crashHandler;
    }

    public Map<String, String> getProperties() {
        return this.properties;
    }
}
