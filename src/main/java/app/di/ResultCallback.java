package app.di;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import cache.CacheHolder;

import java.util.Objects;

import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.settings.FaqAdapter;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;
import lazy.Deferred;
import lazy.Source;
import reactive.disposables.Disposable;
import reactive.internal.DisposeState;
import reactive.operators.CreateSingle;
import sync.SessionGuard;
import tasks.SuccessListener;

/**
 * Each method casts target to the type its interface needs, so a target must match the callback it
 * is used as. Only onActivityResult reads kind.
 */
public final class ResultCallback implements
        SessionGuard.Work,
        SuccessListener,
        Deferred.Handler,
        ActivityResultCallback,
        FaqAdapter.FaqHost
{
    public final Object target;
    // Selects which of the wrapped callbacks this instance serves.
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Delivers at most once: the state is swapped to DISPOSED, so a repeat call or a call after
     * disposal emits nothing. A null value is delivered as onError.
     */
    @Override public void onSuccess(Object data) {
        CreateSingle.Emitter emitter = (CreateSingle.Emitter) target;
        Object current = emitter.get();
        DisposeState disposed = DisposeState.DISPOSED;
        if (current != disposed) {
            // getAndSet lets only one caller see a non-disposed previous value, even when two pass
            // the check above at once.
            Disposable previous = (Disposable) emitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    if (data == null) {
                        emitter.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        emitter.downstream.onSuccess(data);
                    }
                } finally {
                    // The previously held disposable is released after the downstream is
                    // signalled, even if the downstream throws.
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
        // Runs on every path, including when the emitter was already disposed.
        emitter.release();
    }

    /**
     * Target must be a CacheHolder; the resolved value overwrites whatever it held.
     */
    @Override public void onAvailable(Source onCompleteTask) {
        CacheHolder cacheHolder = (CacheHolder) target;
        cacheHolder.value = onCompleteTask.get();
    }

    /**
     * Kind 4 serves GoalGroupActivity; any other kind serves StaticGoalMainActivity.
     */
    @Override public void onActivityResult(Object it) {
        switch (kind) {
            case 4: {
                GoalGroupActivity goalGroupActivity = (GoalGroupActivity) target;
                ActivityResult result = (ActivityResult) it;
                int instanceCount = GoalGroupActivity.instanceCount;
                Objects.requireNonNull(goalGroupActivity);
                // -1 is Activity.RESULT_OK; other result codes are ignored in this branch.
                if (result.getResultCode() == -1) {
                    Intent i = result.getData();
                    // A missing Intent counts as CallType 0, which matches no branch.
                    int calltype = (i!=null)?i.getIntExtra("CallType", 0):0;
                    if(calltype == 10) {
                        goalGroupActivity.mAdapter.goals = goalGroupActivity.buildItems();
                        goalGroupActivity.mAdapter.observable.notifyChanged();
                    }
                }
                return;
            }
            // Unlike kind 4, this branch reacts to CallType whatever the result code.
            default: {
                StaticGoalMainActivity staticGoalMainActivity = (StaticGoalMainActivity) target;
                ActivityResult result = (ActivityResult) it;
                int instanceCount = StaticGoalMainActivity.instanceCount;
                Objects.requireNonNull(staticGoalMainActivity);
                Intent i = result.getData();
                int calltype = (i!=null)?i.getIntExtra("CallType", 0):0;
                if(calltype == 9){
                    staticGoalMainActivity.setupRadarChart();
                    // buildWeekItems must run before weekItems is handed to the adapter.
                    staticGoalMainActivity.buildWeekItems();
                    staticGoalMainActivity.goalWeekAdapter.goals = staticGoalMainActivity.weekItems;
                    staticGoalMainActivity.goalWeekAdapter.observable.notifyChanged();
                    staticGoalMainActivity.buildGroupItems();
                    staticGoalMainActivity.goalGroupAdapter.items = staticGoalMainActivity.groupItems;
                    staticGoalMainActivity.goalGroupAdapter.observable.notifyChanged();
                } else if(calltype == 11) {
                    staticGoalMainActivity.setupRadarChart();
                } else if(calltype == 12) {
                    staticGoalMainActivity.setupRadarChart();
                    // getData() is non-null here, because CallType 12 can only come from an
                    // Intent. groupIdx defaults to 1.
                    int group_idx = result.getData().getIntExtra("groupIdx", 1);
                    Log.d("", "openAreaDetail====>" + group_idx);
                    Intent intent = new Intent(staticGoalMainActivity.getBaseContext(), GoalGroupActivity.class);
                    intent.putExtra("CallType", 9);
                    intent.putExtra("skinIdx", staticGoalMainActivity.skinIndex);
                    intent.putExtra("groupIdx", group_idx);
                    staticGoalMainActivity.resultLauncher.launch(intent, null);
                }
                return;
            }
        }
    }

    /**
     * Target must be a DataStore; always returns null.
     */
    @Override public Object execute() {
        ((DataStore)target).tracker.reset();
        return null;
    }
}
