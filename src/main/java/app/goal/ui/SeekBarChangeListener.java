/*
 * Mirrors each of WheelOneActivity's eight area bars into its number view. The changed bar is
 * matched against seekBar1 to seekBar8, and the paired areaNum view gets the new progress as text.
 */
package app.goal.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import kr.co.brivitia.bokgi.goal.WheelOneActivity;

/**
 * Shows a wheel bar's value in the number view of the same area.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final WheelOneActivity activity;

    public SeekBarChangeListener(WheelOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView number = null;
        // The checks compare references, so only the activity's own bar instances match. Any other
        // bar leaves number null and nothing is shown.
        if (seekBar == activity.seekBar1) number = activity.areaNum1;
        else if (seekBar == activity.seekBar2) number = activity.areaNum2;
        else if (seekBar == activity.seekBar3) number = activity.areaNum3;
        else if (seekBar == activity.seekBar4) number = activity.areaNum4;
        else if (seekBar == activity.seekBar5) number = activity.areaNum5;
        else if (seekBar == activity.seekBar6) number = activity.areaNum6;
        else if (seekBar == activity.seekBar7) number = activity.areaNum7;
        else if (seekBar == activity.seekBar8) number = activity.areaNum8;
        // fromUser is not checked, so user drags and setProgress calls in code both update the
        // number.
        if (number != null) number.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
