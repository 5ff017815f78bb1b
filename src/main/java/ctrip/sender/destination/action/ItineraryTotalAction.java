/*
 * Keeps journals as serialized files, one per local id, and hands every answer to an IDataEvent
 * through post, which queues it on the main looper. The file reads and writes run on the calling
 * thread; only the delivery of the result is deferred. saveDistrictJournal writes with Serializer
 * and read loads a whole file back with it. The lookup, listing and removal all rely on each file
 * name being exactly the local id given at save time.
 */
package ctrip.sender.destination.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;
import ctrip.business.districtEx.model.JournalNodeModel;
import ctrip.business.handle.Serializer;
import ctrip.sender.destination.core.IDataEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local journal store: each journal (draft, or a local copy of a published one) is kept as one
 * file under the app's files dir, named by its local id. The answers come to the IDataEvent on the
 * UI thread: Boolean for save/remove, the journal (or null) by id, and all journals by local id,
 * the last updated first.
 */
public class ItineraryTotalAction {

    private static final String DIR = "gs_journals";

    /**
     * Subfolder of the app's private files dir; it is created on the first save, so until then a
     * listing finds nothing.
     */
    private final File dir;

    /**
     * Bound to the main looper, so callbacks reach the UI thread whichever thread called in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ItineraryTotalAction(Context context) {
        dir = new File(context.getFilesDir(), DIR);
    }

    public void saveDistrictJournal(IDataEvent callback, String localId, DistrictJournalDetailSearchResponse journal) {
        boolean saved = false;
        // A null or empty id, or a null journal, writes nothing and answers false.
        if (localId != null && localId.length() > 0 && journal != null) {
            try {
                dir.mkdirs();
                // Saving under an id that already has a file replaces that file.
                FileOutputStream out = new FileOutputStream(new File(dir, localId));
                try {
                    out.write(Serializer.serialize(journal));
                } finally {
                    out.close();
                }
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        post(callback, saved);
    }

    public void getDistrictJournalById(IDataEvent callback, String localId) {
        // A null id, or an id with no file, answers null instead of failing.
        post(callback, localId == null ? null : read(new File(dir, localId)));
    }

    public void getAllDistrictJournal(IDataEvent callback) {
        final Map<String, DistrictJournalDetailSearchResponse> journals = new LinkedHashMap<String, DistrictJournalDetailSearchResponse>();
        // This is null when the folder does not exist yet, and the method then answers an empty
        // map.
        File[] files = dir.listFiles();
        List<File> list = new ArrayList<File>();
        if (files != null) {
            Collections.addAll(list, files);
        }
        // Files that cannot be read or deserialized are left out, so only journals that load reach
        // the sort.
        final Map<File, DistrictJournalDetailSearchResponse> read = new LinkedHashMap<File, DistrictJournalDetailSearchResponse>();
        for (File file : list) {
            DistrictJournalDetailSearchResponse journal = read(file);
            if (journal != null) {
                read.put(file, journal);
            }
        }
        list = new ArrayList<File>(read.keySet());
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a sorts newest first: a journal updated at t1 and one updated at
                // a later t2 come out as t2, then t1.
                return read.get(b).lastUpdateTime.compareTo(read.get(a).lastUpdateTime);
            }
        });
        for (File file : list) {
            // The LinkedHashMap keeps this sorted order, keyed by file name, which is the local
            // id.
            journals.put(file.getName(), read.get(file));
        }
        post(callback, journals);
    }

    public void removeDistrictJournal(IDataEvent callback, String localId) {
        // True only when a file for the id existed and was deleted; a null or unknown id answers
        // false.
        post(callback, localId != null && new File(dir, localId).delete());
    }

    private DistrictJournalDetailSearchResponse read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            // The whole file is read into one array sized by its length.
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int n = 0;
                // One read may return fewer bytes than asked, so this loops until the array is
                // full or the stream ends.
                while (n < data.length) {
                    int r = in.read(data, n, data.length - n);
                    if (r < 0) {
                        break;
                    }
                    n += r;
                }
            } finally {
                in.close();
            }
            return Serializer.deserialize(data, DistrictJournalDetailSearchResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** What a journal holds, as the publish page counts it: days, pictures and texts. */
    public static class ItineraryTotalModel implements java.io.Serializable {

        public int dayCount;

        public int imageCount;

        public int textCount;
    }

    /** Counts the journal's nodes by type (6 a day, 1 and 2 pictures, 0 a text). */
    public void getItineraryTotalModel(IDataEvent callback, DistrictJournalDetailSearchResponse journal) {
        ItineraryTotalModel total = new ItineraryTotalModel();
        // Other node types are not counted: types 6, 2, 0, 0 and 3 give one day, one picture and
        // two texts.
        for (JournalNodeModel node : journal.nodeList) {
            if (node.nodeType == 6) {
                total.dayCount++;
            } else if (node.nodeType == 1 || node.nodeType == 2) {
                total.imageCount++;
            } else if (node.nodeType == 0) {
                total.textCount++;
            }
        }
        post(callback, total);
    }

    private void post(final IDataEvent callback, final Object result) {
        // Without a callback the work is still done, but its result is dropped.
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The code passed is 0 on every path, failures included, so only the result object
                // tells the caller how the call went.
                callback.onProcessFinish(0, result);
            }
        });
    }
}
