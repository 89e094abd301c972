package com.st.stm32cube.ide.mcu.resources.core.engine;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.Board;
import com.st.stm32cube.ide.mcu.targetadapter.core.CpuCoreMode;

import org.eclipse.core.resources.IProject;

/**
 *  The inputs used by an {@link IMxUResourcesGenerator} to generate resources.
 */
public interface IMxUResourcesInputs {

	/**
	 * Get the current resources-related project
	 * @return project
	 */
	IProject getProject();

	/**
	 * Get the current resources build type
	 * @return current build setting
	 */
	BuildSetupUtilities.BuildType getBuildType();

	/**
	 * Get the current resources-related board
	 * @return board
	 */
	Board getBoard();

	/**
	 * Get the current CPU core mode
	 * @return core mode
	 */
	CpuCoreMode getCoreMode();

	/**
	 * Indicates the name of MCU firmware.
	 * @param wizName
	 */
	@Deprecated
	void setFirmwareName(String wizName);

	/**
	 * Indicates the version of MCU firmware.
	 * @param wizVersion
	 */
	@Deprecated
	void setFirmwareVersion(String wizVersion);

	/**
	 * Get the initial name of MCU firmware.
	 * @return firmware name
	 */
	@Deprecated
	String getFirmwareName();

	/**
	 * Get the initial version of MCU firmware.
	 * @return firmware version
	 */
	@Deprecated
	String getFirmwareVersion();

	/**
	 * Provides {@link IMxUResourcesGenerator} provider for the current
	 * resources inputs.
	 * @return generator provider
	 */
	IMxUResourcesGenerator getResourcesGenerator();

	/**
	 * Its {@link Object#hashCode()} implementation must be {@link Object#equals(Object)}
	 * consistent
	 *
	 * @return specific hashcode
	 */
	public int hashCode();

	/**
	 * Its {@link Object#equals(Object)} implementation must be {@link Object#hashCode()}
	 * consistent
	 *
	 * @param obj object to compare with this
	 * @return {@code true} if equal, {@code false} otherwise
	 */
	public boolean equals(Object obj);
}
