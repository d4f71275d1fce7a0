/*
 * Handles a loaded album list for the picker activity: the list is passed to O().m with false, T
 * is called with W, and, unless restoring is set, each URI preselected on the builder is passed to
 * R in order. It ends by making the loading layout visible through the binding.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import binding.MainBinding;

import builders.ImagePickerBuilder;

import consumers.ResultConsumer;

import gun0912.tedimagepicker.TedImagePickerActivity;

import java.util.List;

import app.support.AppUtils;

public final class AlbumListListener implements ResultConsumer {
    public final TedImagePickerActivity activity;
    public final boolean restoring;

    public AlbumListListener(TedImagePickerActivity tedImagePickerActivity, boolean z) {
        this.activity = tedImagePickerActivity;
        this.restoring = z;
    }

    @Override // consumers.ResultConsumer
    public final void accept(Object obj) {
        TedImagePickerActivity picker = this.activity;
        boolean restoring = this.restoring;
        List albumList = (List) obj;
        int i = TedImagePickerActivity.X;
        AppUtils.checkNotNullNamed(picker, "this$0");
        AppUtils.checkNotNullNamed(albumList, "albumList");
        picker.O().m(albumList, false);
        picker.T(picker.W);
        if (!restoring) {
            ImagePickerBuilder imagePickerBuilder = picker.U;
            if (imagePickerBuilder == null) {
                // A null builder or binding goes to AppUtils.throwUninitialized; the throw null
                // after it makes sure the method stops there even if that call returns.
                AppUtils.throwUninitialized("builder");
                throw null;
            }
            Iterable iterable = imagePickerBuilder.selectedUris;
            if (iterable != null) {
                for (Uri uri : (Iterable<Uri>) iterable) {
                    picker.R(uri);
                }
            }
        }
        MainBinding mainBinding = picker.Q;
        if (mainBinding == null) {
            AppUtils.throwUninitialized("binding");
            throw null;
        }
        mainBinding.contentLayout.loadingLayout.setVisibility(View.VISIBLE);
    }
}
