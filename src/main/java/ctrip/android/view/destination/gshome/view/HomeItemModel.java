package ctrip.android.view.destination.gshome.view;

/**
 * One entry of the guide-community home list: image, title, subtitle, second subtitle and
 * description (the last two may hold HTML), and the "hot" badge.
 */
public class HomeItemModel {

    private final String imageUrl;
    private final String title;
    private final String subtitle;
    private String secondSubtitle;
    private final String description;
    public final boolean hot;

    public HomeItemModel(String imageUrl, String title, String subtitle, String secondSubtitle, String description, boolean hot) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.secondSubtitle = secondSubtitle;
        this.description = description;
        this.hot = hot;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSecondSubtitle() {
        return secondSubtitle;
    }

    /** Replaces the second subtitle (the detail line). */
    public void setDetail(String detail) {
        this.secondSubtitle = detail;
    }

    public String getDescription() {
        return description;
    }
}
