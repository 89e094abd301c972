package com.st.stm32cube.ide.mcu.resources.example;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.Board;
import com.st.stm32cube.ide.mcu.productdb.core.Mcu;
import com.st.stm32cube.ide.mcu.resources.MCUResourcesPlugin;
import com.st.stm32cube.ide.mcu.resources.core.engine.IMxUResourcesGenerator;
import com.st.stm32cube.ide.mcu.resources.core.engine.MCUResourcesGeneratorSetFactory;
import com.st.stm32cube.ide.mcu.targetadapter.core.CpuCoreMode;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * A headless application that plays a caller's part: it generates the resources of a project.
 * Arguments: project name, input folder, MCU name, then optionally build type and core mode.
 */
public class ExampleApplication implements IApplication {

	/** the folder of the input files, read by the {@link ExampleGenerator} */
	private static File inputFolder;

	/**
	 * Get the folder of the input files that the application was given
	 * @return input folder
	 */
	static File getInputFolder() {
		return inputFolder;
	}

	@Override
	public Object start(IApplicationContext context) throws Exception {
		final String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(args[0]);
		inputFolder = new File(args[1]);
		final Board board = (args.length > 2) ? new Board(new Mcu(args[2])) : null;
		final BuildSetupUtilities.BuildType buildType = (args.length > 3) ? BuildSetupUtilities.BuildType.valueOf(args[3])
				: BuildSetupUtilities.BuildType.DEBUG;
		final CpuCoreMode coreMode = (args.length > 4) ? CpuCoreMode.valueOf(args[4]) : CpuCoreMode.NON_SECURE;
		try {
			if (!project.exists()) {
				project.create(null);
			}
			project.open(null);
			for (final IMxUResourcesGenerator generator :
				MCUResourcesGeneratorSetFactory.createResourcesGeneratorSet(project, board, buildType)) {
				if (MCUResourcesPlugin.isDebuggingStatic()) {
					System.out.println("Debug: " + MCUResourcesPlugin.getUniqueIdentifier() + " runs " + generator.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (!generator.generate(generator.getResourcesInputs(coreMode), null)) {
					System.out.println("Resources generation failed"); //$NON-NLS-1$
					return Integer.valueOf(1);
				}
			}
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
			// Prints the project's files, leaving out the project's own settings.
			project.accept(resource -> {
				if (resource.getName().startsWith(".")) { //$NON-NLS-1$
					return false;
				}
				if (resource.getType() == IResource.FILE) {
					System.out.println(resource.getProjectRelativePath());
				}
				return true;
			});
			ResourcesPlugin.getWorkspace().save(true, null);
		} catch (CoreException e) {
			System.out.println(e.getStatus().getMessage());
			return Integer.valueOf(1);
		}
		return IApplication.EXIT_OK;
	}

	@Override
	public void stop() {
		// nothing to do
	}
}
