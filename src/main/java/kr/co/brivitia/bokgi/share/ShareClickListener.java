/*
 * Handles a click by playing click feedback, then creating a new ShareImageSaver that reports to
 * activity.self and saving activity.shareBox into the gallery.
 */
package kr.co.brivitia.bokgi.share;

import android.view.View;

import feedback.ClickFeedback;

/**
 * 이미지로 저장 버튼 클릭처리
 *
 */
public class ShareClickListener implements View.OnClickListener {

    public final ShareActivity activity;

    public ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());

        ShareImageSaver saver = new ShareImageSaver();
        saver.listener = activity.self;

        saver.saveViewToGallery(activity.self, activity.shareBox);
    }

}
