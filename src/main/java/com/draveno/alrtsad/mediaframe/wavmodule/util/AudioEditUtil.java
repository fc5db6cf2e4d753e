/*
 * Works on WAV files already parsed into Audio. cutAudio copies a frame-aligned slice of the
 * sample data behind a fresh header from getWavHeader, then swaps the result in for the source
 * file. DecodeEngine also uses getWavHeader when it writes WAVs.
 */
package com.draveno.alrtsad.mediaframe.wavmodule.util;

import com.draveno.alrtsad.mediaframe.wavmodule.bean.Audio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * WAV 编辑
 */
public class AudioEditUtil {

    /**
     * Cuts the WAV file of audio, in place, to the samples from startMs to endMs. The range is
     * clamped to the file and aligned to whole frames.
     */
    public static void cutAudio(Audio audio, int startMs, int endMs) {
        // Bytes per frame across all channels, e.g. 4 for 16-bit stereo. Cutting in whole frames
        // keeps channels and bytes in step.
        int frameSize = audio.getChannels() * audio.getBitsPerSample() / 8;
        long frames = audio.getDataLength() / frameSize;
        // Converts milliseconds to a frame index, e.g. 1500 ms at 44100 Hz is frame 66150. The
        // long cast keeps startMs times the rate from overflowing int.
        long startFrame = Math.min(frames, (long) startMs * audio.getSampleRate() / 1000);
        long endFrame = Math.min(frames, (long) endMs * audio.getSampleRate() / 1000);
        // An end before the start gives an empty cut instead of a negative length.
        if (endFrame < startFrame) {
            endFrame = startFrame;
        }
        long length = (endFrame - startFrame) * frameSize;
        File source = new File(audio.getPath());
        // The slice goes to a sibling .cut file first, so the source stays intact if copying
        // fails.
        File cut = new File(audio.getPath() + ".cut");
        try (RandomAccessFile in = new RandomAccessFile(source, "r");
             OutputStream out = new BufferedOutputStream(new FileOutputStream(cut))) {
            out.write(getWavHeader(length, audio.getSampleRate(), audio.getChannels(), audio.getBitsPerSample()));
            in.seek(audio.getDataOffset() + startFrame * frameSize);
            byte[] buffer = new byte[64 * 1024];
            long left = length;
            while (left > 0) {
                // Reads at most the bytes still owed; a short read just loops again, and a read of
                // -1 ends the copy.
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        } catch (IOException e) {
            e.printStackTrace();
            cut.delete();
            return;
        }
        // Replaces the source by deleting it and renaming the cut file into its place. If either
        // step fails, the cut file is discarded.
        if (!source.delete() || !cut.renameTo(source)) {
            cut.delete();
        }
    }

    /**
     * The 44-byte header of a PCM WAV file holding dataLength bytes of samples.
     */
    public static byte[] getWavHeader(long dataLength, int sampleRate, int channels, int bitsPerSample) {
        // blockAlign is bytes per frame. The byte-rate field is sampleRate times it, e.g. 44100 *
        // 4 = 176400 for 16-bit stereo.
        int blockAlign = channels * bitsPerSample / 8;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: 36 header bytes plus the data.
        header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        // 16 is the length of the fmt chunk body, and 1 marks uncompressed PCM.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign)
                .putShort((short) bitsPerSample);
        header.put("data".getBytes()).putInt((int) dataLength);
        return header.array();
    }
}
