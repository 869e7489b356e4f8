package com.galnotia.push.conf;

/**
 * Told how starting the push service went.
 */
public abstract class LennonPushProvide {

    public abstract void initPushComplete();

    public abstract void initPushError(Throwable t);
}
