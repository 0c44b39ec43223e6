/*
 * Builds the dialog from the four texts it is given and shows it right away. The positive button
 * opens a Play Store link, and the negative button has no listener, so it only closes the dialog.
 */
package com.pelrovo.comman.utils.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to rate the app; "rate now" opens the app's Play Store page.
 */
public class RateUs {

    public static void app_launched(final Context context, String title, String message, String rateNowText, String laterText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(rateNowText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id parameter is this app's own package name, so the link always
                        // points to the installed app.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        // If no app can open the link, the exception is only printed and the user
                        // sees nothing.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(laterText, null)
                .show();
    }
}
