/*
 * Turns any file MediaExtractor can read into a WAV in two passes. decodeToPcm streams the first
 * audio track through a MediaCodec decoder into a temporary raw PCM file beside the target.
 * pcmToWav then resamples and remixes that raw data into the export format behind a WAV header.
 * Progress reaches the listener during decoding and is set to the maximum once the WAV is written,
 * while any IOException or RuntimeException ends in decodeFail instead. The temporary file is
 * removed in a finally block, whatever the outcome.
 */
package com.draveno.alrtsad.mediaframe.wavmodule;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.mediaframe.wavmodule.callback.DecodeOperateInterface;
import com.draveno.alrtsad.mediaframe.wavmodule.util.AudioEditUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Decodes a music file with MediaExtractor and MediaCodec into a 16-bit PCM WAV in the export
 * format of AppContext (ExportChannelNumber channels at ExportSampleRate). Runs on the calling
 * thread.
 */
public class DecodeEngine {

    /**
     * Ten milliseconds, expressed in microseconds. Each dequeue waits at most this long, so the
     * loop keeps alternating between feeding input and draining output instead of blocking on one
     * side.
     */
    private static final long TIMEOUT_US = 10 * 1000;

    private static DecodeEngine sDecodeEngine;

    /**
     * The engine keeps no per-conversion state in fields, so one instance serves every call.
     */
    public static DecodeEngine getInstance() {
        if (sDecodeEngine == null) {
            synchronized (DecodeEngine.class) {
                if (sDecodeEngine == null) {
                    sDecodeEngine = new DecodeEngine();
                }
            }
        }
        return sDecodeEngine;
    }

    public void convertMusicFileToWaveFile(String musicPath, String wavPath, DecodeOperateInterface listener) {
        // The raw PCM is written to wavPath plus AppContext.SUFFIX_PCM, so it needs the target's
        // directory to be writable.
        File pcm = new File(wavPath + AppContext.SUFFIX_PCM);
        try {
            // format holds the sample rate and channel count the decoder actually produced, which
            // pcmToWav needs to read the raw bytes back.
            int[] format = decodeToPcm(musicPath, pcm, listener);
            pcmToWav(pcm, new File(wavPath), format[0], format[1]);
            listener.updateDecodeProgress(AppContext.NormalMaxProgress);
            listener.decodeSuccess();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            listener.decodeFail();
        } finally {
            pcm.delete();
        }
    }

