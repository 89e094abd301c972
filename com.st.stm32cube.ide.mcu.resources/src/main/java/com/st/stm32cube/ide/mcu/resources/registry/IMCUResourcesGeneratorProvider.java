package com.st.stm32cube.ide.mcu.resources.registry;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.Board;
import com.st.stm32cube.ide.mcu.resources.core.engine.IMxUResourcesGenerator;

import org.eclipse.core.resources.IProject;

/** 
 * Defines the API for the extension point PROVIDER.
 * Plugins  implementing the extension point RESOURCES_GENERATOR must return an instance that inherits 
 * of this interface.
 */
public interface IMCUResourcesGeneratorProvider {

  /** Return a resources generator for the given parameters or null if the provider does not handle them.
   * @param project   Project for which resources need to be generated.
   * @param board     Selected board or MCU
   * @param buildType Type of the build
   * @return resources generator or null
   */
  IMxUResourcesGenerator getResourcesGenerator(IProject project, Board board, BuildSetupUtilities.BuildType buildType);
}
