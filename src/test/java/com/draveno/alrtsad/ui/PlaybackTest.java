/*
 * Robolectric tests for the ring preview player, ClipAudioFragment's pick, play, draw and save
 * path, and RingUtil's ringtone setting. setUp makes every media source report DURATION ms with no
 * preparation delay and registers MediaStoreStandIn under the media authority, clearing its static
 * PATHS so row ids start at 1 in each test. pick drives the system audio picker through the
 * activity shadow, and ShadowMediaExtractor and ShadowMediaCodec supply the track bytes and
 * decoder that the clipper reads. Native graphics mode is needed so drawn() produces real pixels
 * for the bar colour check.
 */
package com.draveno.alrtsad.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.mediaframe.AudioPlayerClient;
import com.draveno.alrtsad.mediaframe.wavmodule.bean.Audio;
import com.draveno.alrtsad.player.IMediaPlayer;
import com.draveno.alrtsad.player.MediaPlayerClient;
import com.draveno.alrtsad.start.Phone;
import com.draveno.alrtsad.utils.RingUtil;
import com.draveno.alrtsad.views.SeekBarPressure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ring previews, the audio clipper and setting a file as the phone's ringtone. Robolectric's
 * media shadows stand for the phone's media engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest {

    /**
     * Reported as every source's length, so handles at 30% and 60% mean 900 and 1800 ms.
     */
    private static final int DURATION = 3000;

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Phone.server();
        app = Phone.prepare();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // Registered under "media", MediaStore's authority, so resolver calls on media URIs reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // PATHS is static and keeps rows between tests; clearing it restarts ids at 1.
        MediaStoreStandIn.PATHS.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tappingARingPlaysItsPreviewAndTappingItAgainPauses() {
        RecyclerView homeList = main.findViewById(R.id.rvHomeList);
        Phone.waitUntil(() -> homeList.getChildCount() > 1);
        // The first home row's ring list; child 0 is ring r1.
        RecyclerView rings = homeList.getChildAt(0).findViewById(R.id.rvHomeItemList);
        Phone.click(rings.getChildAt(0));
        Phone.waitUntil(() -> MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING);
        assertEquals("r1", MediaPlayerClient.getInstance().getPlayRingId());
        // A playing row shows the play indicator in place of its position number.
        assertEquals(View.VISIBLE, rings.getChildAt(0).findViewById(R.id.ivRingItemPlay).getVisibility());
        assertEquals(View.GONE, rings.getChildAt(0).findViewById(R.id.tvRingItemPosition).getVisibility());

        Phone.click(rings.getChildAt(0));
        // A second tap on the same ring pauses it, and the position number comes back.
        assertEquals(IMediaPlayer.PlayState.PAUSED, MediaPlayerClient.getInstance().getPlayState());
        assertEquals(View.VISIBLE, rings.getChildAt(0).findViewById(R.id.tvRingItemPosition).getVisibility());
    }

    /** Writes a file of the given bytes into the app's music folder. */
    private File musicFile(String name, byte[] bytes) throws IOException {
        // The app's own external Music folder; the saved clip is checked beside the file written
        // here.
        File file = new File(app.getExternalFilesDir("Music"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The view as the screen draws it. */
    private static Bitmap drawn(View view) {
        // Sized from the laid-out view; the tests also call this on the range bar just to run its
        // drawing after they move the handles.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Opens the Clip tab and picks the file the system's audio picker hands back. */
    private ClipAudioFragment pick(Uri picked) {
        Phone.click(main.findViewById(R.id.btnClip));
        ClipAudioFragment clip = (ClipAudioFragment) main.getFragmentManager().findFragmentByTag(ClipAudioFragment.class.getName());
        Phone.click(main.findViewById(R.id.tvClipAudioSelect));
        // The fragment asks for a result, so the intent is taken from the for-result queue.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("audio/*", picker.intent.getType());
        // Hands the picked URI back as the picker's result, the way a returning activity would.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Picking a file starts its playback; waiting on PLAYING means the file was opened.
        Phone.waitUntil(() -> AudioPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING);
        return clip;
    }

    @Test
    public void clipTabPlaysThePickedFileRecoloursTheRangeAndSavesTheClipBesideIt() throws Exception {
        Phone.click(main.findViewById(R.id.btnClip));
        Phone.click(main.findViewById(R.id.tvClipAudioSave));
        // Saving with nothing picked only shows a toast.
        assertEquals("请先编辑歌曲", ShadowToast.getTextOfLatestToast());

        // Bytes 0 to 255 repeat through the buffer; the same bytes are the file's content and the
        // extractor's track data.
        byte[] frames = new byte[50000];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = (byte) i;
        }
        File song = musicFile("song.mp3", frames);
        // Registers a 44.1 kHz stereo MPEG track for this path, so the extractor finds the sample
        // data there.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(song.getPath()),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 44100, 2), frames);
        pick(MediaStoreStandIn.add(song.getPath()));
        TextView play = main.findViewById(R.id.tvClipAudioPlay);
        // The name is shown without its extension.
        assertEquals("song", ((TextView) main.findViewById(R.id.tvClipAudioName)).getText().toString());
        // While playing, the button offers to pause.
        assertEquals("暂停", play.getText().toString());
        Phone.click(play);
        assertEquals(IMediaPlayer.PlayState.PAUSED, AudioPlayerClient.getInstance().getPlayState());
        assertEquals("播放", play.getText().toString());
        Phone.click(play);
        assertEquals(IMediaPlayer.PlayState.PLAYING, AudioPlayerClient.getInstance().getPlayState());

        SeekBarPressure range = main.findViewById(R.id.sbLoading);
        // an empty range at the start saves nothing
        range.setProgressLeft(0);
        range.setProgressRight(0);
        drawn(range);
        Phone.click(main.findViewById(R.id.tvClipAudioSave));
        // Saving an empty range at the start fails with a toast.
        Phone.waitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        range.setProgressLeft(25);
        range.setProgressRight(50);
        // The left handle reads back exactly 25.
        assertEquals(25, range.getProgressLeft(), 0);
        drawn(range);
        View chart = main.findViewById(R.id.bcChart);
        Bitmap bars = drawn(chart);
        // 60 bars: 15 to 29 lie in the range and are white, the others grey
        float slot = chart.getWidth() / 60f;
        int white = 0;
        for (int i = 0; i < 60; i++) {
            int pixel = bars.getPixel((int) (i * slot + slot / 2), chart.getHeight() - 1);
            // Transparent pixels mean no bar is drawn there, so only drawn bars are checked.
            if (Color.alpha(pixel) != 0) {
                // 25% and 50% of 60 bars are 15 and 30, so bars 15 to 29 are white.
                assertEquals("bar " + i, i >= 15 && i < 30 ? Color.WHITE : Color.GRAY, pixel);
                white += pixel == Color.WHITE ? 1 : 0;
            }
        }
        // At least one white bar rules out a pass with every bar skipped.
        assertTrue(white > 0);

        // a range from the very start is saved
        range.setProgressLeft(0);
        drawn(range);
        Phone.click(main.findViewById(R.id.tvClipAudioSave));
        Phone.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The clip keeps the source's extension and adds the suffix to its base name.
        File clipped = new File(song.getParent(), "song(剪辑版).mp3");
        assertTrue(clipped.exists());
        // Saving the mp3 range produced a file exactly as long as the extractor's sample data.
        assertEquals(frames.length, clipped.length());
    }

    @Test
    public void savingAnotherFormatDecodesItAndCutsTheWaveToTheRange() throws Exception {
        // two seconds of 22.05 kHz mono, every sample 1000
        ByteBuffer pcm = ByteBuffer.allocate(2 * 22050 * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Each short is written little-endian, so every sample is the bytes e8 03.
        while (pcm.hasRemaining()) {
            pcm.putShort((short) 1000);
        }
        File tone = musicFile("tone.m4a", pcm.array());
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 22050, 1);
        // KEY_DURATION is in microseconds: 2000000 µs is the two seconds of samples.
        format.setLong(MediaFormat.KEY_DURATION, 2000000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(tone.getPath()), format, pcm.array());
        // The decoder copies input to output, so the decoded PCM is the same as the file's
        // samples.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        pick(MediaStoreStandIn.add(tone.getPath()));

        // the handles, as drawn, stand at 30% and 60% of 3000 ms
        drawn(main.findViewById(R.id.sbLoading));
        Phone.click(main.findViewById(R.id.tvClipAudioSave));
        Phone.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File clipped = new File(tone.getParent(), "tone(剪辑版).m4a");
        // The output has the source's .m4a name but is read as a WAV through Audio.
        Audio wave = Audio.createAudioFromFile(clipped);
        // The output is 44100 Hz, stereo, 16 bit, although the source was 22050 Hz mono.
        assertEquals(44100, wave.getSampleRate());
        assertEquals(2, wave.getChannels());
        assertEquals(16, wave.getBitsPerSample());
        // 900 ms at 44100 frames/s is 39690 frames; at 4 bytes per stereo 16-bit frame that gives
        // 158760 bytes.
        assertEquals((1800 - 900) * 44100 / 1000 * 4, wave.getDataLength());
        byte[] first = new byte[8];
        try (RandomAccessFile in = new RandomAccessFile(clipped, "r")) {
            in.seek(wave.getDataOffset());
            in.readFully(first);
        }
        // Two stereo frames of 1000 in each channel: the level survives resampling and the channel
        // change.
        assertArrayEquals(new byte[]{(byte) 0xe8, 3, (byte) 0xe8, 3, (byte) 0xe8, 3, (byte) 0xe8, 3}, first);
        // No intermediate .pcm or .cut files remain in the folder after the save.
        assertTrue(new File(tone.getParent()).list((dir, name) -> name.endsWith(".pcm") || name.endsWith(".cut")).length == 0);
    }

    @Test
    public void setButtonMakesTheFileTheDefaultOfEachTypeOnceWritingSettingsIsGranted() throws Exception {
        // a file picker may hand back a file URI, and a name may have no extension
        File song = musicFile("ring", new byte[]{1, 2, 3});
        pick(Uri.fromFile(song));
        // A file URI with no extension still shows its plain name.
        assertEquals("ring", ((TextView) main.findViewById(R.id.tvClipAudioName)).getText().toString());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // With WRITE_SETTINGS errored, the app may not change system settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);

        Phone.click(main.findViewById(R.id.tvClipAudioSetting));
        // a call while the dialog is shown opens no second one
        RingUtil.getInstance().settingDialog(main, song.getPath());
        // Runs the queued dialog transaction so the fragment below can be found.
        shadowOf(getMainLooper()).idle();
        RingSettingDialogFragment dialog = (RingSettingDialogFragment) main.getFragmentManager()
                .findFragmentByTag(RingSettingDialogFragment.class.getName());
        Phone.click(dialog.getDialog().findViewById(R.id.tvRingsettingPhone));
        // Without the permission, the tap starts the settings screen for this package from the
        // application context, and no ringtone is set.
        Intent grant = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        // Granting the op lets the next tap set the ringtone.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // no clip is saved yet, so the dialog is for the picked file
        Phone.click(dialog.getDialog().findViewById(R.id.tvRingsettingPhone));
        assertEquals("设置来电铃声成功！", ShadowToast.getTextOfLatestToast());
        // The ringtone URI ends in a media row id, and the row maps back to the picked file's
        // path.
        assertEquals(song.getPath(), MediaStoreStandIn.PATHS.get(Long.parseLong(
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).getLastPathSegment())));
        // Once a file with the clip's name exists, the setting uses it in place of the picked
        // file.
        File clipped = musicFile("ring(剪辑版)", new byte[]{1, 2});
        // The three arrays line up by index: button, ringtone type and expected toast.
        int[] ids = {R.id.tvRingsettingPhone, R.id.tvRingsettingSms, R.id.tvRingsettingAlarm};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] toasts = {"设置来电铃声成功！", "设置通知铃声成功！", "设置闹钟铃声成功！"};
        for (int i = 0; i < ids.length; i++) {
            // a ringtone set closes the dialog; each type takes the one media row of the clip
            Phone.click(main.findViewById(R.id.tvClipAudioSetting));
            Phone.click(dialog.getDialog().findViewById(ids[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Each setting leaves a default URI for its own type.
            assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, types[i]));
            long id = Long.parseLong(RingtoneManager.getActualDefaultRingtoneUri(app, types[i]).getLastPathSegment());
            // All three types point at the same clip row, because MediaStoreStandIn finds a path's
            // row instead of inserting a second one.
            assertEquals(clipped.getPath(), MediaStoreStandIn.PATHS.get(id));
        }

        // all types at once
        RingUtil.getInstance().setRing(main, RingUtil.ALL, song.getPath());
        for (int type : types) {
            long id = Long.parseLong(RingtoneManager.getActualDefaultRingtoneUri(app, type).getLastPathSegment());
            // Each type now maps back to the song's path; its row was made by the first setting,
            // since a second insert for that path returns null.
            assertEquals(song.getPath(), MediaStoreStandIn.PATHS.get(id));
        }
    }
}
