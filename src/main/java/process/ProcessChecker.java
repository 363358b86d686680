/*
 * Decides whether SDK initialization should be skipped in this process. It looks up the running
 * process whose pid matches ours and returns true only when that process's name differs from the
 * package name, as in a "package:remote" service process.
 */
package process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程检查：只在主进程（进程名与包名相同）初始化；查不到当前进程时照常初始化。
 */
public final class ProcessChecker {

    public static boolean shouldSkipInit(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return !context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
