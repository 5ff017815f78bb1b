/*
 * Collects a marker's kind, title, text and favourite flag through chained setters, then hands
 * them to the view factory in build and wraps the resulting view in an OverlayIcon.
 */
package ctrip.base.logical.util.map;

/**
 * Builds a marker picture from its kind, title, text and favourite mark through a view factory.
 */
public class OverlayIconBuilder {
    private int type;
    /**
     * Title and text default to empty strings, type to 0 and favorite to false when their setters
     * are not called.
     */
    private String title = "";
    private String text = "";
    private boolean favorite;
    private OverlayViewFactory viewFactory;

    public OverlayIconBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public OverlayIconBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OverlayIconBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public OverlayIconBuilder setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public OverlayIconBuilder setViewFactory(OverlayViewFactory viewFactory) {
        this.viewFactory = viewFactory;
        return this;
    }

    public OverlayIcon build() {
        // setViewFactory must be called before build, because the factory is used here without a
        // null check.
        return new OverlayIcon(viewFactory.createOverlayView(type, title, text, favorite));
    }
}
