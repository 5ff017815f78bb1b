/*
 * Callback that receives the result message after an invite code is submitted.
 */
package ctrip.android.youth.dialog;

/**
 * 邀请码输入框回调
 */
public interface InputCallback {
     void onResult(String result);
}
