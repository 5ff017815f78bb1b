/*
 * Load callback that can also say whether a named plugin is available.
 */
package ctrip.android.view.pluginload.manager;

public interface PluginLoadListener extends LoadCallback {
    public boolean isAvailable(String pluginName);
}
