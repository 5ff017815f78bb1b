/*
 * Shows up to nine picture tiles in a horizontally scrolling row, followed by an add tile while
 * there is room. The editors list holds the state. setBitmaps and setEditingBitmap rewrite it from
 * paths, reusing any editor that already shows a path so its title, tag and upload state survive.
 * rebuild then adds the tiles again, with click listeners numbered by their current position,
 * while prepareUpload and refreshImage act on the same list.
 */
package ctrip.android.view.hotel.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a comment in a row, then an "add" tile with a hint; a tap on a picture or on
 * the tile goes to the listener by position (the tile's is the number of pictures).
 */
public class ImageListEditor extends HorizontalScrollView {
    private final LinearLayout row;
    private final TextView addTile;
    private final List<ImageEditor> editors = new ArrayList<ImageEditor>();
    private ImageItemClickListener listener;

    public ImageListEditor(Context context) {
        this(context, null);
    }

    public ImageListEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
        addTile = new TextView(context);
        addTile.setGravity(Gravity.CENTER_VERTICAL);
        addTile.setText("+");
        addTile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The padding is a quarter tile on each side: at density 2 a tile is 144 px, so the
        // padding is 36 px.
        addTile.setPadding(tileSize() / 4, 0, tileSize() / 4, 0);
        addTile.setBackgroundColor(0xfff4f4f4);
        addTile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tile reports position editors.size(), one past the last picture, so the
                    // listener can tell an add apart from a tap on a picture.
                    listener.onItemClick(null, v, editors.size());
                }
            }
        });
        rebuild();
    }

    /**
     * 72 dp converted to pixels and truncated.
     */
    private int tileSize() {
        return (int) (72 * getResources().getDisplayMetrics().density);
    }

    private void rebuild() {
        row.removeAllViews();
        for (int i = 0; i < editors.size(); i++) {
            final int position = i;
            ImageEditor editor = editors.get(i);
            // Listeners are set again on every rebuild so each one reports its editor's index in
            // the current list.
            editor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(null, v, position);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tileSize(), tileSize());
            // An eighth of a tile goes between pictures, which is 18 px at density 2.
            params.rightMargin = tileSize() / 8;
            row.addView(editor, params);
        }
        // The add tile goes away once nine pictures are shown, matching the cap in setBitmaps.
        if (editors.size() < 9) {
            row.addView(addTile, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tileSize()));
        }
    }

    public void setHint(String hint) {
        // The hint follows the plus sign on the same tile and replaces its whole text.
        addTile.setText("+  " + hint);
    }

    public void setHintSize(int px) {
        addTile.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setHintColor(int color) {
        addTile.setTextColor(color);
    }

    public void setOnImageClickListener(ImageItemClickListener listener) {
        this.listener = listener;
    }

    public List<ImageEditor> getImageEditors() {
        return editors;
    }

    public ArrayList<ImageEditor.EditResult> getResults() {
        ArrayList<ImageEditor.EditResult> results = new ArrayList<ImageEditor.EditResult>();
        for (ImageEditor editor : editors) {
            results.add(editor.getEditResult());
        }
        return results;
    }

    /** the pictures of the paths, in order; a picture already there keeps what was made of it */
    public void setBitmaps(List<String> paths) {
        List<ImageEditor> kept = new ArrayList<ImageEditor>();
        for (String path : paths) {
            ImageEditor editor = null;
            for (ImageEditor old : editors) {
                // Of several old editors with this path, the last one not already kept wins, so
                // duplicate paths each get their own editor while old ones remain.
                if (old.getEditResult().getPath().equals(path) && !kept.contains(old)) {
                    editor = old;
                }
            }
            kept.add(editor != null ? editor : new ImageEditor(getContext(), new ImageEditor.EditResult(path)));
        }
        editors.clear();
        // Only the first nine are kept, so a path added past nine is dropped.
        editors.addAll(kept.subList(0, Math.min(9, kept.size())));
        rebuild();
    }

    /** adds the picture just picked */
    public void setEditingBitmap(String path) {
        // Appends to the current paths, so every existing picture keeps its editor and the new one
        // lands last, unless nine are already there.
        List<String> paths = ImageEditor.EditResult.getPathes(getResults());
        paths.add(path);
        setBitmaps(paths);
    }

    public void refreshImage(int index) {
        if (index >= 0 && index < editors.size()) {
            editors.get(index).refreshImage();
        }
    }

    /** shows the progress of the pictures not uploaded yet */
    public void prepareUpload() {
        for (ImageEditor editor : editors) {
            // Pictures that are already uploaded keep their progress bar hidden.
            if (editor.actionTaken != ImageEditor.ACTION_UPLOADED) {
                editor.setDisplayProgressBar(true);
            }
        }
    }
}
