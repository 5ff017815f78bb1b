/*
 * Single-method callback whose value type E is inferred separately at each call.
 */
package ctrip.android.view.hotel.common.view;

public interface ValueCallback
{

    public abstract <E> void onValue(E obj);
}
