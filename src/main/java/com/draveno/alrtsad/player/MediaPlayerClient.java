/*
 * Keeps one media player that the whole app shares, plus a record of which ring and list position
 * is selected, and passes every playback call straight to that player. All fields are static, so
 * every instance reads and writes the same player and the same indices. getInstance is the usual
 * way in, but the public constructor ends up sharing the same state too. A release clears the
 * selection and releases the player.
 */
package com.draveno.alrtsad.player;

import android.content.Context;
import android.net.Uri;

import java.io.FileDescriptor;

public class MediaPlayerClient implements IMediaPlayer {

    /**
     * Shared across all instances because the field is static; before any set it is null, and
     * after release it is an empty string.
     */
    private static String mPlayRingId;
    private static String mPlayRingUrl;
    private static String mPlayRingName;

    //parent position
    private static int mParentIndex = -1;

    //last play position
    private static int mLastIndex = -1;

    //cur click position
    private static int mClickIndex = -1;

    private static MediaPlayerClient mMediaPlayerClient;
    /**
     * Static, so one MediaPlayerImpl serves every MediaPlayerClient.
     */
    private static MediaPlayerImpl mMediaPlayer;

    /**
     * The null check is repeated inside the lock so that two threads racing past the first check
     * still create only one client.
     */
    public static MediaPlayerClient getInstance() {
        if (mMediaPlayerClient == null) {
            synchronized (MediaPlayerClient.class) {
                if (mMediaPlayerClient == null) {
                    mMediaPlayerClient = new MediaPlayerClient();
                }
            }
        }
        return mMediaPlayerClient;
    }

    /**
     * The player is built only while the static field is null, so a second client made with new
     * reuses the existing player.
     */
    public MediaPlayerClient(){
        if(mMediaPlayer == null){
            mMediaPlayer = new MediaPlayerImpl();
        }
    }

    public void setParentIndex(int parentIndex) {
        mParentIndex = parentIndex;
    }

    public int getParentIndex(){
        return mParentIndex;
    }

    public int getLastIndex() {
        return mLastIndex;
    }

    public void setLastIndex(int lastIndex) {
        mLastIndex = lastIndex;
    }

    public void setClickIndex(int index){
        mClickIndex = index;
    }

    public int getClickIndex(){
        return mClickIndex;
    }

    public String getPlayRingId() {
        return mPlayRingId;
    }

    public void setPlayRingId(String mPlayRingId) {
        // this.mPlayRingId still names the static field, so a value set through any instance is
        // seen by all of them.
        this.mPlayRingId = mPlayRingId;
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
    public void setDataSource(FileDescriptor descriptor) {
        mMediaPlayer.setDataSource(descriptor);
    }

    @Override
    public void setLooping(boolean loop) {
        mMediaPlayer.setLooping(loop);
    }

    @Override
    public void play(final MediaResource resource) {
        mMediaPlayer.play(resource);
    }

    /**
     * Not part of IMediaPlayer, so callers need the concrete MediaPlayerClient type to reach it.
     */
    public void playLocal(String path){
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
    public void seekTo(int pos) {
        mMediaPlayer.seekTo(pos);
    }

    @Override
    public void release() {
        //release
        mPlayRingId = "";
        mPlayRingName = "";
        mPlayRingUrl = "";

        mParentIndex = -1;
        mClickIndex = -1;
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
    public void setMute(boolean mute) {
        mMediaPlayer.setMute(mute);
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
    public void addMediaPlayerListener(IMediaPlayerListener lis) {
        mMediaPlayer.addMediaPlayerListener(lis);
    }

    @Override
    public void removeMediaPlayerListener(IMediaPlayerListener lis) {
        mMediaPlayer.removeMediaPlayerListener(lis);
    }

    @Override
    public void setActive(boolean active) {
        mMediaPlayer.setActive(active);
    }

    @Override
    public boolean isActive() {
        return mMediaPlayer.isActive();
    }

}