    /**
     * Writes the decoder's 16-bit PCM to pcm and returns its sample rate and channel count.
     */
    private int[] decodeToPcm(String musicPath, File pcm, DecodeOperateInterface listener) throws IOException {
        // The finally block stops and releases the codec and then the extractor even when decoding
        // throws, while try-with-resources closes the PCM stream.
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(pcm))) {
            extractor.setDataSource(musicPath);
            MediaFormat format = null;
            // Takes the first track whose MIME type starts with audio/. The format == null
            // condition ends the loop once a track is selected, so only one track feeds the
            // decoder.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                }
            }
            if (format == null) {
                throw new IOException("no audio track");
            }
            // Starts from the container's rate and channel count; an INFO_OUTPUT_FORMAT_CHANGED
            // result below overwrites them with the decoder's values.
            int[] pcmFormat = {format.getInteger(MediaFormat.KEY_SAMPLE_RATE), format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)};
            // Without a duration the loop still decodes but sends no progress, which avoids
            // dividing by zero.
            long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(inIndex), 0);
                        // A negative size means the track is exhausted. An empty buffer flagged
                        // END_OF_STREAM tells the decoder to flush, and no more input is offered
                        // after it.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            long time = extractor.getSampleTime();
                            codec.queueInputBuffer(inIndex, 0, size, time, 0);
                            extractor.advance();
                            if (duration > 0) {
                                // Progress follows the presentation time of the sample just
                                // queued, in microseconds. For example, 30 s into a 120 s track
                                // with a maximum of 100 gives 30000000 * 100 / 120000000 = 25.
                                listener.updateDecodeProgress((int) (time * AppContext.NormalMaxProgress / duration));
                            }
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                    // Copies exactly info.size bytes starting at info.offset. The buffer must then
                    // be released back to the codec, or the decoder runs out of output buffers.
                    byte[] chunk = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(chunk);
                    out.write(chunk);
                    codec.releaseOutputBuffer(outIndex, false);
                    // The END_OF_STREAM flag on an output buffer ends the loop, but that buffer's
                    // bytes are written first.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = codec.getOutputFormat();
                    pcmFormat[0] = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    pcmFormat[1] = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
            return pcmFormat;
        } finally {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
            extractor.release();
        }
    }

    /**
     * Converts 16-bit PCM of any rate and channel count to the export format: mono is doubled,
     * channels past the second are dropped, and the rate is converted by linear interpolation.
     */
    private void pcmToWav(File pcm, File wav, int sampleRate, int channels) throws IOException {
        // Counts source frames as 2 bytes per sample times the channel count. dstFrames scales
        // them by the rate ratio: for an export rate of 48000, 441000 frames at 44100 Hz become
        // 480000.
        long srcFrames = pcm.length() / (2L * channels);
        long dstFrames = srcFrames * AppContext.ExportSampleRate / sampleRate;
        int frameBytes = AppContext.ExportChannelNumber * AppContext.ExportByteNumber;
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wav))) {
            // The data length in the header comes from dstFrames, and the loop below writes
            // exactly that many frames.
            out.write(AudioEditUtil.getWavHeader(dstFrames * frameBytes, AppContext.ExportSampleRate,
                    AppContext.ExportChannelNumber, AppContext.BitNum));
            // A sliding pair of neighbouring source frames: current holds source frame
            // currentIndex and next holds currentIndex + 1.
            int[] current = readFrame(in, channels);
            int[] next = readFrame(in, channels);
            long currentIndex = 0;
            for (long i = 0; i < dstFrames && current != null; i++) {
                // position is where output frame i falls among the source frames. For example,
                // with a 22050 Hz source and a 44100 Hz export rate, i = 3 gives 1.5, which blends
                // frames 1 and 2 half and half.
                double position = (double) i * sampleRate / AppContext.ExportSampleRate;
                // Advances the pair until position lies between current and next. Reading only
                // moves forward, so the file is streamed once.
                while (next != null && currentIndex + 1 <= position) {
                    current = next;
                    next = readFrame(in, channels);
                    currentIndex++;
                }
                // Past the last source frame there is no neighbour, so that frame is repeated
                // instead of interpolated.
                double fraction = next == null ? 0 : position - currentIndex;
                for (int c = 0; c < AppContext.ExportChannelNumber; c++) {
                    // Linear interpolation per output channel, written little-endian as low byte
                    // then high byte. For example, samples 1000 and 2000 at fraction 0.25 give
                    // 1250.
                    int value = (int) Math.round(current[c] + (next == null ? 0 : (next[c] - current[c]) * fraction));
                    out.write(value & 0xff);
                    out.write((value >> 8) & 0xff);
                }
            }
        }
    }

    /**
     * One frame as two 16-bit samples, or null at the end of the stream.
     */
    private int[] readFrame(InputStream in, int channels) throws IOException {
        // Reads every channel of one source frame but keeps only the first ExportChannelNumber.
        // The (short) cast sign-extends the little-endian pair, so the bytes 0xFF 0xFF give -1.
        int[] frame = new int[AppContext.ExportChannelNumber];
        for (int c = 0; c < channels; c++) {
            int low = in.read();
            int high = in.read();
            // A missing high byte, at the end of the stream or in a truncated last sample, means
            // no whole frame is left.
            if (high < 0) {
                return null;
            }
            if (c < frame.length) {
                frame[c] = (short) ((high << 8) | low);
            }
        }
        // Mono is copied into the second slot, so both output channels carry the same signal.
        if (channels == 1) {
            frame[1] = frame[0];
        }
        return frame;
    }
}
