/*
 * Playback control contract: events for playback end and position, duration and position queries,
 * loading bits with their media, transport controls, seeking, visibility, and binding TextureViews
 * for output.
 */
package app.preview;

import android.view.TextureView;

import androidx.lifecycle.LiveData;

import app.common.event.Event;

import com.fenvivo.models.Bit;
import com.fenvivo.models.Media;

import java.util.List;

public interface PlayerControl {

    LiveData<Event<kotlin.Unit>> getPlaybackEnded();

    LiveData<Event<Long>> getPosition();

    long getDuration();

    long getCurrentPosition();

    void setBits(List<Bit> bits, List<Media> media);

    void reset();

    void release();

    void setTextureViews(TextureView[] textureViews);

    void play();

    void pause();

    void seekTo(long timeUs);

    void setVisible(boolean visible);
}
