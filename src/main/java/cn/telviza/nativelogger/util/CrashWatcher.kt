/*
 * Hooks into process-wide uncaught exceptions: init saves the current default handler and installs
 * this singleton, which reports each crash to the optional listener and then passes it to the
 * saved handler.
 */
package cn.telviza.nativelogger.util

class CrashWatcher private constructor(): Thread.UncaughtExceptionHandler {
    companion object {
        private var mInstance: CrashWatcher? = null
        fun getInstance(): CrashWatcher {
            if (mInstance == null) {
                synchronized(CrashWatcher::class.java) {
                    // The second check inside the lock stops two racing threads from each creating
                    // an instance.
                    if (mInstance == null) {
                        mInstance = CrashWatcher()
                    }
                }
            }
            return mInstance!!
        }
    }

    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    private var listener: ((Thread, Throwable) -> Unit)? = null
    fun init() {
        // A saved handler means init already ran, so repeat calls return early.
        if (mDefaultHandler != null) {
            return;
        }
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }
    fun setListener(listener: ((Thread, Throwable) -> Unit)?) {
        this.listener = listener
    }
    override fun uncaughtException(t: Thread, e: Throwable) {
        // The listener sees the crash before the saved handler does.
        listener?.invoke(t, e)
        mDefaultHandler?.uncaughtException(t, e)
    }
}
