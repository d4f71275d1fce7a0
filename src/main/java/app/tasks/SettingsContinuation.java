/*
 * Handles the value passed to f: when it is null, f logs a warning and returns b7.m_2.e(null)
 * without touching the controller; otherwise it returns b7.m_2.f over a two-element list of tasks
 * built from controller.z.
 */
package app.tasks;

import android.util.Log;

import app.tasks.k_2;
import app.tasks.n;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Once app settings arrive, combines the pending report task with the settings task.
 */
public class SettingsContinuation implements b7.i_2 {

  public final k_2 controller;
  public final Executor executor;
  public final String appId;

  public SettingsContinuation(
      k_2 controller, Executor executor, String appId) {
    this.controller = controller;
    this.executor = executor;
    this.appId = appId;
  }

  @Override
  public b7.j_2 f(Object o) {
    ja.b_2 appSettingsData = (ja.b_2) o;
    if (appSettingsData == null) {
      Log.w("FirebaseCrashlytics",
          "Received null app settings, cannot send reports at crash time.", null);
      return b7.m_2.e(null);
    }
    // The second task receives appId only while controller.y is true; otherwise d is given null.
    List<b7.j_2> tasks = Arrays.asList(
        n.b(controller.z),
        controller.z.k.d(
            executor, controller.y ? appId : null));

    return b7.m_2.f(tasks);
  }
}
