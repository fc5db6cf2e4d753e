/*
 * Wraps a single reused android.media.MediaPlayer and tracks its state in mPlayState, which the
 * control methods check before touching the player. Setting a source resets the player, applies
 * the stored looping and volume settings, and starts asynchronous preparation. The prepared
 * callback then starts playback and notifies listeners with onPlaying and the duration. Looping,
 * volume and mute live in fields, so they carry over from one source to the next. Failures from
 * setDataSource or from the player move the state to ERROR without notifying listeners.
 */
package com.draveno.alrtsad.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * android.media.MediaPlayer behind IMediaPlayer. A source is prepared asynchronously and starts
 * once prepared. Every call is safe in any state; calls that do not fit the state do nothing.
 */
public class MediaPlayerImpl implements IMediaPlayer {

    private MediaPlayer mMediaPlayer;
    /**
     * Mirror of the wrapped player's state, which MediaPlayer offers no getter for. Every
     * transition here must keep it in step.
     */
    private PlayState mPlayState = PlayState.IDLE;
    /**
     * CopyOnWriteArrayList lets listeners remove themselves or others while callbacks iterate over
     * a snapshot.
     */
    private final List<IMediaPlayerListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mLooping;
    /**
     * Muting sends 0 to the player but keeps mVolume, so unmuting restores the earlier level.
     */
    private float mVolume = 1f;
    private boolean mMute;
    private boolean mActive;
    /**
     * The last percent from the buffering callback; it stays 0 until a source reports buffering.
     */
    private int mBufferPercent;

    @Override
    public PlayState getPlayState() {
        return mPlayState;
    }

    @Override
    public void setDataSource(String path) {
        // On failure, e.g. a bad path, the player is left reset and the state becomes ERROR;
        // prepare is not reached.
        try {
            newPlayer().setDataSource(path);
            prepare();
        } catch (IOException | RuntimeException e) {
            mPlayState = PlayState.ERROR;
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        try {
            newPlayer().setDataSource(context, uri);
            prepare();
        } catch (IOException | RuntimeException e) {
            mPlayState = PlayState.ERROR;
        }
    }

    @Override
    public void setDataSource(FileDescriptor fileDescriptor) {
        try {
            newPlayer().setDataSource(fileDescriptor);
            prepare();
        } catch (IOException | RuntimeException e) {
            mPlayState = PlayState.ERROR;
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        mLooping = isLooping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(isLooping);
        }
    }

    @Override
    public void play(MediaResource mediaResource) {
        // A null resource is ignored, and the current source keeps playing.
        if (mediaResource != null) {
            setDataSource(mediaResource.getUrl());
        }
    }

    /**
     * Same as setDataSource(path), but not part of IMediaPlayer.
     */
    public void playLocal(String path) {
        setDataSource(path);
    }

    @Override
    public void pause() {
        // Only PLAYING can pause. In any other state the call does nothing, and no listener hears
        // of it.
        if (mPlayState == PlayState.PLAYING) {
            mMediaPlayer.pause();
            mPlayState = PlayState.PAUSED;
            for (IMediaPlayerListener listener : mListeners) {
                listener.onPaused();
            }
        }
    }

    @Override
    public void stop() {
        // PREPARING is not in the list, so a stop during preparation is ignored, and playback
        // still starts when preparation ends.
        if (mPlayState == PlayState.PLAYING || mPlayState == PlayState.PAUSED
                || mPlayState == PlayState.PREPARED || mPlayState == PlayState.COMPLETED) {
            mMediaPlayer.stop();
            mPlayState = PlayState.STOPPED;
        }
    }

    @Override
    public void resume() {
        // Starting after COMPLETED plays the source again from the beginning. STOPPED is excluded
        // because MediaPlayer must be prepared again after stop, and only a new source does that
        // here.
        if (mPlayState == PlayState.PAUSED || mPlayState == PlayState.PREPARED || mPlayState == PlayState.COMPLETED) {
            mMediaPlayer.start();
            mPlayState = PlayState.PLAYING;
            for (IMediaPlayerListener listener : mListeners) {
                listener.onResume();
            }
        }
    }

    @Override
    public void seekTo(int position) {
        // Seeking is allowed once prepared, including while paused or completed.
        if (isPrepared()) {
            mMediaPlayer.seekTo(position);
        }
    }

    /**
     * Releases the player and forgets its listeners, so the next source starts from IDLE.
     */
    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Listeners are dropped too, so each owner must add its listener again after release.
        mListeners.clear();
        mBufferPercent = 0;
        mPlayState = PlayState.IDLE;
    }

    @Override
    public int getAudioSessionId() {
        // Returns 0 while no player exists, before the first source or after release.
        return mMediaPlayer == null ? 0 : mMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setVolume(float volume) {
        mVolume = volume;
        applyVolume();
    }

    @Override
    public float getVolume() {
        return mVolume;
    }

    @Override
    public void setMute(boolean isMute) {
        mMute = isMute;
        applyVolume();
    }

    @Override
    public boolean getMute() {
        return mMute;
    }

    @Override
    public int getCurrentPosition() {
        return isPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public float getBufferPercentage() {
        return mBufferPercent;
    }

    @Override
    public void addMediaPlayerListener(IMediaPlayerListener listener) {
        // Duplicates are ignored, so each listener is called once per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeMediaPlayerListener(IMediaPlayerListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void setActive(boolean isActive) {
        mActive = isActive;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * One MediaPlayer is kept and reset for each new source.
     */
    private MediaPlayer newPlayer() {
        // Callbacks are attached only when the player is created; later sources reuse that player
        // through reset.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // PREPARED is only passed through because start follows at once. Each listener
                    // then gets onPlaying followed by the duration in milliseconds.
                    mPlayState = PlayState.PREPARED;
                    mp.start();
                    mPlayState = PlayState.PLAYING;
                    int duration = mp.getDuration();
                    for (IMediaPlayerListener listener : mListeners) {
                        listener.onPlaying();
                        listener.onDuration(duration);
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With looping on, the state stays PLAYING, so pause and stop keep working as
                    // they do during playback.
                    if (!mLooping) {
                        mPlayState = PlayState.COMPLETED;
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener, which would overwrite ERROR with COMPLETED.
                    mPlayState = PlayState.ERROR;
                    return true;
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    mBufferPercent = percent;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        mPlayState = PlayState.IDLE;
        return mMediaPlayer;
    }

    private void prepare() {
        // Applies the stored looping and volume to each new source, so settings made earlier carry
        // over.
        mMediaPlayer.setLooping(mLooping);
        applyVolume();
        // Until onPrepared arrives, pause, stop, resume and seekTo ignore calls, and position and
        // duration read 0.
        mPlayState = PlayState.PREPARING;
        mMediaPlayer.prepareAsync();
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            // Mute overrides volume. Both channels get the same level.
            float volume = mMute ? 0f : mVolume;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    private boolean isPrepared() {
        // States that follow a finished preparation; position, duration and seeking touch the
        // player only in these.
        return mPlayState == PlayState.PREPARED || mPlayState == PlayState.PLAYING
                || mPlayState == PlayState.PAUSED || mPlayState == PlayState.COMPLETED;
    }
}
