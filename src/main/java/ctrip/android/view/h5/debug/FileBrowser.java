/*
 * Lists the files of the app's data folder, the parent of getFilesDir. Tapping a folder lists its
 * contents, and back climbs one level at a time until the data folder is reached, after which back
 * leaves the page.
 */
package ctrip.android.view.h5.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.business.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The hybrid panel's file browser: the app's own data folder, a tap on a folder opens it, back
 * goes up to the data folder again.
 */
public class FileBrowser extends CtripBaseActivityV2 {
    private File root;
    /**
     * The folder being listed, which onBackPressed uses.
     */
    private File current;
    private FileListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = getFilesDir().getParentFile();
        ListView listView = new ListView(this);
        adapter = new FileListAdapter(this, ResourceIds.LayoutIds.common_myctrip_file_browser_item_layout, new ArrayList<File>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = adapter.getItem(position);
                // A tap on a plain file does nothing.
                if (file.isDirectory()) {
                    show(file);
                }
            }
        });
        setContentView(listView);
        show(root);
    }

    private void show(File folder) {
        current = folder;
        setTitle(folder.getAbsolutePath());
        File[] files = folder.listFiles();
        adapter.clear();
        if (files != null) {
            // listFiles returns null when a folder cannot be read, so the list is then just left
            // empty.
            adapter.addAll(Arrays.asList(files));
        }
    }

    @Override
    public void onBackPressed() {
        // While a subfolder is shown, back lists its parent, so from data/files/a it takes two
        // presses to reach the data folder and a third to leave.
        if (current != null && !current.equals(root)) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
