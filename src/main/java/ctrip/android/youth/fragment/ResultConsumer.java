/*
 * Callback whose generic method takes a result of any type the caller chooses.
 */
package ctrip.android.youth.fragment;

public interface ResultConsumer {
    <E> void onResult(E result);

}
