/*
 * Abstract background-task base. The constructor wraps subclass work in a Callable, P. When P
 * runs, it first sets its thread's priority from S and then calls o(). P is wrapped in the
 * FutureTask Q. A Handler on the main looper, R, accepts messages with what 1 whose obj is an a.
 * It then calls onPostExecute with the first element of that a's data on the main thread and sets
 * the status O to b.aa. O starts at b.Y.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
    Handler R;
    final FutureTask<Result> Q;
    Params[] T;
    int S;
    /**
     * volatile so that writes, such as the main-thread update in R, are visible to other threads
     * reading the status.
     */
    volatile int O;
    final d<Params, Result> P;

    public static final class b {
        public static final int aa = 3;
        public static final int Y = 1;
        public static final int Z = 2;
        private static final int[] ab;

        public static int[] p() {
            // Returns a copy, so callers cannot alter the shared status array.
            return (int[]) ab.clone();
        }

        static {
            ab = new int[]{Y, Z, aa};
        }
    }

    private static final class a<Data> {
        final Data[] X;
        final c W;

        a(c task, Data... data) {
            this.W = task;
            this.X = data;
        }
    }

    private abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_2(d<Params, Result> callable) {
            super(callable);
            // Copies the priority from the callable at construction, so later changes to the
            // callable's priority do not reach this task.
            this.priority = ((d) callable).priority;
        }
    }

    private abstract static class d<Params, Result> implements Callable<Result> {
        Params[] ac;
        int priority;

        private d() {
            // Each callable starts with priority 10 unless changed afterwards.
            this.priority = 10;
        }

        /**
         * The byte argument is unused. This constructor only delegates to the no-argument one, and
         * the anonymous P in c's constructor calls it.
         */
        d(byte ignored) {
            this();
        }
    }

    protected abstract Result o();

    protected void onPostExecute(Result result) {
    }

    public c() {
        this.O = b.Y;
        // Default value handed to Process.setThreadPriority when P runs.
        this.S = 5;
        this.R = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                a taskResult = (a) message.obj;
                // Messages with any other what value are ignored. The obj reference is cleared
                // after delivery.
                if (message.what == 1) {
                    taskResult.W.onPostExecute(taskResult.X[0]);
                    taskResult.W.O = b.aa;
                    message.obj = null;
                }
            }
        };
        this.P = new d<Params, Result>((byte) 0) {
            @Override
            public final Result call() {
                // Set before o() so that all of the subclass work runs at priority S on whichever
                // thread executes the callable.
                android.os.Process.setThreadPriority(c.this.S);
                return c.this.o();
            }
        };
        this.Q = new c$3(this, this.P);
    }
}
