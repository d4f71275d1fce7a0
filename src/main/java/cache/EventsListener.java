package cache;

import android.os.Bundle;

public final class EventsListener implements t9.a_2.b_2 {
  public kd.f_2<String> output;

  public EventsListener(kd.f_2<String> output) {
    this.output = output;
  }

  // Forwards the "events" value of callbacks with id 2.
  @Override
  public void a(int origin, Bundle bundle) {
    // Callbacks from any other origin are ignored entirely.
    if (origin == 2) {
      // A bundle without an "events" key forwards null, since getString returns null for a missing
      // key.
      output.d(bundle.getString("events"));
    }
  }
}
