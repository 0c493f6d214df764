package com.alipay.sdk.logging;

/**
 * Runnable wrapper that invokes {@link LogCollector#runCollectOldLogs}.
 * Catches any exception to avoid crashing the host app.
 */
public final class CollectTask implements Runnable {

    public final LogCollector collector;

    public CollectTask(LogCollector collector) {
        this.collector = collector;
    }

    /**
     * Exceptions from collection are logged instead of escaping the background thread; Errors
     * still propagate.
     */
    @Override
    public final void run() {
        try {
            LogCollector.runCollectOldLogs(collector);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }
}
