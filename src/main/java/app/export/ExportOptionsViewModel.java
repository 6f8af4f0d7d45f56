/*
 * Builds the model behind the export settings screen. It has five option groups (resolution, frame
 * rate, story split length, cover as first frame and watermark), and each group has its choices, a
 * default index and an OptionChangeListener. The listener writes the chosen value into the shared
 * FFMPEGOptions. The constructor then applies each group's default, so options matches what the
 * screen first shows. closeEvent and doneEvent are one-shot events for the view to observe.
 */
package app.export;

import com.fenvivo.R;
import com.fenvivo.videoexport.FFMPEGOptions;

import java.util.List;

import app.common.event.Event;
import app.export.options.ExportOptionGroup;
import app.export.options.ExportOptionValue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ExportOptionsViewModel extends ViewModel {
    /**
     * The listener index given to each group picks the setter in OptionChangeListener. Because of
     * that, the values must be Integer for indices 0 to 2 and Boolean for 3 and 4, or the listener
     * throws ClassCastException.
     */
    public final List<ExportOptionGroup> optionGroups;
    /**
     * These are not the export defaults: the constructor loop below calls each option
     * setter with its group's default value.
     */
    public final FFMPEGOptions options = new FFMPEGOptions();

    public final MutableLiveData<Event<Unit>> closeEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Unit>> doneEvent = new MutableLiveData<>();

    public ExportOptionsViewModel() {
        // The default indices select 1080 for resolution, 60 fps, Off (0) for the story split, and
        // false for both yes/no groups, because index 1 in those two lists is the No choice.
        optionGroups = CollectionsKt.listOf(
                new ExportOptionGroup(
                        R.string.resolution,
                        CollectionsKt.listOf(new ExportOptionValue(R.string.hd, 720), new ExportOptionValue(R.string.full_hd, 1080), new ExportOptionValue(R.string.ultra_hd, 2160)),
                        1,
                        new OptionChangeListener(0,this)),
                new ExportOptionGroup(
                        R.string.frame_rate,
                        CollectionsKt.listOf(
                                new ExportOptionValue(R.string.fps24, 24),
                                new ExportOptionValue(R.string.fps25, 25),
                                new ExportOptionValue(R.string.fps30, 30),
                                new ExportOptionValue(R.string.fps48, 48),
                                new ExportOptionValue(R.string.fps50, 50),
                                new ExportOptionValue(R.string.fps60, 60)),
                        5,
                        new OptionChangeListener(1,this)),
                new ExportOptionGroup(
                    R.string.instagram_stories,
                    CollectionsKt.listOf(
                        new ExportOptionValue(R.string.off, 0),
                        new ExportOptionValue(R.string.s10, 10),
                        new ExportOptionValue(R.string.s15, 15)
                    ),
                    0,
                        new OptionChangeListener(2,this)),
                new ExportOptionGroup(R.string.cover_as_first_frame, CollectionsKt.listOf(new ExportOptionValue(R.string.yes, true), new ExportOptionValue(R.string.no, false)),1, new OptionChangeListener(3,this)),
                new ExportOptionGroup(R.string.watermark, CollectionsKt.listOf(new ExportOptionValue(R.string.yes, true), new ExportOptionValue(R.string.no, false)),1, new OptionChangeListener(4,this))
        );

        // For example, the frame-rate group has default index 5, so get(5) returns the 60 fps
        // value and setFrameRate(60) runs. A default index outside a group's list would throw
        // IndexOutOfBoundsException here.
        for (ExportOptionGroup group : optionGroups) { // load initial values
            ExportOptionValue selected = group.optionValues.get(group.selectedIndex);
            group.onOptionValueSelect.invoke(selected.value);
        }
    }
}
