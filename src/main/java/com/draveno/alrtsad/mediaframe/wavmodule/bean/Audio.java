/*
 * Walks the RIFF chunk list of a WAV file once, taking the format values from the fmt chunk and
 * stopping at the data chunk. AudioEditUtil uses the data chunk's position and length to find the
 * samples. Instances come only from createAudioFromFile and have no setters.
 */
package com.draveno.alrtsad.mediaframe.wavmodule.bean;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A WAV file as its header describes it: format, and where its sample data lies.
 */
public class Audio {

    private String path;
    private int channels;
    private int sampleRate;
    private int bitsPerSample;
    /**
     * dataOffset is the absolute file position of the first sample byte; dataLength is the byte
     * count, limited to what the file actually holds.
     */
    private long dataOffset;
    private long dataLength;

    /**
     * Reads the RIFF header of a WAV file; anything else throws IOException.
     */
    public static Audio createAudioFromFile(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            if (!"RIFF".equals(readTag(raf))) {
                throw new IOException("not a RIFF file");
            }
            // Skips the RIFF size field; the real extent comes from raf.length() instead.
            raf.skipBytes(4);
            if (!"WAVE".equals(readTag(raf))) {
                throw new IOException("not a WAVE file");
            }
            Audio audio = new Audio();
            audio.path = file.getAbsolutePath();
            // Each chunk is an 8-byte header (tag, then little-endian size) followed by its body.
            // The loop stops when no full header is left.
            while (raf.getFilePointer() + 8 <= raf.length()) {
                String tag = readTag(raf);
                // The size is read as unsigned 32-bit, so sizes of 2 GB and above do not turn
                // negative.
                long size = readIntLE(raf) & 0xffffffffL;
                long body = raf.getFilePointer();
                if ("fmt ".equals(tag)) {
                    // Skips the 2-byte format code, and later the 4-byte byte rate and the 2-byte
                    // block align.
                    raf.skipBytes(2);
                    audio.channels = readShortLE(raf);
                    audio.sampleRate = readIntLE(raf);
                    raf.skipBytes(6);
                    audio.bitsPerSample = readShortLE(raf);
                } else if ("data".equals(tag)) {
                    audio.dataOffset = body;
                    audio.dataLength = Math.min(size, raf.length() - body);
                    return audio;
                }
                // Seeking from body also skips any fmt bytes beyond the 16 read. Odd sizes are
                // padded by one byte, so a 7-byte chunk advances 8.
                raf.seek(body + size + (size & 1));
            }
            throw new IOException("no data chunk");
        }
    }

    private static String readTag(RandomAccessFile raf) throws IOException {
        byte[] tag = new byte[4];
        raf.readFully(tag);
        return new String(tag, "US-ASCII");
    }

    private static int readIntLE(RandomAccessFile raf) throws IOException {
        // RandomAccessFile reads big-endian, so the bytes are reversed to get the little-endian
        // value WAV stores.
        return Integer.reverseBytes(raf.readInt());
    }

    private static int readShortLE(RandomAccessFile raf) throws IOException {
        // Masked to 0..65535, so the channel count and the bit depth read as unsigned.
        return Short.reverseBytes(raf.readShort()) & 0xffff;
    }

    public String getPath() {
        return path;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public long getDataLength() {
        return dataLength;
    }
}
