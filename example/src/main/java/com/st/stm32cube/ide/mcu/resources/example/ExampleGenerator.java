package com.st.stm32cube.ide.mcu.resources.example;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.ITargetObject;
import com.st.stm32cube.ide.mcu.productdb.core.ITargetPart;
import com.st.stm32cube.ide.mcu.resources.core.engine.IMxUResourcesInputs;
import com.st.stm32cube.ide.mcu.resources.core.engine.MxUResourcesGeneratorAbstract;
import com.st.stm32cube.ide.mcu.targetadapter.core.CpuCoreMode;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.apache.velocity.VelocityContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The example's generator: it imports the files of the application's input folder into the project.
 */
public class ExampleGenerator extends MxUResourcesGeneratorAbstract {

	/** the folder of the files that are neither sources, includes, startups nor templates */
	static final String OTHER_FILES_FOLDER = "Docs/Notes"; //$NON-NLS-1$

	/** the folder of the resolved templates */
	static final String TEMPLATES_FOLDER = "Generated"; //$NON-NLS-1$

	/**
	 * Constructor
	 * @param project
	 * @param buildType
	 * @param target
	 */
	public ExampleGenerator(IProject project, BuildSetupUtilities.BuildType buildType, ITargetObject target) {
		super(project, buildType, target);
	}

	@Override
	public IMxUResourcesInputs getResourcesInputs(CpuCoreMode coreMode) throws CoreException {
		return new ExampleInputs(getProject(), getBuildType(), (ITargetPart) getTarget(), coreMode, this);
	}

	/**
	 * .c, .h and .s files go into the default folders, each *.vm is resolved into
	 * {@link #TEMPLATES_FOLDER} and every other file goes into {@link #OTHER_FILES_FOLDER}.
	 */
	@Override
	public boolean generate(IMxUResourcesInputs resourcesInputs, IProgressMonitor monitor) throws CoreException {
		final Map<File, String> defaultFolderFiles = new TreeMap<>();
		final Map<File, String> otherFiles = new TreeMap<>();
		final Map<File, String> templates = new TreeMap<>();
		for (final File file : ExampleApplication.getInputFolder().listFiles()) {
			final String name = file.getName();
			if (name.endsWith(".c") || name.endsWith(".h") || name.endsWith(".s")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				defaultFolderFiles.put(file, name);
			} else if (name.endsWith(".vm")) { //$NON-NLS-1$
				templates.put(file, name.substring(0, name.length() - 3));
			} else {
				otherFiles.put(file, name);
			}
		}
		boolean generated = importResourcesToProject(resourcesInputs, defaultFolderFiles)
				&& importResourcesToProject(OTHER_FILES_FOLDER, otherFiles);

		final VelocityContext templateContext = new VelocityContext();
		templateContext.put("mcu", resourcesInputs.getBoard().getMcu().getName()); //$NON-NLS-1$
		templateContext.put("coreMode", resourcesInputs.getCoreMode()); //$NON-NLS-1$
		templateContext.put("buildType", resourcesInputs.getBuildType()); //$NON-NLS-1$
		for (final Map.Entry<File, String> template : templates.entrySet()) {
			generated &= importTemplateResourceToProject(template.getKey(), templateContext, TEMPLATES_FOLDER, template.getValue());
		}
		return generated;
	}
}
