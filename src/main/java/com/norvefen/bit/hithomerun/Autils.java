/*
 * Builds a market details link from the running app's package name, then either opens it with
 * ACTION_VIEW or puts it in a plain-text ACTION_SEND shown through a chooser titled Share.
 */
package com.norvefen.bit.hithomerun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this game's store page, or offers its store link to share.
 */
public class Autils {

    private static String storeLink(Context ctx) {
        return "market://details?id=" + ctx.getPackageName();
    }

    public static void rate(Context ctx) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(ctx))));
    }

    public static void share(Context ctx) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, storeLink(ctx));
        ctx.startActivity(Intent.createChooser(send, "Share"));
    }
}
