package ctrip.android.youth.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalHtmlProvider extends ContentProvider {
    /**
     * Length of the scheme-plus-authority prefix; openFile uses it to cut the path out of the URI
     * string.
     */
    public static final int AUTHORITY_LENGTH;
    public static final Uri CONTENT_URI;

    static {
        CONTENT_URI = Uri.parse("content://ctrip.android.youth.localhtmlprovider");
        AUTHORITY_LENGTH = "content://ctrip.android.youth.localhtmlprovider".length();
    }

    public LocalHtmlProvider() {
        super();
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    public String getType(Uri uri) {
        // A missing query gives an empty string instead of null; for example, a URI ending in
        // ?text/html gives "text/html".
        String query = uri.getQuery();
        if(query == null) {
            query = "";
        }

        return query;
    }

    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /**
     * There is nothing to set up, so creation always succeeds.
     */
    public boolean onCreate() {
        return true;
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Any other mode, such as "w" or "rw", falls through to FileNotFoundException.
        if("r".equals(mode)) {
            String fileUri = uri.toString();
            return ParcelFileDescriptor.open(new File(fileUri.substring(LocalHtmlProvider.AUTHORITY_LENGTH)), 0x10000000);
        }
        throw new FileNotFoundException("Bad mode for " + uri + ": " + mode);
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
