package ctrip.android.view.destination.support.share;

import java.io.File;

class RouteShareFileCreator$1 implements RouteShareViewBuilder.OnBuildListener {
    
    RouteShareFileCreator$1(RouteShareFileCreator routeSharefilecreator) {
        creator = routeSharefilecreator;
    }

    @Override
    public void onFinished(RouteShareLayout routesharelayout)
    {
        // The file handed on may be null when writing failed.
        File file = creator.createImageFile(routesharelayout);
        creator.mCallback.onCreated(file);
    }

    final RouteShareFileCreator creator;
}
