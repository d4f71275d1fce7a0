/*
 * Reacts to the result of an activity launched for one image URI: only resultCode -1, which is
 * Activity.RESULT_OK, starts any work, and every other code is ignored. On success an
 * ImageFileLoader for the picker and URI is wrapped in an observable that subscribes on the
 * scheduler in Providers.second and delivers on the main scheduler to a CacheCallback built with
 * the picker, the URI and 4.
 */
package app.listeners;

import android.net.Uri;

import cache.CacheCallback;

import consumers.ResultConsumer;

import gun0912.tedimagepicker.TedImagePickerActivity;

import java.util.Objects;

import loaders.ImageFileLoader;

import observables.ObservableFromSource;
import observables.ObservableObserveOn;
import observables.ObservableSubscribeOn;

import observers.ConsumerCallback;

import providers.Providers;

import reactive.Scheduler;

import results.ActivityResult;

import app.scheduler.MainSchedulers;

import app.support.AppUtils;

public final class ImagePickResultListener implements ResultConsumer {
    public final TedImagePickerActivity activity;
    public final Uri uri;

    public ImagePickResultListener(TedImagePickerActivity tedImagePickerActivity, Uri uri) {
        this.activity = tedImagePickerActivity;
        this.uri = uri;
    }

    @Override // consumers.ResultConsumer
    public final void accept(Object obj) {
        TedImagePickerActivity picker = this.activity;
        Uri uri = this.uri;
        ActivityResult result = (ActivityResult) obj;
        int i = TedImagePickerActivity.X;
        AppUtils.checkNotNullNamed(picker, "this$0");
        AppUtils.checkNotNullNamed(uri, "$uri");
        AppUtils.checkNotNullNamed(result, "activityResult");
        if (result.resultCode == -1) {
            ImageFileLoader imageFileLoader = new ImageFileLoader(picker, uri);
            ObservableFromSource observableFromSource = new ObservableFromSource(imageFileLoader);
            Scheduler ioScheduler = Providers.second;
            // If Providers.second is null this throws NullPointerException with "scheduler is
            // null" before anything is subscribed.
            Objects.requireNonNull(ioScheduler, "scheduler is null");
            ObservableSubscribeOn observableSubscribeOn = new ObservableSubscribeOn(observableFromSource, ioScheduler);
            Scheduler mainThread = MainSchedulers.getMainScheduler();
            new ObservableObserveOn(observableSubscribeOn, mainThread).subscribe(new ConsumerCallback(new CacheCallback(picker, uri, 4)));
        }
    }
}
