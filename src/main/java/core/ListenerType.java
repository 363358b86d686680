package core;

/**
 * 监听器类型，CallbackRegistry 按类型分组。
 */
public enum ListenerType {
    CRASH
}
