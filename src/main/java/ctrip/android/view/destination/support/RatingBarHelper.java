package ctrip.android.view.destination.support;

/**
 * Turns a score text ("4.3") into the stars a rating bar shows (0 to 5).
 */
public class RatingBarHelper {

    /** the score itself, 0 when it is no number */
    public static float getRatingStar(String score) {
        float value;
        try {
            value = Float.parseFloat(score);
        } catch (Exception e) {
            value = 0;
        }
        return Math.max(0, Math.min(5, value));
    }

    /** in half stars: up to .2 rounds down, .3 to .7 is a half star, from .8 rounds up */
    public static float getRatingStarWithNewRule(String score) {
        float value = getRatingStar(score);
        int whole = (int) value;
        float rest = value - whole;
        if (rest < 0.25f) {
            return whole;
        } else if (rest < 0.75f) {
            return whole + 0.5f;
        }
        return whole + 1;
    }

    public static float getRatingStar(int stars) {
        return Math.max(0, Math.min(5, stars));
    }
}
