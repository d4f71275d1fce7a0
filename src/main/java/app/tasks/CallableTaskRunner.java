package app.tasks;

import java.util.concurrent.Callable;

/** Runs the callable and forwards the outcome of the task it returns to the completion source. */
public class CallableTaskRunner implements Runnable {
  public final Callable callable;
  public final b7.k_2 completionSource;


  public CallableTaskRunner(Callable callable, b7.k_2 completionSource) {
    this.callable = callable;
    this.completionSource = completionSource;
  }

  @Override
  public void run() {
    // The callable must return a b7.j_2. Any other type throws ClassCastException, which the catch
    // routes to the completion source as a failure.
    try {
      ((b7.j_2) callable.call()).g(new b7.a_2() {
        @Override
        public Object k(b7.j_2 task) {
          // Success forwards l() through t; failure forwards k() through s.
          if (task.p()) {
            completionSource.a.t(task.l());
          } else {
            completionSource.a.s(task.k());
          }
          return null;
        }
      });
    } catch (Exception ex) {
      completionSource.a.s(ex);
    }
  }
}
