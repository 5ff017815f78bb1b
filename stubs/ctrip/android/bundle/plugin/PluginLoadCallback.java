// Stand-in for the maker's plug-in engine: how a plug-in load ends.
package ctrip.android.bundle.plugin;

public interface PluginLoadCallback {
    void onSuccess();

    void onFailure(Exception exception);
}
