package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.settings.RestoreActivity;

public final class RestoreCallback implements b7.f_2 {
    public final RestoreActivity activity;
    public RestoreCallback(RestoreActivity activity, RecyclerView recyclerView, int recreate) {
        this.activity = activity;
    }
    @Override
    public final void f(Object o) {
        // o is cast to g9.c_2; another type throws ClassCastException, and null does nothing.
        g9.c_2 cert = (g9.c_2) o;
        RestoreActivity activity = this.activity;
        if (cert != null) {
            activity.restoreList = new ArrayList();
            // always ends in a NullPointerException
            throw null;
        }
    }
}
