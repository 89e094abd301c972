/*
 * Stand-in for the logger plug-in of the larger product, which this project does not hold.
 * It has no UI: both methods write an ERROR status to the Eclipse platform log.
 */
package com.st.stm32cube.common.logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Reports errors of the MCU plug-ins to the Eclipse platform log.
 */
public class MCULoggerPlugin {

	/**
	 * Only the static methods are used, so no instance is ever created.
	 */
	private MCULoggerPlugin() {
	}

	/**
	 * Log an exception
	 * @param pluginId id of the plug-in that reports the exception
	 * @param e exception to log
	 */
	public static void logException(String pluginId, Exception e) {
		log(pluginId, e.getMessage(), e);
	}

	/**
	 * Report an error that a UI would show in a dialog
	 * @param pluginId id of the plug-in that reports the error
	 * @param title title of the dialog
	 * @param message text of the dialog
	 * @param e exception that caused the error
	 */
	public static void errorDialog(String pluginId, String title, String message, Exception e) {
		log(pluginId, title + ": " + message, e); //$NON-NLS-1$
	}

	private static void log(String pluginId, String message, Exception e) {
		Platform.getLog(MCULoggerPlugin.class).log(new Status(IStatus.ERROR, pluginId, message, e));
	}
}
