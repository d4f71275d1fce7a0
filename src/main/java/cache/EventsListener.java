/*
 * Bridges analytics connector callbacks into an RxJava emitter; callbacks with any origin other
 * than 2 are dropped.
 */
package cache;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import io.reactivex.FlowableEmitter;

public final class EventsListener implements AnalyticsConnector.AnalyticsConnectorListener {
  public FlowableEmitter<String> output;

  public EventsListener(FlowableEmitter<String> output) {
    this.output = output;
  }

  // Forwards the "events" value of callbacks with id 2.
  @Override
  public void onMessageTriggered(int origin, Bundle bundle) {
    if (origin == 2) {
      // getString returns null when the bundle has no events key, and that null is passed to
      // onNext as is.
      output.onNext(bundle.getString("events"));
    }
  }
}
