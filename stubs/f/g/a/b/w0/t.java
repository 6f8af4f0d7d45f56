// Stand-in for ExoPlayer's DefaultAudioSink under its obfuscated name: the stand-in player plays no audio, so capabilities and processors go unused.
package f.g.a.b.w0;

public final class t {
    public t(j_2 audioCapabilities, l_2[] audioProcessors) {
        if (audioProcessors == null) {
            throw new NullPointerException("audioProcessors");
        }
    }
}
