package ctrip.android.view.destination.poi.list.adapter;

/**
 * The type filters of a place list; the first choice of each stands for all.
 */
public enum JoyFilterType {
    SIGHT("全部景点"), SHOPPING("全部购物"), FUNNY("全部玩乐"), RESTAURANT("全部菜系");

    private final String defaultText;

    JoyFilterType(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getDefaultText() {
        return defaultText;
    }
}
