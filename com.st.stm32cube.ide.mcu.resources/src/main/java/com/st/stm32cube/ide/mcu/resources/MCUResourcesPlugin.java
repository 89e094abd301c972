package com.st.stm32cube.ide.mcu.resources;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class MCUResourcesPlugin extends Plugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.st.stm32cube.ide.mcu.resources"; //$NON-NLS-1$

	// The shared instance
	private static MCUResourcesPlugin plugin;

	/**
	 * The constructor
	 */
	public MCUResourcesPlugin() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// The shared instance is set before super.start, so getDefault already returns this
		// plug-in during the rest of start-up.
		plugin = this;
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop; from then on getDefault returns null and getUniqueIdentifier
		// falls back to PLUGIN_ID.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static MCUResourcesPlugin getDefault() {
		return plugin;
	}

	/**
	 * Get the Unique Identifier for MCU Resources Plugin
	 *
	 * @return the String identifying the MCU Resources Plugin
	 */
    public static String getUniqueIdentifier() {
        // With no started instance, PLUGIN_ID is returned instead of the bundle's symbolic name.
        if (getDefault() == null) {
          return PLUGIN_ID;
        }
        return getDefault().getBundle().getSymbolicName();
    }

    /**
     * Tells whether the MCU Resources Plugin is in debug mode
     *
     * @return true if the plugin is debugging
     */
    public static boolean isDebuggingStatic() {
      // Only usable while the plug-in is started, because getDefault is null otherwise.
      return getDefault().isDebugging();
    }
}
