/*
 * Success listener that fills RestoreActivity's list from a Drive FileList and asks its adapter to
 * redraw.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.settings.RestoreActivity;

public final class RestoreCallback implements OnSuccessListener {
    public final RestoreActivity activity;
    /**
     * The recyclerView and recreate arguments are not kept; only the activity is used.
     */
    public RestoreCallback(RestoreActivity activity, RecyclerView recyclerView, int recreate) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(Object o) {
        // o is cast to FileList; another type throws ClassCastException, and null does nothing.
        FileList cert = (FileList) o;
        if (cert != null) {
            // items is replaced by a new list copied from the result rather than appended to, and
            // then the whole adapter is refreshed.
            activity.items = new ArrayList(cert.getFiles());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
