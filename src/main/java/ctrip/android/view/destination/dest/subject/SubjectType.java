package ctrip.android.view.destination.dest.subject;

/**
 * The kinds of a destination's subjects: mini-guides (Cyj) and original themes.
 */
public enum SubjectType {
    Cyj, Original
}
