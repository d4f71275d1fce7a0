/*
 * An RxJava Scheduler that posts each task as a message to an Android Handler, so the task runs on
 * that Handler's thread after the requested delay. Every task is wrapped in ScheduledRunnable,
 * which sends any throwable to RxHooks.reportError and can be cancelled by removing its callback
 * from the Handler. Workers tag their messages with themselves, so disposing a worker drops all of
 * its pending tasks at once. scheduleDirect posts without a worker, and the async flag marks
 * posted messages asynchronous.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import app.rx.RxHooks;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    private final boolean async;

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public volatile boolean disposed;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Removing the callback only stops a task still waiting in the queue; a task already
            // running finishes.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            // Catching here keeps a task's failure from propagating out of the Handler's dispatch.
            try {
                this.task.run();
            } catch (Throwable e) {
                RxHooks.reportError(e);
            }
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final boolean async;
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
            EmptyDisposable empty = EmptyDisposable.INSTANCE;
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(unit, "unit == null");
            // A disposed worker posts nothing and hands back the shared empty disposable.
            if (this.disposed) {
                return empty;
            }
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
            Message message = Message.obtain(this.handler, scheduledRunnable);
            // Tag the message with this worker so dispose() can remove all of its messages
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Checked again after sending because dispose() may run on another thread in between;
            // in that case the callback just posted is removed.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return empty;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // Removes every pending message whose obj is this worker, which is every task this
            // worker posted that has not run yet.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        Objects.requireNonNull(runnable, "run == null");
        Objects.requireNonNull(unit, "unit == null");
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        Message message = Message.obtain(this.handler, scheduledRunnable);
        if (this.async) {
            message.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduledRunnable;
    }
}
