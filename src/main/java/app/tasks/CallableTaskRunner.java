package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/** Runs the callable and forwards the outcome of the task it returns to the completion source. */
public class CallableTaskRunner implements Runnable {
  public final Callable callable;
  public final TaskCompletionSource completionSource;


  public CallableTaskRunner(Callable callable, TaskCompletionSource completionSource) {
    this.callable = callable;
    this.completionSource = completionSource;
  }

  @Override
  public void run() {
    // The callable must return a Task. Any other type throws ClassCastException, which the catch
    // routes to the completion source as a failure.
    try {
      ((Task) callable.call()).continueWith(new Continuation() {
        @Override
        public Object then(Task task) {
          // Success forwards getResult() through setResult; failure forwards getException() through
          // setException.
          if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
          } else {
            completionSource.setException(task.getException());
          }
          return null;
        }
      });
    } catch (Exception ex) {
      completionSource.setException(ex);
    }
  }
}
