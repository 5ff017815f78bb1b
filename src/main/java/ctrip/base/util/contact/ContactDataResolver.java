/*
 * Looks up one contact in the contacts provider with separate queries. Each query goes through
 * query(), which turns a thrown RuntimeException into a null cursor. Each reader takes only the
 * first row the provider returns, closes its cursor, and gives null when there is no cursor or no
 * row. getContactId turns the picker's Uri into the id that every other method takes.
 */
package ctrip.base.util.contact;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads one picked contact from the contacts provider: its id, display name, first phone number,
 * first postal address with its post code, its name's parts and birthday.
 */
public class ContactDataResolver {

    /** the contact's id from the picker's Uri, -1 when it names none */
    public static long getContactId(Context context, Uri uri) {
        // An unreadable Uri, or a missing contacts permission, makes query() return null, so the
        // method falls through to parsing the Uri.
        Cursor cursor = query(context, uri, new String[]{ContactsContract.Contacts._ID}, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Used when the cursor has no row or could not be opened. For example, a Uri ending in
        // /contacts/42 parses to 42, while a last segment that is not a number throws, and -1 is
        // returned.
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static String getContactName(Context context, long contactId) {
        // first() always returns a one-element array, so [0] cannot throw; it holds null when the
        // contact is not found.
        return first(context, ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts._ID + " = ?", contactId)[0];
    }

    public static String getContactPhone(Context context, long contactId) {
        // A contact with several numbers yields whichever row the provider returns first, since no
        // sort order is given.
        return first(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", contactId)[0];
    }

    public static String getLastName(Context context, long contactId) {
        return data(context, contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
    }

    public static String getFirstName(Context context, long contactId) {
        return data(context, contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
    }

    /** the contact's birthday as the contacts app keeps it (yyyy-MM-dd), or null */
    public static String getBirthday(Context context, long contactId) {
        return data(context, contactId, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Event.START_DATE);
    }

    /** one column of the contact's first data row of the mime type */
    private static String data(Context context, long contactId, String mimeType, String column) {
        // Filters the shared Data table by both contact id and mime type, so the column is read
        // from the right kind of row.
        Cursor cursor = query(context, ContactsContract.Data.CONTENT_URI, new String[]{column},
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{String.valueOf(contactId), mimeType});
        if (cursor == null) {
            return null;
        }
        try {
            // Null both when the contact has no such row and when the row's column is empty in the
            // provider.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** {street address, post code}, or null when the contact has no postal address */
    public static String[] getContactAddress(Context context, long contactId) {
        // Reads street and post code from the same row, so the two always belong to one address.
        Cursor cursor = query(context, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.StructuredPostal.STREET, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE},
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)});
        if (cursor == null) {
            return null;
        }
        try {
            // Either element can be null when that part of the address is not filled in.
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : null;
        } finally {
            cursor.close();
        }
    }

    private static String[] first(Context context, Uri uri, String column, String selection, long contactId) {
        Cursor cursor = query(context, uri, new String[]{column}, selection, new String[]{String.valueOf(contactId)});
        if (cursor == null) {
            // The one-element array keeps callers' [0] uniform whether the query failed or found
            // nothing.
            return new String[]{null};
        }
        try {
            return new String[]{cursor.moveToFirst() ? cursor.getString(0) : null};
        } finally {
            cursor.close();
        }
    }

    private static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] args) {
        try {
            // A null sort order leaves row order to the provider, which decides what "first" means
            // for every reader above.
            return context.getContentResolver().query(uri, projection, selection, args, null);
        } catch (RuntimeException e) {
            // A SecurityException, for example one thrown without the contacts permission, lands
            // here, so callers read it as "no data" instead of crashing.
            return null;
        }
    }
}
