package com.galnotia.cn.utill.conf;

import cn.droidlover.xdroidmvp.net.NetError;

/**
 * The base library's access to the app's settings and actions, through the registered
 * LennonProvider. Kotlin calls Lennon.x(), Java calls Lennon.Companion.x(); both reach the same.
 */
public class Lennon {
    private static LennonProvider provider;

    public static void registProvider(LennonProvider lennonProvider) {
        provider = lennonProvider;
    }

    public static void requserLogin() {
        provider.requserLogin();
    }

    public static boolean isTest() {
        return provider.isTest();
    }

    public static String getFilePathName() {
        return provider.getFilePathName();
    }

    public static String getFileProvide() {
        return provider.getFileProvide();
    }

    public static boolean handleNetError(NetError error) {
        return provider.handleNetError(error);
    }

    public static int getTitleColor() {
        return provider.getTitleColor();
    }

    public static void restartApp() {
        provider.restartApp();
    }

    public static void clean() {
        provider.clean();
    }

    public static void appExit() {
        provider.appExit();
    }

    /** For Java callers written against a Kotlin companion: Lennon.Companion.requserLogin(). */
    public static final class Companion {
        private Companion() {
        }

        public static void requserLogin() {
            Lennon.requserLogin();
        }

        public static boolean isTest() {
            return Lennon.isTest();
        }
    }
}
