package com.galnotia.speech;

import android.app.PendingIntent;
import android.content.Context;

/**
 * What the app supplies to the speech service: app id, voice, data folder, and the icon, texts
 * and tap target of the notification shown while it runs.
 */
public abstract class SpeechProvider {

    public abstract int getLogo();

    public abstract String getSpeechId();

    public abstract String getSpeechNotifTitle();

    public abstract String getSpeechNotifContent();

    public abstract PendingIntent getPendingIntent(Context context);

    public abstract Speaker getSpeaker();

    public abstract Context getContext();

    public abstract String getDataFile();
}
