package ctrip.android.crunner.root;

import java.lang.reflect.Array;
import java.util.List;

public class ArrayUtil {

    /** the list's elements in an array of the given element type */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> type) {
        return list.toArray((T[]) Array.newInstance(type, list.size()));
    }
}
