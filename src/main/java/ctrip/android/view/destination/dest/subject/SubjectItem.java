package ctrip.android.view.destination.dest.subject;

/**
 * One theme or mini-guide of a destination.
 */
public class SubjectItem {

    public int id;

    public String title;

    public String subtitle;

    public String coverImageUrl;

    public boolean isSpecialSubject;

    public String linkUrl;
}
