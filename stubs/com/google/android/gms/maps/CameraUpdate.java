// Stand-in for play-services-maps' CameraUpdate: a camera move, worked out against the map area's size when applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MAX_ZOOM = 21;
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position) {
        this.position = position;
        this.bounds = null;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.position = null;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * A bounds move centres the bounds and takes the largest zoom that fits them inside the map
     * area less the padding on each side; it needs a laid-out map area.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Map size can't be 0");
        }
        double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
        double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
        double zoom = Math.min(Math.log((width - 2 * padding) / spanX), Math.log((height - 2 * padding) / spanY)) / Math.log(2);
        return new CameraPosition.Builder().target(bounds.getCenter()).zoom((float) Math.min(zoom, MAX_ZOOM)).build();
    }
}
