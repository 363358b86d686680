/*
 * Wraps one Request so that Bootstrap.submitRequest can run RequestExecutor.execute on the worker
 * thread instead of the caller's thread.
 */
package core;

import request.Request;
import request.RequestExecutor;

/**
 * 请求任务：承载异步请求执行。
 */
public final class RequestTask implements Runnable {
    public final Request request;

    public RequestTask(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        RequestExecutor.execute(request);
    }
}
