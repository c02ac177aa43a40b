package com.fenterex.lib.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of CompatAsyncTask's private pool "CompatAsyncTask #n".
 */
class CompatThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "CompatAsyncTask #" + count.getAndIncrement());
    }
}
