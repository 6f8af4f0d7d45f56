// Stand-in for mobile-ffmpeg's Config (its AAR holds only native code): runs Debian's /usr/bin/ffmpeg with the arguments in a process, one at a time, tells the statistics callback the encoded time as it goes, cancels by ending the process; 0 on success, 255 on cancel.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Config {
    private static final String TAG = "mobile-ffmpeg";
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final int RETURN_CODE_CANCEL = 255;

    /** The statistics callback: told the encoded time while a run goes on, on the running thread. */
    private static volatile StatisticsCallback statisticsCallbackFunction;

    private static final Object runLock = new Object();
    private static Process running;
    private static boolean canceled;

    private Config() {
    }

    /** Sets the statistics callback, or null for none. */
    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        statisticsCallbackFunction = statisticsCallback;
    }

    /** Runs ffmpeg with the arguments and waits for it: its exit code, 255 when canceled. */
    static int nativeFFmpegExecute(String[] arguments) {
        synchronized (runLock) {
            // mobile-ffmpeg runs FFmpeg in-process through JNI with only the given arguments, but
            // here a separate ffmpeg process is started with these options put in front of them,
            // so arguments about stdin, the banner, -progress or -nostats act differently.
            List<String> command = new ArrayList<>(
                    Arrays.asList(FFMPEG, "-nostdin", "-hide_banner", "-progress", "pipe:1", "-nostats"));
            command.addAll(Arrays.asList(arguments));
            ProcessBuilder builder = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process process;
            synchronized (Config.class) {
                canceled = false;
                try {
                    process = builder.start();
                } catch (IOException e) {
                    Log.e(TAG, "Cannot run " + FFMPEG, e);
                    return 1;
                }
                running = process;
            }
            Thread errorLog = new Thread(() -> logLines(process.getErrorStream()), "ffmpeg-stderr");
            errorLog.start();
            boolean interrupted = false;
            try {
                readProgress(process.getInputStream());
                int code;
                while (true) {
                    try {
                        code = process.waitFor();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        process.destroy();
                    }
                }
                while (true) {
                    try {
                        errorLog.join();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                synchronized (Config.class) {
                    running = null;
                    if ((canceled || interrupted) && code != 0) {
                        code = RETURN_CODE_CANCEL;
                    }
                }
                return code;
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** Cancels the run going on, if any: ffmpeg is ended (SIGTERM) and its run returns 255. */
    static void nativeFFmpegCancel() {
        synchronized (Config.class) {
            if (running != null) {
                canceled = true;
                running.destroy();
            }
        }
    }

    /** Reads ffmpeg's -progress blocks; at the end of each, tells the callback out_time_us in ms. */
    private static void readProgress(InputStream progress) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(progress, StandardCharsets.UTF_8))) {
            long outTimeUs = -1;
            String line;
            while ((line = reader.readLine()) != null) {
                int equals = line.indexOf('=');
                if (equals < 0) {
                    continue;
                }
                String key = line.substring(0, equals).trim();
                String value = line.substring(equals + 1).trim();
                if (key.equals("out_time_us")) {
                    try {
                        outTimeUs = Long.parseLong(value);
                    } catch (NumberFormatException notYet) {
                        outTimeUs = -1;
                    }
                } else if (key.equals("progress") && outTimeUs >= 0) {
                    StatisticsCallback callback = statisticsCallbackFunction;
                    if (callback != null) {
                        try {
                            callback.apply(new Statistics((int) Math.min(Integer.MAX_VALUE, outTimeUs / 1000)));
                        } catch (Exception e) {
                            Log.e(TAG, "Exception thrown inside StatisticsCallback block", e);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Reading ffmpeg progress", e);
        }
    }

    private static void logLines(InputStream stream) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Log.i(TAG, line);
            }
        } catch (IOException e) {
            Log.w(TAG, "Reading ffmpeg output", e);
        }
    }
}
