/*
 * Describes a store that saves an audio InputStream and reports progress through OnStoreListener,
 * and SimpleOnStoreListener gives all three callbacks empty bodies so callers can override only
 * those they need.
 */
package com.draveno.alrtsad.player;

import java.io.InputStream;

public interface IAudioStreamStore {
    void setOnStoreListener(OnStoreListener onStoreListener);

    void save(InputStream inputStream);

    void speakAfter();

    void cancel();

    public interface OnStoreListener {
        void onStart();

        void onComplete(String filePath);

        void onError(String error);
    }

    public class SimpleOnStoreListener implements OnStoreListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(String filePath) {

        }

        @Override
        public void onError(String error) {

        }
    }
}
