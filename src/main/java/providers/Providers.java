/*
 * Creates RxJava's single, computation, IO and new-thread schedulers and registers each through
 * RxJavaPlugins during class initialization, exposing the computation and IO results as first and
 * second. Each factory returns a scheduler from its own holder class, so a scheduler is built only
 * when that holder first loads, on the factory's first call.
 */
package providers;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class Providers {

  public static final class FirstFactory implements Callable {
    @Override
    public Object call() {
      return FirstHolder.value;
    }
  }

  public static final class FirstHolder {
    public static final Scheduler value = new ComputationScheduler();
  }

  public static final class SecondFactory implements Callable {
    @Override
    public Object call() {
      return SecondHolder.value;
    }
  }

  public static final class SecondHolder {
    public static final Scheduler value = new IoScheduler();
  }

  public static final class InitialFactory implements Callable {
    @Override
    public Object call() {
      return InitialHolder.value;
    }
  }

  public static final class InitialHolder {
    public static final Scheduler value = new SingleScheduler();
  }

  public static final class LastFactory implements Callable {
    @Override
    public Object call() {
      return LastHolder.value;
    }
  }

  public static final class LastHolder {
    public static final Scheduler value = new NewThreadScheduler();
  }

  /**
   * Holds what the init hooks return, which can differ from the holder values when an init handler
   * is installed in RxJavaPlugins.
   */
  public static final Scheduler first;
  public static final Scheduler second;

  static {
    // Factories are passed in a fixed order: Initial first, then First and Second, and Last only
    // after TrampolineScheduler has loaded.
    RxJavaPlugins.initSingleScheduler(new InitialFactory());
    first = RxJavaPlugins.initComputationScheduler(new FirstFactory());
    second = RxJavaPlugins.initIoScheduler(new SecondFactory());
    // Reading the instance loads TrampolineScheduler.
    TrampolineScheduler instance = TrampolineScheduler.instance();
    TrampolineScheduler instanceAgain = TrampolineScheduler.instance();
    // Its result is discarded, so only the computation and IO schedulers are reachable through
    // Providers.
    RxJavaPlugins.initNewThreadScheduler(new LastFactory());
  }
}
