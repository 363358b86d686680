/*
 * Values the caller supplies at startup: initWithAllFlags throws on a null instance and passes it
 * to the SdkConfig constructor.
 */
package core;

import java.util.List;
import java.util.Map;

/**
 * SDK初始化参数。
 */
public interface InitParams {

    // ==================== 抽象getter ====================

    String getAppKey();

    String getVersionName();

    String getChannelName();

    List<String> getTags();

    Map<String, Object> getCustomData();

    /**
     * 获取扩展信息
     */
    Map<String, Object> getExtras();

    Map<String, Integer> getCounters();
}
