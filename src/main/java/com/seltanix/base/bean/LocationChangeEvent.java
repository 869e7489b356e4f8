/*
 * Carries one BDLocation, set only by the constructor and returned as the same object; a null is
 * kept as given.
 */
package com.seltanix.base.bean;

import com.baidu.location.BDLocation;

/**
 * Bus event: a new location fix.
 */
public class LocationChangeEvent {

    private BDLocation location;

    public LocationChangeEvent(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }
}
