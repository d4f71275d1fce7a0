package app.blockorder;

import android.util.Log;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

import p6.k0_2;

/**
 * Callbacks for an ad loaded by AdLoadCallback. T requests a fresh ad with the same unit id, X
 * drops the stored ad, and V only logs.
 */
public class AdCallback extends k0_2 {
    @Override
    public void T() {
        DiaryActivity activity = owner.activity;
        u4.e.a_2 builder = new u4.e.a_2();
        u4.e request = new u4.e(builder);
        l5.b_2.b(activity, activity.adUnitId, request, new AdLoadCallback(activity));
    }

    @Override
    public void X() {
        owner.activity.interstitialAd = null;
    }

    @Override
    public void V(u4.a_2 adError) {
        Log.d("", "Ad failed to show.");
    }


    public AdCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    public final AdLoadCallback owner;
}
