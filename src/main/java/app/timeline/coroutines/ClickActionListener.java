/*
 * On each click, gets the capture manager of the held TimelineEditorFragment through its static
 * getCaptureManager accessor and calls switchCamera on it.
 */
package app.timeline.coroutines;

import android.view.View;

import com.fenvivo.ui.timeline.TimelineEditorFragment;

public final class ClickActionListener implements View.OnClickListener {
    public final TimelineEditorFragment fragment;

    public ClickActionListener(TimelineEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        TimelineEditorFragment.getCaptureManager(this.fragment).switchCamera();
    }
}
