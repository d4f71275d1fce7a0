/*
 * Wraps a Callable so that k ignores its task argument and returns callable.call()'s result;
 * exceptions from call() propagate unchanged.
 */
package app.tasks;

import java.util.concurrent.Callable;

import app.tasks.f_2;

public class CallableContinuation implements b7.a_2<Void, Object> {
  public final Callable callable;

  public CallableContinuation(f_2 controller, Callable callable) {
    this.callable = callable;
  }

  @Override
  public Object k(b7.j_2<Void> task) throws Exception {
    return callable.call();
  }
}
