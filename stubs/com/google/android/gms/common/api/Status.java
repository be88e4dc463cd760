// Stands in for Play services' Status (code and resolution).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public int statusCode;
    public PendingIntent resolution;
}
