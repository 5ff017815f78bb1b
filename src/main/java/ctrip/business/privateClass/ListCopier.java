/*
 * Builds a fresh list for clone(), cloning each business bean or view model element and adding any
 * other element as the same object.
 */
package ctrip.business.privateClass;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * Copies a list for a bean's clone(): a new list holding a clone of each bean element.
 */
public class ListCopier {
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> copy(ArrayList<T> list) {
        // A null list stays null, so a clone keeps a missing list missing.
        if (list == null) {
            return null;
        }
        // Sized to the source; elements keep their order.
        ArrayList<T> copy = new ArrayList<T>(list.size());
        for (T item : list) {
            if (item instanceof CtripBusinessBean) {
                item = (T) ((CtripBusinessBean) item).clone();
            } else if (item instanceof ViewModel) {
                try {
                    item = (T) ((ViewModel) item).clone();
                } catch (CloneNotSupportedException e) {
                    // If a ViewModel refuses to clone, the error is logged and the original
                    // element goes into the copy instead.
                    ExceptionLogger.log("ListCopier", e);
                }
            }
            copy.add(item);
        }
        return copy;
    }

    /**
     * Delegates to copy, so both names give the same result.
     */
    public static <T> ArrayList<T> copyList(ArrayList<T> list) {
        return copy(list);
    }
}
