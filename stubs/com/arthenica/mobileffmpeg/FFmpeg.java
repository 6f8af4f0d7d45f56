// Stand-in for mobile-ffmpeg's FFmpeg: runs and cancels through Config.
package com.arthenica.mobileffmpeg;

public class FFmpeg {
    private FFmpeg() {
    }

    /** Runs ffmpeg with the arguments and waits for it: 0 on success, 255 on cancel, other on error. */
    public static int execute(String[] arguments) {
        return Config.nativeFFmpegExecute(arguments);
    }

    /** Cancels the run going on, if any. */
    public static void cancel() {
        Config.nativeFFmpegCancel();
    }
}
