// Stand-in for mobile-ffmpeg's Statistics: time = ms of output encoded so far.
package com.arthenica.mobileffmpeg;

/**
 * Holds only time, while the library's Statistics also carries frame number, fps, quality, size,
 * bitrate and speed.
 */
public class Statistics {
    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
