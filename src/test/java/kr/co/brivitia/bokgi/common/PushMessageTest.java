/*
 * Checks through Robolectric that the Firebase messaging service logs each incoming message under
 * the tag MyFirebaseMsgService. It logs one line with the sender, and a second line with the data
 * map when the message carries data beyond the sender. Each test builds a RemoteMessage from a
 * Bundle, passes it to onMessageReceived, and compares the log lines collected by logged().
 */
package kr.co.brivitia.bokgi.common;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aReceivedMessageIsLoggedWithItsData() {
        FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);
        Bundle delivered = new Bundle();
        // The from key becomes the sender rather than data, so the payload logged below holds
        // notice alone.
        delivered.putString("from", "/topics/bokgi_en");
        delivered.putString("notice", "7");

        service.onMessageReceived(new RemoteMessage(delivered));

        assertEquals(List.of("From: /topics/bokgi_en", "Message data payload: {notice=7}"), logged());
    }

    @Test
    public void aMessageWithoutDataLogsOnlyItsSender() {
        FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);

        Bundle delivered = new Bundle();
        delivered.putString("from", "/topics/bokgi_ko");

        service.onMessageReceived(new RemoteMessage(delivered));

        assertEquals(List.of("From: /topics/bokgi_ko"), logged());
    }

    /**
     * Collects the text of every entry logged under that tag in recorded order, so assertEquals
     * checks both the order and that nothing extra was logged.
     */
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
