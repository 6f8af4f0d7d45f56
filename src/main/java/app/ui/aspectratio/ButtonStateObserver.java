/*
 * Watches the picked viewport and enables the done button only while a viewport is set. Any null
 * value, at the start or later, disables the button.
 */
package app.ui.aspectratio;

import androidx.lifecycle.Observer;

import com.fenvivo.models.Viewport;
import com.fenvivo.ui.projects.add.AddProjectFragment;

import app.binding.ViewIds;

/**
 * Enables the done button of the add-project screen once a ratio is picked.
 */
public final class ButtonStateObserver implements Observer<Viewport> {
    public final AddProjectFragment fragment;

    public ButtonStateObserver(AddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Viewport viewport) {
        fragment.findCachedView(ViewIds.btn_add_video_done).setEnabled(viewport != null);
    }
}
