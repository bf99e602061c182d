/*
 * Moves blocking execute calls onto worker threads and posts each response back, so the handler
 * runs on the main thread.
 */
package com.talvivex.core.executor.gen;

import android.os.Handler;
import android.os.Looper;

import com.talvivex.core.executor.ApiCommand;
import com.talvivex.core.executor.ApiExecutorInterface;
import com.talvivex.core.executor.ApiResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each command off the main thread and hands its response, failures included, to the handler
 * on the main thread.
 */
public class ApiAsyncExecutor {
    /**
     * Static, so all instances share one cached pool that adds a thread per concurrent call and
     * reuses idle ones; daemon threads do not keep the JVM alive.
     */
    private static final ExecutorService worker = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ApiAsyncExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private final ApiExecutorInterface executor;

    public ApiAsyncExecutor(ApiExecutorInterface executor) {
        this.executor = executor;
    }

    public <R extends ApiResponse> void execute(ApiCommand<R> command, String apiKey, ResultHandler<R> handler) {
        worker.execute(() -> {
            R response = executor.execute(command, apiKey);
            // The Handler is bound to the main looper, so onResult runs there even though execute
            // ran on a worker.
            new Handler(Looper.getMainLooper()).post(() -> handler.onResult(response));
        });
    }
}
