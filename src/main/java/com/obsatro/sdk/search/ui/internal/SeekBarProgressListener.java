package com.obsatro.sdk.search.ui.internal;

import android.text.Editable;
import android.widget.SeekBar;

/**
 * Helper class to listen for changes to the Seekbar, so that it could update the text box beside it,
 * displaying integer data value of the used SeekBar
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final EvSearchOptionsView view;

    public SeekBarProgressListener(EvSearchOptionsView view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every progress change, whether from a user drag or a programmatic setProgress,
        // since fromUser is ignored, so the box beside the bar always shows the current integer
        // value.
        EvSearchOptionsView.bindingOf(view).seekBarValueInput.setText(Editable.Factory.getInstance().newEditable(String.valueOf(progress)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // do nothing
    }
}
