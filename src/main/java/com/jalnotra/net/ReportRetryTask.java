package com.jalnotra.net;

import java.util.TimerTask;

/**
 * Scheduled by ReportRunnable 30 seconds after a report gets no response. It holds that runnable.
 */
public final class ReportRetryTask extends TimerTask {
    public final ReportRunnable task;

    public ReportRetryTask(ReportRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Sends the report again; another failure schedules the next retry.
        task.run();
    }
}
