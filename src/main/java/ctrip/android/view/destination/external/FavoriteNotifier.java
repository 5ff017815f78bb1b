/*
 * Sends a local in-process broadcast with ACTION_FAVORITE_CHANGED, so receivers registered with
 * LocalBroadcastManager for that action learn which kind of favourite changed.
 */
package ctrip.android.view.destination.external;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import ctrip.android.view.destination.poi.PoiType;

/**
 * Tells the app's pages (favourite lists) that the user's favourites of a kind changed.
 */
public class FavoriteNotifier {

    public static final String ACTION_FAVORITE_CHANGED = "action_destination_favorite_changed";

    public static final String KEY_FAV_TYPE = "fav_type";

    public static void notifyFavoriteChanged(Context context, PoiType type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_FAVORITE_CHANGED);
        // A null type is sent as -1 instead of dereferencing type.favType. Receivers reading
        // KEY_FAV_TYPE get -1 for an unknown kind.
        intent.putExtra(KEY_FAV_TYPE, type == null ? -1 : type.favType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
