package ctrip.android.view.destination.support.share;

import android.view.View;

/**
 * The three parts of a journal's route share image: header (cover and title), body (the route)
 * and footer (where it comes from).
 */
public class RouteShareLayout {

    private final View header;

    private final View body;

    private final View footer;

    public RouteShareLayout(View header, View body, View footer) {
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    public View getHeader() {
        return header;
    }

    public View getBody() {
        return body;
    }

    public View getFooter() {
        return footer;
    }
}
