package ctrip.android.view.destination.support.share;

import java.io.File;

public interface RouteShareFileCreator$Callback {
    /**
     * file is null when the image could not be created.
     */
    void onCreated(File file);
}
