/* Device stand-in (see AMapLocationClient): a fix, or an error code when there is none. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 13;
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(Location fix, int errorCode, String errorInfo) {
        super(fix != null ? fix : new Location("none"));
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
