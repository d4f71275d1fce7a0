package app.tasks;

import app.contract.TaskCallback;

import app.tasks.c0_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {

  // Completion callbacks run on this executor so that awaiting does not depend on the caller's thread.
  public static final ExecutorService awaitExecutor =
      c0_2.a(
          "awaitEvenIfOnMainThread task continuation executor");

  // Waits up to four seconds for the task to finish.
  public static <T> T await(b7.j_2<T> task)
      throws InterruptedException, TimeoutException {
    CountDownLatch l = new CountDownLatch(1);
    task.h(awaitExecutor, new TaskCallback(l, 2));
    // The latch result is ignored. After completion or four seconds the status checks decide, and
    // a still-unfinished task ends in TimeoutException.
    l.await(4L, TimeUnit.SECONDS);
    if (task.p()) {
      return task.l();
    } else if (task.n()) {
      throw new CancellationException("Task is already canceled");
    } else if (task.o()) {
      // The task's exception is wrapped, so callers see IllegalStateException, not the original
      // type.
      throw new IllegalStateException(task.k());
    } else {
      throw new TimeoutException();
    }
  }
}
