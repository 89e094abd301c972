package com.st.stm32cube.ide.mcu.resources.core.engine;

import com.st.stm32cube.ide.mcu.targetadapter.core.CpuCoreMode;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The resources generator is responsible for generating resources from a given
 * {@link IMxUResourcesInputs} instance.
 */
public interface IMxUResourcesGenerator {

	/**
	 * generate resources
	 * @param resourcesInputs
	 * @param monitor
	 * @return true if resources have been generated, false otherwise
	 * @throws CoreException
	 */
	boolean generate(IMxUResourcesInputs resourcesInputs, IProgressMonitor monitor) throws CoreException;

	/**
	 * extract resources inputs for specific CPU core mode of the given resources generator
	 * @param coreMode
	 * @return resources inputs
	 * @throws CoreException
	 */
	IMxUResourcesInputs getResourcesInputs(CpuCoreMode coreMode) throws CoreException;

}
