// Stand-in for the YouTube Android Player API's initialization result.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult
{
    SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, NETWORK_ERROR, INTERNAL_ERROR;

    public boolean isUserRecoverableError()
    {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode)
    {
        // Shows only the constant's name; the real dialog offers to install or update the service.
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
