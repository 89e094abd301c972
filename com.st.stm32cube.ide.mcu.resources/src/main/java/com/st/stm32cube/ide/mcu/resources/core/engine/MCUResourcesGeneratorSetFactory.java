package com.st.stm32cube.ide.mcu.resources.core.engine;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.Board;
import com.st.stm32cube.ide.mcu.resources.registry.IMCUResourcesGeneratorProvider;
import com.st.stm32cube.ide.mcu.resources.registry.MCUResourcesRegistry;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * A factory collecting the {@link IMxUResourcesGenerator} instances supplied by the
 * registered resources generator providers.
 */
public class MCUResourcesGeneratorSetFactory {

	/**
	 * Create the set of resources generators provided for the given project, board and build type
	 *
	 * @return resources generator set
	 */
	public static Set<IMxUResourcesGenerator> createResourcesGeneratorSet(final IProject project,
			final Board board,
			final BuildSetupUtilities.BuildType buildType) {

		// A HashSet keeps generators that are equal by their equals and hashCode only once, and
		// its iteration order is not defined.
		final Set<IMxUResourcesGenerator> resourcesGeneratorSet = new HashSet<IMxUResourcesGenerator>();

		// Every registered provider is asked; with no providers the result is an empty set, never
		// null.
		for (final IMCUResourcesGeneratorProvider resourcesGeneratorProvider :
			MCUResourcesRegistry.getInstance().getResourcesGeneratorProviderSet()) {

			final IMxUResourcesGenerator resourcesGenerator =
					resourcesGeneratorProvider.getResourcesGenerator(project, board, buildType);
			// A null answer is skipped, so the set never holds null.
			if(resourcesGenerator != null) {
				resourcesGeneratorSet.add(resourcesGenerator);
			}
		}

		return resourcesGeneratorSet;
	}
}
