package ctrip.sender.destination.core.http;

/**
 * The end of a FileLoad download, on the main thread: the file saved as name in the folder path,
 * or a failure.
 */
public abstract class BitmapLoadEvent {

    public final String path;

    public final String name;

    public BitmapLoadEvent(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /** filePath: the saved file */
    public abstract void onLoad(String filePath);

    public abstract void onFail();
}
