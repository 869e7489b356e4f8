package com.galnotia.cn.utill.utill;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice recording (a file path or a URL) at a time.
 */
public class AudioPlayerUtil {

    private MediaPlayer player;

    public AudioPlayerUtil() {
    }

    /**
     * Stops what is playing and plays path; onCompletion runs when it ends by itself.
     */
    public void start(String path, MediaPlayer.OnCompletionListener onCompletion) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.setOnCompletionListener(onCompletion);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stop();
        }
    }

    /**
     * Stops and releases the player; does nothing when nothing plays.
     */
    public void stop() {
        MediaPlayer mp = player;
        player = null;
        if (mp != null) {
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mp.release();
        }
    }
}
