package com.st.stm32cube.ide.mcu.resources.example;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.ITargetPart;
import com.st.stm32cube.ide.mcu.resources.core.engine.IMxUResourcesGenerator;
import com.st.stm32cube.ide.mcu.resources.core.engine.MxUResourcesInputsAbstract;
import com.st.stm32cube.ide.mcu.targetadapter.core.CpuCoreMode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The inputs of the {@link ExampleGenerator}.
 */
public class ExampleInputs extends MxUResourcesInputsAbstract {

	/**
	 * Constructor
	 * @param project
	 * @param buildType
	 * @param target
	 * @param coreMode
	 * @param resourcesGenerator
	 * @throws CoreException if the target is not specified
	 */
	public ExampleInputs(IProject project, BuildSetupUtilities.BuildType buildType, ITargetPart target,
			CpuCoreMode coreMode, IMxUResourcesGenerator resourcesGenerator) throws CoreException {
		super(project, buildType, target, coreMode, resourcesGenerator);
	}
}
