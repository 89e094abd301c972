package com.st.stm32cube.ide.mcu.resources.example;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.Board;
import com.st.stm32cube.ide.mcu.resources.core.engine.IMxUResourcesGenerator;
import com.st.stm32cube.ide.mcu.resources.registry.IMCUResourcesGeneratorProvider;

import org.eclipse.core.resources.IProject;

/**
 * The example's provider, contributed to the resourcesgenerator extension point.
 */
public class ExampleGeneratorProvider implements IMCUResourcesGeneratorProvider {

	/**
	 * Every board is handled, none included: the inputs then refuse the missing target.
	 */
	@Override
	public IMxUResourcesGenerator getResourcesGenerator(IProject project, Board board, BuildSetupUtilities.BuildType buildType) {
		return new ExampleGenerator(project, buildType, board);
	}
}
