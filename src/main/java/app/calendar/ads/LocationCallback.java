/*
 * Receives either a resolved LocationInfo or a bare error signal that carries no detail.
 */
package app.calendar.ads;

import location.LocationInfo;

public interface LocationCallback {
    void onLocationChanged(LocationInfo location);

    void onLocationError();
}
