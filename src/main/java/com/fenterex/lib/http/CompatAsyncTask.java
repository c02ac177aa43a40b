/*
 * AsyncTask base that runs tasks on a shared thread pool rather than one at a time. A static
 * initializer finds executeOnExecutor by reflection. executeAsync calls it with AsyncTask's
 * THREAD_POOL_EXECUTOR, or with a private pool when that field cannot be read, and falls back to
 * plain execute. Tasks must be started through executeAsync on the main thread, and subclasses
 * handle results in the Compat hooks.
 */
package com.fenterex.lib.http;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressLint({"NewApi"})
public abstract class CompatAsyncTask extends AsyncTask<String, Integer, String> {
    private static volatile Executor sThreadPoolExecutor;
    private static final Object sExecutorLock = new Object();
    // Holds at most 10 waiting tasks. The private pool keeps 5 core threads, adds threads up to
    // 128 only once this queue is full, and rejects work beyond that.
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(10);
    private static final ThreadFactory sThreadFactory = new CompatThreadFactory();
    private boolean mExecuteCalled = false;
	private static Method sExecuteOnExecutorMethod;

    private static Executor getThreadPoolExecutor() {
        // Created once under the lock; volatile publishes the chosen executor to later callers.
        synchronized (sExecutorLock) {
            if (sThreadPoolExecutor == null) {
                Executor executor = getLibraryExecutor();
                if (executor == null) {
                    executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
                }
                sThreadPoolExecutor = executor;
            }
        }
        return sThreadPoolExecutor;
    }

    private static Executor getLibraryExecutor() {
        Field field;
        try {
            // A missing, inaccessible or non-Executor field returns null, which selects the
            // private pool.
            field = AsyncTask.class.getField("THREAD_POOL_EXECUTOR");
        } catch (NoSuchFieldException e) {
            return null;
        }
        Object obj;
        try {
            obj = field.get(null);
        } catch (IllegalAccessException e) {
            return null;
        }
        if (obj == null) {
            return null;
        }
        if (obj instanceof Executor) {
            return (Executor) obj;
        }
        return null;
    }

    // Find AsyncTask.executeOnExecutor(Executor, Params...) by reflection
    static {
        Method[] methods = AsyncTask.class.getMethods();
        int count = methods.length;
        for (int i = 0; i < count; ++i) {
            Method method = methods[i];
            if ("executeOnExecutor".equals(method.getName())) {
                Class<?>[] types = method.getParameterTypes();
                // Picks the overload taking an Executor and a varargs array.
                if (types.length == 2 && types[0] == Executor.class) {
                    if (types[1].isArray()) {
                        sExecuteOnExecutorMethod = method;
                        break;
                    }
                }
            }
        }
    }

    public CompatAsyncTask executeAsync() {
        // Throws on any background thread, since AsyncTask execution must start on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this must from your main thread");
        }
        this.mExecuteCalled = true;
        try {
            if (sExecuteOnExecutorMethod != null) {
                // The null varargs element reaches doInBackground as a null params array.
                sExecuteOnExecutorMethod.invoke(this, new Object[]{getThreadPoolExecutor(), null});
                return this;
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when the method was not found or the reflective call threw; plain execute then
        // uses AsyncTask's default executor.
        execute(new String[0]);
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("AsyncTaskCompat", "onPreExecute");
        // Only executeAsync sets the flag, so a direct execute() call fails here.
        if (!this.mExecuteCalled) {
            throw new RuntimeException("please use asyncExcute() instead of execute()");
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progresses) {
        // Progress and results go to the Compat hooks, which subclasses override and which chain
        // to AsyncTask's own methods.
        onProgressUpdateCompat(progresses);
    }

    @Override
    protected void onPostExecute(String result) {
        onPostExecuteCompat(result);
    }

    protected void onProgressUpdateCompat(Integer... progresses) {
        super.onProgressUpdate(progresses);
        Log.d("AsyncTaskCompat", "onProgressUpdate");
    }

    protected void onPostExecuteCompat(String result) {
        super.onPostExecute(result);
        Log.d("AsyncTaskCompat", "onPostExecute");
    }
}
