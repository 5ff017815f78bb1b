package ctrip.business;

/**
 * Takes back a request or result that its caller is done with. The app keeps no pool of them, so
 * there is nothing to hand back: the object is freed with its last reference.
 */
public class ResourceRecycler {

    public static void recycle(Object resource) {
    }
}
