/*
 * Records voice clips for a hold-to-talk button. The button's touch listener forwards its events
 * to onPressToSpeakBtnTouch: a press starts a MediaRecorder, a move swaps the hint as the finger
 * crosses the button's top edge, and a release either stops and reports the clip or discards it.
 * While a recording runs, a main-thread Runnable rewrites the elapsed seconds twice a second, and
 * hide stops it. The recorder, its file and the start time are shared state, and recorder is
 * non-null only between a successful start and the next stop, discard or detach.
 */
package com.soltetia.voicerecorder.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetia.voicerecorder.utils.LennonVoice;

import java.io.File;

/**
 * Hold-to-talk recorder panel. The talk button hands its touches to onPressToSpeakBtnTouch: press
 * starts recording (AMR file in LennonVoice's voice folder) and shows this panel, sliding above
 * the button switches to the cancel hint, releasing there drops the recording, releasing anywhere
 * else finishes it and hands file path and length (seconds) to the callback.
 */
public class VoiceRecorderView extends LinearLayout {

    public interface VoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView timeText;
    private final TextView hintText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String moveUpToCancelHint = "";
    private String releaseToCancelHint = "";
    /**
     * Non-null only while a recording runs; stopRecording and discardRecording test it to tell
     * whether there is anything to end.
     */
    private MediaRecorder recorder;
    /**
     * File of the current or last recording; a successful stop keeps it so the caller can read its
     * path for the callback.
     */
    private File voiceFile;
    /**
     * Taken from elapsedRealtime, so the shown and reported lengths are not affected by wall-clock
     * changes.
     */
    private long startTime;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Integer division truncates, so 2,700 ms elapsed shows as 2 followed by a double
            // quote.
            timeText.setText(((SystemClock.elapsedRealtime() - startTime) / 1000) + "\"");
            // Reposts itself every 500 ms until hide removes it from the handler.
            handler.postDelayed(this, 500);
        }
    };

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts the dp sizes below to pixels: an 8 dp corner radius and 16 dp padding on every
        // side.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        setBackground(background);
        int pad = (int) (16 * density);
        setPadding(pad, pad, pad, pad);
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        timeText.setGravity(Gravity.CENTER);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintText.setGravity(Gravity.CENTER);
        hintText.setPadding(0, (int) (8 * density), 0, 0);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hint shown while recording with the finger on the button. */
    public void setShowMoveUpToCancelHint(String hint) {
        this.moveUpToCancelHint = hint;
    }

    /** Hint shown while the finger is above the button (releasing there cancels). */
    public void setShowReleaseToCancelHint(String hint) {
        this.releaseToCancelHint = hint;
    }

    /**
     * Returns true for down, move and up so the button keeps getting the gesture; any other
     * action, such as a cancel, discards the recording and returns false.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, VoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the button, so a negative value means the finger is above
                // its top edge; the hint and its background switch back as soon as the finger
                // returns.
                hintText.setText(event.getY() < 0 ? releaseToCancelHint : moveUpToCancelHint);
                hintText.setBackgroundColor(event.getY() < 0 ? Color.parseColor("#AC5454") : Color.TRANSPARENT);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Uses the same test as the move case, so a release above the button always
                // cancels.
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // stopRecording returns -1 when the start had failed and recorder is null, so
                    // a failed start gives neither the callback nor the too-short toast.
                    int length = stopRecording();
                    if (length > 0) {
                        if (callback != null) callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    } else if (length == 0) {
                        // Zero means under one second; stopRecording has already deleted the file.
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Ends any earlier recording first and deletes its file, so a second press never leaves an
        // old recorder holding the microphone.
        discardRecording();
        try {
            if (!LennonVoice.INSTANCE.isDirExist()) LennonVoice.INSTANCE.createDirs();
            voiceFile = new File(LennonVoice.INSTANCE.getVoicePath(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start; out of order it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the recorder is released, the partial file is deleted and voiceFile
            // is left null; the panel stays hidden and no timer runs.
            releaseRecorder();
            if (voiceFile != null) voiceFile.delete();
            voiceFile = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Timing starts only after start() has succeeded.
        startTime = SystemClock.elapsedRealtime();
        hintText.setText(moveUpToCancelHint);
        hintText.setBackgroundColor(Color.TRANSPARENT);
        setVisibility(View.VISIBLE);
        handler.post(ticker);
    }

    /**
     * Ends the recording. Returns its length in seconds, 0 when shorter than a second (the file is
     * dropped), -1 when nothing was recording or it failed.
     */
    private int stopRecording() {
        if (recorder == null) return -1;
        // Measured before stop() runs and truncated to whole seconds: 999 ms gives 0 and 1,500 ms
        // gives 1.
        int length = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean ok = true;
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example on a
            // release right after start; this is treated as a failure.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        // The recorder is released and the panel hidden in every case, before the result is
        // decided.
        releaseRecorder();
        hide();
        if (!ok) {
            if (voiceFile != null) voiceFile.delete();
            return -1;
        }
        if (length < 1) {
            voiceFile.delete();
            return 0;
        }
        return length;
    }

    private void discardRecording() {
        if (recorder != null) {
            try {
                // The recording is dropped anyway, so a failing stop is ignored.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            releaseRecorder();
            if (voiceFile != null) voiceFile.delete();
        }
        // Hides even when nothing was recording, so a leftover ticker is always stopped.
        hide();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // Nulled so a later stop or discard sees that nothing is running.
            recorder = null;
        }
    }

    private void hide() {
        handler.removeCallbacks(ticker);
        // INVISIBLE keeps the panel's layout space, so nothing around it moves when it hides.
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window mid-recording frees the microphone, deletes the file and stops the
        // ticker, which would otherwise keep reposting.
        discardRecording();
        super.onDetachedFromWindow();
    }
}
