/*
 * Runs one deferred job chosen by kind, casting target to the type that job needs; a mismatched
 * target fails with ClassCastException.
 */
package cache;

import android.content.SharedPreferences;

// kind 0 updates a ToggleState, any other kind writes a joined string list to preferences.
public final class DeferredAction implements Runnable {
  public final int kind;
  public final Object target;

  public DeferredAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void run() {
    switch (kind) {
      case 0: {
        ToggleState state = (ToggleState) target;
        // Ends active only if it was active and not cancelled.
        state.active = state.active && !state.cancelled;
        return;
      }
      default: {
        sb.c0_2 store = (sb.c0_2) target;
        synchronized (store.d) {
          StringBuilder sb = new StringBuilder();
          for (String s : store.d) {
            // Every element is followed by store.c, so elements a and b with "," give "a,b," with
            // a trailing separator.
            sb.append(s).append(store.c);
          }
          store.a.edit().putString(store.b, sb.toString()).commit();
          break;
        }
      }
    }
  }
}
