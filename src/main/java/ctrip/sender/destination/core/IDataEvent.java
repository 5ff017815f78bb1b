package ctrip.sender.destination.core;

/**
 * The answer of one local destination action (the journal store), on the UI thread: a result code
 * (0 done) and the action's result object.
 */
public interface IDataEvent {

    void onProcessFinish(int code, Object result);
}
