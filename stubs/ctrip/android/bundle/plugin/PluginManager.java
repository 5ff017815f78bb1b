// Stand-in for the maker's plug-in engine (it loads a plug-in's code, downloaded as a .so, into the running app): no
// engine here, so every load is refused and the caller is told so.
package ctrip.android.bundle.plugin;

public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    public static PluginManager getInstance() {
        return instance;
    }

    public void loadPlugin(String pluginName, String url, PluginLoadCallback callback) {
        callback.onFailure(new UnsupportedOperationException("plug-in " + pluginName + " can't be loaded: no plug-in engine"));
    }
}
