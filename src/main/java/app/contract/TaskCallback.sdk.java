// SDK branches of app.contract.TaskCallback (R8 lambda group), moved out of TaskCallback.java (cut,
// not copied): Firebase In-App Messaging, datatransport, Firebase components, Crashlytics and
// TedImagePicker internals (accept kind 1 is TedImagePicker's permission error consumer that
// DiaryActivity inlined). Kept verbatim; this file is not part of the build (see README).
package app.contract;

import android.database.sqlite.SQLiteDatabase;
import app.support.AppUtils;
import app.tasks.TaskAwaiter;
import cache.MetricsLogger;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import crash.Worker;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import picker.ImagePickerBuilder;

// Fields kind and target and the constructor are in TaskCallback.java.
public final class TaskCallback implements EventStore.Operation, deferred.Source, tasks.TaskContinuation, MetricsLogger.EventSink, tasks.CompletionListener, listeners.SuccessListener, rx.ValueConsumer {

    /**
     * kind picks the behaviour. Kind 0 hands a triggered message to the display, and every other
     * kind treats the target as an ImagePickerBuilder and only checks it is non-null, doing
     * nothing with the error.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                inapp.MessagingController controller = (inapp.MessagingController) this.target;
                model.TriggeredMessage triggeredMessage = (model.TriggeredMessage) obj;
                FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = controller.display;
                // With no display registered on the controller, the triggered message is dropped
                // without showing.
                if (firebaseInAppMessagingDisplay != null) {
                    model.Message message = triggeredMessage.message;
                    cache.CallbacksFactory factory = controller.callbacksFactory;
                    String triggeringEvent = triggeredMessage.triggeringEvent;
                    // Each displayed message gets its own callbacks object, built from the
                    // factory's shared dependencies plus this message and the event that triggered
                    // it.
                    firebaseInAppMessagingDisplay.displayMessage(message, new cache.MessageCallbacks(factory.impressionStorage, factory.clock, factory.schedulers, factory.rateLimiter, factory.campaignCache, factory.rateLimit, factory.metricsLogger, factory.dataCollection, message, triggeringEvent));
                    return;
                }
                return;
            default:
                ImagePickerBuilder imagePickerBuilder = (ImagePickerBuilder) this.target;
                Throwable error = (Throwable) obj;
                AppUtils.checkNotNullNamed(imagePickerBuilder, "this$0");
                return;
        }
    }

    /**
     * Clears every dropped-event row, then stamps the current clock time as the last metrics
     * upload. The time is put into the SQL as a plain number.
     */
    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(store);
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    /**
     * The listener is registered with the current delegate in every case. While that delegate is
     * still an EmptySource, the listener is also kept in pendingListeners. Holding the source's
     * lock makes the check and both adds one step with respect to other callers that lock it.
     */
    @Override
    public void addListener(deferred.Listener listener) {
        lazy.OptionalSource source = (lazy.OptionalSource) this.target;
        synchronized (source) {
            if (source.delegate instanceof deferred.EmptySource) {
                source.pendingListeners.add(listener);
            }
            source.delegate.addListener(listener);
        }
    }

    /**
     * Finishes the job whatever the task's outcome.
     */
    @Override
    public void onMessageClicked(tasks.Task2 task) {
        Worker.Job job = (Worker.Job) this.target;
        int flags = crash.WorkerConfig.flags;
        job.finish();
    }

    /**
     * Counts the latch down once per completed task, which releases a thread waiting on it when
     * the count reaches zero.
     */
    @Override
    public Object continueWith(tasks.Task2 task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = TaskAwaiter.awaitExecutor;
        countDownLatch.countDown();
        return null;
    }

    /**
     * Wraps the bytes in an event with a null first field and default priority. Scheduling with
     * IGNORE_RESULT means the send outcome is not observed. The cast chain requires the target to
     * be a SenderImpl.
     */
    @Override
    public void publishBytes(byte[] bytes) {
        transport.EventData event = new transport.EventData<>(null, bytes, transport.EventPriority.DEFAULT);
        ((runtime.SenderImpl) ((transport.EventSender) this.target)).schedule(event, runtime.SharedLambdas.IGNORE_RESULT);
    }
}
