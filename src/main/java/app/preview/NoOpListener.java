/*
 * Audio capture listener that ignores both the reported format and every data buffer.
 */
package app.preview;

import app.captions.AudioCaptureProcessor;

public final class NoOpListener implements AudioCaptureProcessor.Listener
{
    @Override
    public void onFormat(int sampleRate, int channelCount)
    {
    }

    @Override
    public void onData(byte[] data, long timeUs)
    {
    }
}
