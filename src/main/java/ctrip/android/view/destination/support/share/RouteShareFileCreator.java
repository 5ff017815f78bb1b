/*
 * Renders a RouteShareLayout to a PNG temp file and passes it on. create only registers a listener
 * on the RouteShareViewBuilder; the work starts when the builder reports its finished layout.
 * Header, body and footer are then stacked into one bitmap 440 wide, saved to a temp file and
 * given to the Callback, which gets null when saving fails.
 */
package ctrip.android.view.destination.support.share;

import android.graphics.Bitmap;

import ctrip.sender.destination.help.ImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RouteShareFileCreator {


    private RouteShareViewBuilder mBuilder;
    Callback mCallback;

    public RouteShareFileCreator(RouteShareViewBuilder builder, Callback callback) {
        mBuilder = builder;
        mCallback = callback;
    }

    final File createImageFile(RouteShareLayout shareLayout) {
        ViewToBitmap vtb = new ViewToBitmap();
        List<ViewToBitmap.ViewWithHeight> viewWithHeights = new ArrayList<>(3);
        // Section heights passed are 290 for the header, 0 for the body and the 440 width constant
        // for the footer.
        viewWithHeights.add(new ViewToBitmap.ViewWithHeight(shareLayout.getHeader(), 290));
        viewWithHeights.add(new ViewToBitmap.ViewWithHeight(shareLayout.getBody(), 0));
        viewWithHeights.add(new ViewToBitmap.ViewWithHeight(shareLayout.getFooter(), RouteShareFileCreator.WEIBO_SHARE_IMAGE_WIDTH));
        Bitmap bm = vtb.getBitmap(viewWithHeights, WEIBO_SHARE_IMAGE_WIDTH, 0);
        File result = null;
        try {
            // Any exception from making or writing the temp file leaves null, so the Callback must
            // handle a null file.
            result = File.createTempFile("sina-share", ".png");
            ImageHelper.saveImageFile(result, bm);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public void create() {
        mBuilder.setOnBuildListener(new CreateImageFileListener(this));

    }


    /**
     * Width of the output bitmap, also reused as the footer height.
     */
    private static int WEIBO_SHARE_IMAGE_WIDTH = 440;

    static class CreateImageFileListener implements RouteShareViewBuilder.OnBuildListener {

        CreateImageFileListener(RouteShareFileCreator creator) {
            this.creator = creator;
        }

        @Override
        public void onFinished(RouteShareLayout layout)
        {
            // The file, possibly null, goes straight to the creator's callback with no retry.
            File file = creator.createImageFile(layout);
            creator.mCallback.onCreated(file);
        }

        final RouteShareFileCreator creator;
    }

    public interface Callback {
        void onCreated(File file);
    }
}
