/*
 * Receives a result whose type the caller picks at each call.
 */
package ctrip.android.youth.fragment;

public interface ResultCallback {
	<E> void onResult(E result);
}
