// Plain stand-in for the location service: reports the positions the device's own location providers give.
package com.baidu.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the platform GPS and/or network providers (by the option's mode) and hands each fix,
 * converted to the option's coordinate type, to the registered listeners on the main thread.
 * Without location permission nothing is reported.
 */
public class LocationClient {

    /** getLocType() of a fix from the GPS provider. */
    public static final int TYPE_GPS = 61;
    /** getLocType() of a fix from the network provider. */
    public static final int TYPE_NETWORK = 161;

    private static final int DEFAULT_SPAN_MS = 1000;

    private final Context context;
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** Consent to the location SDK's privacy terms; the stand-in sends nothing anywhere. */
    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts listening afresh with the current option, whether started before or not. */
    public void restart() {
        stop();
        start();
    }

    /**
     * Private here, unlike Baidu's LocationClient, whose start() is public, so callers can begin
     * listening only through restart().
     */
    @SuppressLint("MissingPermission")
    private void start() {
        if (manager == null || !hasPermission()) {
            return;
        }
        started = true;
        // A scan span of 0 or less gives a fix every 1000 ms here, while Baidu's client with a
        // span under 1000 ms locates once and stops.
        long span = option.getScanSpan() > 0 ? option.getScanSpan() : DEFAULT_SPAN_MS;
        Location last = null;
        for (String provider : providers()) {
            if (!manager.getAllProviders().contains(provider)) {
                continue;
            }
            manager.requestLocationUpdates(provider, span, 0f, providerListener, Looper.getMainLooper());
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            report(last);
        }
    }

    public void stop() {
        if (started && manager != null) {
            manager.removeUpdates(providerListener);
        }
        started = false;
    }

    /** The page-side location bridge of the SDK; the stand-in has none. */
    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        LocationClientOption.LocationMode mode = option.getLocationMode();
        if (mode != LocationClientOption.LocationMode.Battery_Saving && option.isOpenGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private boolean hasPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void report(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        String type = option.getCoorType();
        double[] converted;
        if ("bd09ll".equalsIgnoreCase(type)) {
            converted = CoordConvert.gcj02ToBd09(CoordConvert.wgs84ToGcj02(lat, lng));
            type = "bd09ll";
        } else if ("gcj02".equalsIgnoreCase(type)) {
            converted = CoordConvert.wgs84ToGcj02(lat, lng);
            type = "gcj02";
        } else {
            converted = new double[]{lat, lng};
            type = "wgs84";
        }
        int locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TYPE_GPS : TYPE_NETWORK;
        BDLocation fix = new BDLocation(converted[0], converted[1], location.getAccuracy(), type, locType);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
