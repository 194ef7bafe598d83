/*
 * Reads the version name from the package manager for this app's own package.
 */
package com.example.tz.tuozhe.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name, sent to the server as "version".
 */
public class Version {
    public static String getName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string, which is then sent as version.
            return "";
        }
    }
}
