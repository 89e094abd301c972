/*
 * Stand-in for the build set-up plug-in of the larger product, which this project does not hold.
 * It holds only the build types.
 */
package com.st.stm32cube.ide.mcu.build.setup;

/**
 * Build set-up definitions.
 */
public class BuildSetupUtilities {

	/**
	 * The type of a build.
	 */
	public enum BuildType {
		/** build with debug information */
		DEBUG,
		/** optimized build */
		RELEASE
	}

	/**
	 * Only the nested types are used, so no instance is ever created.
	 */
	private BuildSetupUtilities() {
	}
}
