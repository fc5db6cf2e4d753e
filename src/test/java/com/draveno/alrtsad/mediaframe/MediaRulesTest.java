/*
 * Covers the playback and clipping code under Robolectric. It checks MediaPlayerImpl's states and
 * listener calls on ShadowMediaPlayer data sources, WAV cutting by AudioEditUtil on a generated
 * file, and the error paths of AudioClipUtil. wave writes the WAV file that the cut test reads,
 * and TemporaryFolder deletes the files after each test.
 */
package com.draveno.alrtsad.mediaframe;

import android.os.Looper;

import com.draveno.alrtsad.mediaframe.util.AudioClipUtil;
import com.draveno.alrtsad.mediaframe.wavmodule.bean.Audio;
import com.draveno.alrtsad.mediaframe.wavmodule.util.AudioEditUtil;
import com.draveno.alrtsad.player.IMediaPlayer;
import com.draveno.alrtsad.player.MediaPlayerImpl;
import com.draveno.alrtsad.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules under the player and the clipper: player states, WAV cutting, clip errors.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playerTellsItsListenersAndIgnoresCallsThatDoNotFitItsState() throws Exception {
        // Registers a 3000 ms source with no preparation delay, and a source whose setDataSource
        // throws; the shadow player needs both before play is called.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/a.wav"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1/broken.wav"), new IOException("no such file"));
        MediaPlayerImpl player = new MediaPlayerImpl();
        List<String> events = new ArrayList<>();
        IMediaPlayer.IMediaPlayerListener listener = new IMediaPlayer.SimpleMediaPlayerListener() {
            @Override
            public void onPlaying() {
                events.add("playing");
            }

            @Override
            public void onPaused() {
                events.add("paused");
            }

            @Override
            public void onResume() {
                events.add("resume");
            }

            @Override
            public void onDuration(int duration) {
                events.add("duration " + duration);
            }
        };
        // With nothing loaded, each control call is ignored and the state stays IDLE.
        player.pause();
        player.resume();
        player.stop();
        player.seekTo(100);
        assertEquals(IMediaPlayer.PlayState.IDLE, player.getPlayState());

        player.addMediaPlayerListener(listener);
        player.play(new IMediaPlayer.MediaResource("http://127.0.0.1/a.wav"));
        // Preparation is asynchronous, so play leaves the player PREPARING, and the resume just
        // after must not fire onResume: the event list holds only one resume.
        assertEquals(IMediaPlayer.PlayState.PREPARING, player.getPlayState());
        player.resume();
        Phone.waitUntil(() -> player.getPlayState() == IMediaPlayer.PlayState.PLAYING);
        assertEquals(3000, player.getDuration());
        player.pause();
        // A second pause while already paused adds no event, so the list has one paused entry.
        player.pause();
        player.resume();
        assertEquals(List.of("playing", "duration 3000", "paused", "resume"), events);

        // release goes back to IDLE and drops the listeners, so the next play adds nothing to the
        // four events.
        player.release();
        assertEquals(IMediaPlayer.PlayState.IDLE, player.getPlayState());
        player.play(new IMediaPlayer.MediaResource("http://127.0.0.1/a.wav"));
        Phone.waitUntil(() -> player.getPlayState() == IMediaPlayer.PlayState.PLAYING);
        assertEquals("released players forget their listeners", 4, events.size());

        // A source that throws on setDataSource puts the player in ERROR straight away, with no
        // wait.
        player.play(new IMediaPlayer.MediaResource("http://127.0.0.1/broken.wav"));
        assertEquals(IMediaPlayer.PlayState.ERROR, player.getPlayState());
    }

    /**
     * Writes a 1000 Hz, 2-channel, 16-bit WAV: 4 bytes per frame, with frame i holding the low and
     * high bytes of i in each channel.
     */
    private File wave(int frames) throws IOException {
        File file = folder.newFile("wave.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(AudioEditUtil.getWavHeader(frames * 4L, 1000, 2, 16));
            for (int i = 0; i < frames; i++) {
                out.write(new byte[]{(byte) i, (byte) (i >> 8), (byte) i, (byte) (i >> 8)});
            }
        }
        return file;
    }

    @Test
    public void waveCutKeepsTheRangeClampedToTheFile() throws Exception {
        // 1000 Hz: one frame a millisecond
        File file = wave(1000);
        // Cutting 200 to 5000 ms from a 1000 ms file clamps the end to 1000, leaving 800 frames of
        // 4 bytes: 3200 data bytes after the 44-byte header.
        AudioEditUtil.cutAudio(Audio.createAudioFromFile(file), 200, 5000);
        Audio cut = Audio.createAudioFromFile(file);
        assertEquals(800 * 4, cut.getDataLength());
        assertEquals(44 + 800 * 4, file.length());
        byte[] first = new byte[4];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(cut.getDataOffset());
            in.readFully(first);
        }
        // The first kept frame is frame 200: low byte 200 and high byte 0, in both channels.
        assertArrayEquals(new byte[]{(byte) 200, 0, (byte) 200, 0}, first);

        // The empty file has no RIFF header, so createAudioFromFile throws IOException.
        File notWave = folder.newFile("song.mp3");
        try {
            Audio.createAudioFromFile(notWave);
            fail("a file without a RIFF header is no WAV");
        } catch (IOException expected) {
            // clipWav then reports an error
        }
    }

    @Test
    public void clipErrorsReachTheCallbackOnTheMainThread() throws Exception {
        List<String> errors = new ArrayList<>();
        List<String> finished = new ArrayList<>();
        AudioClipCallBack callBack = new AudioClipCallBack() {
            @Override
            public void onCliping(int progress) {
            }

            @Override
            public void onFinish(String output) {
                finished.add(output);
            }

            @Override
            public void onError(String error) {
                // Fails if onError is called off the main looper, which shows that errors are
                // posted back to the main thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                errors.add(error);
            }
        };
        File song = folder.newFile("song.MP3");
        // The range 100, 0 ends in the error param null.
        AudioClipUtil.clipAudio(song.getPath(), song.getPath() + ".out", 100, 0, callBack);
        Phone.waitUntil(() -> errors.size() == 1);
        assertEquals("param null", errors.get(0));

        // a clip from the start of a file without an audio track fails, and only fails
        AudioClipUtil.clipAudio(song.getPath(), song.getPath() + ".out", 0, 1000, callBack);
        Phone.waitUntil(() -> errors.size() == 2);
        assertEquals("audio track error", errors.get(1));

        // no audio track to decode
        File tone = folder.newFile("tone.m4a");
        // An empty .m4a clipped from 100 ms reports decode fail instead.
        AudioClipUtil.clipAudio(tone.getPath(), tone.getPath() + ".out", 100, 1000, callBack);
        Phone.waitUntil(() -> errors.size() == 3);
        assertEquals("decode fail", errors.get(2));
        // No clip in this test may reach onFinish.
        assertEquals(List.of(), finished);
    }
}
