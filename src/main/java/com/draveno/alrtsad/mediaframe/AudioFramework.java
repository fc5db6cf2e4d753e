/*
 * Cuts a time range out of an audio file and reports through one AudioClipCallBack held in a
 * field. The MP3 path copies encoded samples straight from a MediaExtractor into the output file.
 * The WAV path hands decoding to DecodeEngine, then trims the decoded file with AudioEditUtil.
 * Each public method first stores its callback and rejects null paths or a zero end with onError.
 * The three fire helpers read the stored callback at the moment they fire, so a later call on the
 * same instance redirects callbacks from one still running.
 */
package com.draveno.alrtsad.mediaframe;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.draveno.alrtsad.mediaframe.wavmodule.DecodeEngine;
import com.draveno.alrtsad.mediaframe.wavmodule.bean.Audio;
import com.draveno.alrtsad.mediaframe.wavmodule.callback.DecodeOperateInterface;
import com.draveno.alrtsad.mediaframe.wavmodule.util.AudioEditUtil;
import com.draveno.alrtsad.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioFramework {
    /**
     * Serves as both the output write buffer size and the per-sample read buffer size: 200 * 1024
     * = 204,800 bytes.
     */
    private final int SAMPLE_SIZE = 200 * 1024;

    /**
     * Replaced by every public clip call; when null, all fire helpers stay silent.
     */
    private AudioClipCallBack mAudioClipCallBack;
    public void clipMp3(File srcFile, File distFile, int start ,int end, AudioClipCallBack callBack) {
        mAudioClipCallBack = callBack;
        // A zero end counts as a missing argument; a zero start clips from the beginning. The File
        // overloads only check and delegate to the path overloads.
        if (srcFile == null || distFile == null || end == 0) {
            fireOnError("param null");
            return;
        }
        clipMp3(srcFile.getAbsolutePath(),distFile.getAbsolutePath(),start,end,callBack);
    }


    /**
     * The output is the selected track's encoded samples written back to back, with no container
     * rebuilt; onCliping receives the running sample count, not a percentage.
     */
    public void clipMp3(String srcPath, String dstPath, int start ,int end, AudioClipCallBack callBack) {
        mAudioClipCallBack = callBack;
        if (srcPath == null || dstPath == null || end == 0) {
            fireOnError("param null");
            return;
        }

        BufferedOutputStream outputStream = null;
        MediaExtractor extractor = null;
        // Stays false on the missing-track return and on an IOException, while the finally block
        // still releases the extractor in both cases.
        boolean clipped = false;

        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(srcPath);
            // A negative index means no track has an audio MIME type.
            int audioTrack = getAudioTrack(extractor);
            if (audioTrack < 0) {
                fireOnError("audio track error");
                return;
            }
            extractor.selectTrack(audioTrack);

            outputStream = new BufferedOutputStream(new FileOutputStream(dstPath), SAMPLE_SIZE);

            // 是毫秒，但实际精度是微秒，需要*1000
            long endSampleTime = end * 1000L;
            // Seeks to the sync sample at or before start, so output can begin slightly early:
            // start = 2500 ms gives a target of 2,500,000 µs, and the first sample written is the
            // sync sample at or before it.
            extractor.seekTo(start * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            int sampleSize = 0;
            int count = 0;
            while (true) {
                // A fresh buffer is allocated for each sample; readSampleData returns the byte
                // count placed in it, or a negative value once no sample remains.
                ByteBuffer buffer = ByteBuffer.allocate(SAMPLE_SIZE);
                sampleSize = extractor.readSampleData(buffer, 0);

                // 当前采样超过结束时间 或 读不到采样 就退出读
                if ((extractor.getSampleTime() > endSampleTime && ((extractor.getSampleTime() - endSampleTime) >= (1000*1000)))
                        || sampleSize <= 0) {
                    break;
                }

                byte[] outByte = new byte[sampleSize];
                buffer.get(outByte, 0, sampleSize);
                outputStream.write(outByte);

                // Without advance, readSampleData would keep returning the same sample.
                extractor.advance();
                count++;
                fireOnCliping(count);
            }
            clipped = true;

        } catch (IOException e) {
            fireOnError("error : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // A failed close may leave buffered bytes unwritten, so the clip counts as
                    // failed.
                    clipped = false;
                    fireOnError("error : " + e.getMessage());
                    e.printStackTrace();
                }
            }
            // onFinish fires only when the whole range was written; every failure fires onError.
            if (clipped) {
                fireOnFinish(dstPath);
            }
        }
    }

    /**
     *
     * @param srcFile
     * @param distFile
     * @param start 开始时间，精度到毫秒
     * @param end 结束时间，精度到毫秒
     * @param callBack
     */
    public void clipWav(File srcFile, File distFile, int start ,int end, AudioClipCallBack callBack) {
        mAudioClipCallBack = callBack;
        if (srcFile == null || distFile == null || end == 0) {
            fireOnError("param null");
            return;
        }
        clipWav(srcFile.getAbsolutePath(),distFile.getAbsolutePath(),start,end,callBack);
    }

    /**
     *
     * @param srcPath
     * @param dstPath
     * @param start 开始时间，精度到毫秒
     * @param end 结束时间，精度到毫秒
     * @param callBack
     */

    public void clipWav(String srcPath, final String dstPath, final int start, final int end, AudioClipCallBack callBack) {
        mAudioClipCallBack = callBack;
        if (srcPath == null || dstPath == null || end == 0) {
            fireOnError("param null");
            return;
        }
        // Decodes the whole source into a WAV at dstPath, then cuts that same file, so dstPath
        // ends up holding the trimmed audio; decoder progress values are forwarded unchanged.
        DecodeEngine.getInstance().convertMusicFileToWaveFile(srcPath, dstPath, new DecodeOperateInterface() {
            @Override
            public void updateDecodeProgress(int progress) {
                fireOnCliping(progress);
            }

            @Override
            public void decodeSuccess() {
                // If decoding reports success but no file exists at dstPath, the method returns
                // without any callback.
                if (!FileUtil.checkFileExist(dstPath)) {
                    return;
                }

                Audio audio = null;
                try {
                    audio = Audio.createAudioFromFile(new File(dstPath));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The untrimmed decoded file is no clip.
                    fireOnError("error : " + e.getMessage());
                    return;
                }
                // The cut edits the decoded file at dstPath; when audio is null the cut is skipped
                // and onFinish still reports dstPath.
                if (audio != null) {
                    AudioEditUtil.cutAudio(audio,start,end);
                }
                fireOnFinish(dstPath);
            }

            @Override
            public void decodeFail() {
                fireOnError("decode fail");
            }
        });
    }

    /**
     * Returns the index of the first track whose MIME type starts with "audio", or -1 when none
     * does; clipMp3 reads only that track.
     */
    private int getAudioTrack(MediaExtractor mediaExtractor) {
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            String mime = mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio")) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Each fire helper checks the stored callback for null, so a clip can run without one.
     */
    private void fireOnCliping(int size) {
        if (mAudioClipCallBack != null) {
            mAudioClipCallBack.onCliping(size);
        }
    }

    private void fireOnError(String msg) {
        if (mAudioClipCallBack != null) {
            mAudioClipCallBack.onError(msg);
        }
    }

    private void fireOnFinish(String output) {
        if (mAudioClipCallBack != null) {
            mAudioClipCallBack.onFinish(output);
        }
    }
}
