/*
 * Mirrors a seek bar's progress into a shared Ref.IntRef and into the options view's progress text
 * field.
 */
package com.obsatro.sdk.search.ui.internal

import android.text.Editable
import android.widget.SeekBar
import kotlin.jvm.internal.Ref

internal class ProgressSeekBarListener(
    private val progress: Ref.IntRef,
    private val optionsView: EvSearchOptionsView
) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, p: Int, fromUser: Boolean) {
        // Writing into the IntRef lets any code holding the same ref read the latest value.
        // fromUser is ignored, so programmatic changes update both the ref and the field too.
        progress.element = p
        optionsView.binding.progressInput.text = Editable.Factory.getInstance().newEditable(
                progress.element.toString()
            )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
