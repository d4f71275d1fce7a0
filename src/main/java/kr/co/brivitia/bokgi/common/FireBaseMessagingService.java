package kr.co.brivitia.bokgi.common;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import sb.x_2;

/**
 * Incoming messages are only logged, sender and data payload; nothing is shown or stored, and e()
 * ignores its argument.
 */
public class FireBaseMessagingService extends FirebaseMessagingService {
    @Override
    public void d(x_2 remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.u.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.D().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.D());
        }
    }

    @Override
    public void e(String value) {}
}
