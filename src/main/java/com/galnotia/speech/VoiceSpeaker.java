/*
 * Plays a list of bundled mp3 clips in order, mapping each string s to the asset sound/tts_s.mp3,
 * so "1" then "2" plays sound/tts_1.mp3 then sound/tts_2.mp3. speak only queues the list on a
 * thread pool and returns; start runs on a pool thread under the instance lock and drives one
 * MediaPlayer through its completion callback. A latch holds that thread, and so the lock, until
 * the last clip ends or a load fails, so lists from separate speak calls do not overlap.
 */
package com.galnotia.speech;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.galnotia.cn.utill.utill.FileUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceSpeaker {

    private static VoiceSpeaker sInstance;
    private Application application;
    private ExecutorService service;

    /**
     * The Application from the first call is kept; later arguments are ignored.
     */
    public static synchronized VoiceSpeaker getInstance(Application application) {
        if (sInstance == null)
            sInstance = new VoiceSpeaker(application);
        return sInstance;
    }

    private VoiceSpeaker(Application application) {
        this.application = application;
        service = Executors.newCachedThreadPool();
    }

    public void speak(List<String> list) {
        if (service != null)
            service.execute(new Runnable() {
                @Override
                public void run() {
                    start(list);
                }
            });
    }

    private synchronized void start(List<String> stringList) {
        CountDownLatch latch = new CountDownLatch(1);
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (stringList != null && stringList.size() > 0) {
            // A one-element array, since the listener cannot reassign a captured local.
            final int[] index = {0};
            String assetName = String.format("sound/tts_%s.mp3", stringList.get(index[0]));
            AssetFileDescriptor afd = null;
            try {
                afd = FileUtil.getAssetFileDescription(application, assetName);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // reset returns the player to idle, which setDataSource requires before
                        // loading the next clip.
                        mp.reset();
                        index[0]++;
                        if (index[0] < stringList.size()) {
                            try {
                                AssetFileDescriptor afd = FileUtil.getAssetFileDescription(application, String.format("sound/tts_%s.mp3", stringList.get(index[0])));
                                try {
                                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                } finally {
                                    afd.close();
                                }
                                mp.prepare();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failing later clip ends the list: the player is freed and the
                                // waiting thread released.
                                mp.release();
                                latch.countDown();
                            }
                        } else {
                            // Last clip done: free the player and open the latch so start returns.
                            mp.release();
                            latch.countDown();
                        }
                    }
                });
            } catch (IOException e) {
                // The listeners are never registered if the first clip fails to load, so the latch
                // is opened here.
                e.printStackTrace();
                mediaPlayer.release();
                latch.countDown();
            } finally {
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // nothing to play, so nothing will release the latch
            mediaPlayer.release();
            latch.countDown();
        }
        try {
            // await keeps the monitor, so other start calls stay blocked until this list finishes.
            latch.await();
            notifyAll();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }

}
