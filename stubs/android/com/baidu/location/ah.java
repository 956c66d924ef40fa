/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names kept): the location
 * client. It is a device with one fixed position, taken from the string resources location_city,
 * location_province, location_district, location_street, location_street_number, location_lat
 * and location_lng; each start() reports it once to the registered listener on the main looper.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ah {
    private final Context context;
    private h listener;
    private boolean started;

    public ah(Context context) {
        this.context = context;
    }

    /** Sets the options; the fixed position is the same whatever they are. */
    public void a(ak option) {
    }

    /** Registers the listener that gets the position. */
    public void b(h listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.a(new BDLocation(setting("location_province"), setting("location_city"),
                        setting("location_district"), setting("location_street"), setting("location_street_number"),
                        Double.parseDouble(setting("location_lat")), Double.parseDouble(setting("location_lng"))));
            }
        });
    }

    public void stop() {
        started = false;
    }

    private String setting(String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
