package com.welneren.geozoncare.view;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time, from a file path or a URL, on one shared MediaPlayer.
 */
public class MediaPlayerManager {
    private static MediaPlayer mediaPlayer;

    /**
     * Stops what is playing and plays path; the listener is told when it has played to the end.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setDataSource(path);
            // Prepared in the background, so a URL does not block the main thread.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            mediaPlayer.reset();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
