/*
 * Contract for a player with one current source. A source is given through setDataSource or play,
 * and pause, resume, stop and seekTo steer it. Progress is observed through getPlayState and
 * through registered IMediaPlayerListener callbacks.
 */
package com.draveno.alrtsad.player;

import android.content.Context;
import android.net.Uri;

import java.io.FileDescriptor;

/**
 * 播放器接口。setDataSource 和 play 都会准备好音源并在准备完成后开始播放。
 */
public interface IMediaPlayer {

    /**
     * Lifecycle of the current source: from IDLE through PREPARING and PREPARED to PLAYING, then
     * PAUSED, STOPPED or COMPLETED; ERROR marks a failed source.
     */
    enum PlayState {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR
    }

    PlayState getPlayState();

    void setDataSource(String path);

    void setDataSource(Context context, Uri uri);

    void setDataSource(FileDescriptor fileDescriptor);

    void setLooping(boolean isLooping);

    void play(MediaResource mediaResource);

    void pause();

    void stop();

    void resume();

    void seekTo(int position);

    void release();

    int getAudioSessionId();

    void setVolume(float volume);

    float getVolume();

    void setMute(boolean isMute);

    boolean getMute();

    int getCurrentPosition();

    int getDuration();

    float getBufferPercentage();

    void addMediaPlayerListener(IMediaPlayerListener listener);

    void removeMediaPlayerListener(IMediaPlayerListener listener);

    /**
     * A flag kept for callers; MediaPlayerImpl stores it but does not act on it.
     */
    void setActive(boolean isActive);

    boolean isActive();

    /**
     * 要播放的音源地址
     */
    class MediaResource {
        /**
         * The address is fixed at construction, so a resource can be passed around and replayed
         * unchanged.
         */
        private final String url;

        public MediaResource(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    interface IMediaPlayerListener {
        void onPlaying();

        void onResume();

        void onPaused();

        /**
         * Reports the source's length in milliseconds once preparation has made it known.
         */
        void onDuration(int duration);
    }

    /**
     * Every callback is empty, so a caller overrides only the events it needs.
     */
    class SimpleMediaPlayerListener implements IMediaPlayerListener {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onDuration(int duration) {
        }
    }
}
