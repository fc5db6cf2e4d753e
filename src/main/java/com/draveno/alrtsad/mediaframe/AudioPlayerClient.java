/*
 * Forwards every player call, plus playLocal, unchanged to one MediaPlayerImpl held in a static
 * field, adding no state or checks of its own. getInstance hands out a lazily created shared
 * client, but the constructor is public too. Because the player field is static, any client,
 * whether from getInstance or new, drives the same underlying player. Stopping or releasing
 * through one client therefore affects them all.
 */
package com.draveno.alrtsad.mediaframe;

import android.content.Context;
import android.net.Uri;

import com.draveno.alrtsad.player.IMediaPlayer;
import com.draveno.alrtsad.player.MediaPlayerImpl;

import java.io.FileDescriptor;

public class AudioPlayerClient implements IMediaPlayer {
    /**
     * Set by the first constructor call and never reassigned afterwards, so it outlives any single
     * client.
     */
    private static MediaPlayerImpl mMediaPlayer;

    private static AudioPlayerClient mMediaPlayerClient;

    /**
     * The null check is repeated inside the class lock so two threads arriving together do not
     * each build a client; once set, calls return without locking.
     */
    public static AudioPlayerClient getInstance() {
        if (mMediaPlayerClient == null) {
            synchronized (AudioPlayerClient.class) {
                if (mMediaPlayerClient == null) {
                    mMediaPlayerClient = new AudioPlayerClient();
                }
            }
        }
        return mMediaPlayerClient;
    }

    /**
     * Only the first instance built creates the player; every later instance, including the one
     * from getInstance, reuses it.
     */
    public AudioPlayerClient() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayerImpl();
        }
    }
    @Override
    public PlayState getPlayState() {
        return mMediaPlayer.getPlayState();
    }

    @Override
    public void setDataSource(String path) {
        mMediaPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        mMediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(FileDescriptor fileDescriptor) {
        mMediaPlayer.setDataSource(fileDescriptor);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mMediaPlayer.setLooping(isLooping);
    }

    @Override
    public void play(MediaResource mediaResource) {
        mMediaPlayer.play(mediaResource);
    }

    /**
     * Plays a local path by passing it to the shared player's playLocal.
     */
    public void playLocal(String path) {
        mMediaPlayer.playLocal(path);
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    @Override
    public void resume() {
        mMediaPlayer.resume();
    }

    @Override
    public void seekTo(int bufferedPosition) {
        mMediaPlayer.seekTo(bufferedPosition);
    }

    /**
     * Releases the shared player used by every client; the static field still points to that same
     * object afterwards.
     */
    @Override
    public void release() {
        mMediaPlayer.release();
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setVolume(float volume) {
        mMediaPlayer.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return mMediaPlayer.getVolume();
    }

    @Override
    public void setMute(boolean isMute) {
        mMediaPlayer.setMute(isMute);
    }

    @Override
    public boolean getMute() {
        return mMediaPlayer.getMute();
    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public float getBufferPercentage() {
        return mMediaPlayer.getBufferPercentage();
    }

    @Override
    public void addMediaPlayerListener(IMediaPlayerListener listener) {
        mMediaPlayer.addMediaPlayerListener(listener);
    }

    @Override
    public void removeMediaPlayerListener(IMediaPlayerListener listener) {
        mMediaPlayer.removeMediaPlayerListener(listener);
    }

    @Override
    public void setActive(boolean isActive) {
        mMediaPlayer.setActive(isActive);
    }

    @Override
    public boolean isActive() {
        return mMediaPlayer.isActive();
    }
}
