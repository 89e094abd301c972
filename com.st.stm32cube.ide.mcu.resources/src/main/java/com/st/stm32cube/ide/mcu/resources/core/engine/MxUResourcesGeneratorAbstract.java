package com.st.stm32cube.ide.mcu.resources.core.engine;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.ITargetObject;
import com.st.stm32cube.ide.mcu.projecttree.core.MCUProjectTreeGenerator;
import com.st.stm32cube.ide.mcu.resources.MCUResourcesPlugin;
import com.st.stm32cube.ide.mcu.resources.UiMessages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.exception.VelocityException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.slf4j.helpers.NOPLoggerFactory;

/**
 * The resources generator is responsible for generating resources into the user project.
 *
 */

public abstract class MxUResourcesGeneratorAbstract implements IMxUResourcesGenerator {

	/**
	 * Keeps subclasses from being built without a project, build type and target.
	 */
	private MxUResourcesGeneratorAbstract()
	{
		// nothing to do
	}

	/**
	 * Constructor
	 * @param project
	 * @param buildType
	 * @param target
	 */
	public MxUResourcesGeneratorAbstract(IProject project, BuildSetupUtilities.BuildType buildType, ITargetObject target) {
		// Stored as given, with no null checks.
		this.project = project;
		this.buildType = buildType;
		this.target = target;
	}

	/**
	 * Looking for creation of parent repositories
	 * @param resource
	 * @throws CoreException
	 */
	protected static void createParentRepositories(final IResource resource) throws CoreException {
	// Refreshes the whole project first, so exists() also reflects changes made outside the
	// workspace.
	resource.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
		if (resource != null) {
			  if (!resource.exists()) {
			    // Only a parent that is a folder is created; a parent that is the project itself
			    // is left alone.
			    if(resource.getParent().getType() == IResource.FOLDER) {
			      final IResource parentResource = resource.getParent();
			      // Makes sure the parent's own parent exists first (recursing upward), then
			      // creates the parent.
			      createParentRepositories(parentResource); // Find the container
			        if (!parentResource.exists()) // Create the folder
			        ((IFolder)parentResource).create(IResource.NONE, true, null);
			    }
			  }
		}
	}

	/**
	 * Get the current resources-related project
	 * @return project
	 */
	public IProject getProject() {
		return this.project;
	}

	/**
	 * Get the current resources build type
	 * @return current build setting
	 */
	public BuildSetupUtilities.BuildType getBuildType() {
		return this.buildType;
	}

	/**
	 * Get the current initial target (Board or Mcu) provided for resources generation
	 * @return target
	 */
	public ITargetObject getTarget() {
		return target;
	}

	/**
	 * Add files that need to be imported in the user project
	 *
	 * @param parentDirectory,
	 *            location where files shall be imported in the user project
	 *            ( restricted to the project)
	 * @param fileMap:
	 *            files to import with their destination file names
	 *
	 * @return true if files have been successfully imported
	 */
	 protected boolean importResourcesToProject(String parentDirectory, Map<File, String> fileMap) {

		// All files go to parentDirectory, so no resources inputs are needed.
		return doImportResourcesToProject(null, parentDirectory, fileMap);
	}

	/**
	 * Add files that need to be imported in the user project, each in the
	 * default folder for its extension (a file with no default folder goes to
	 * the project's root)
	 *
	 * @param resourcesInputs,
	 *            inputs giving the board used to find the default folders
	 * @param fileMap:
	 *            files to import with their destination file names
	 *
	 * @return true if files have been successfully imported
	 */
	 protected boolean importResourcesToProject(IMxUResourcesInputs resourcesInputs, Map<File, String> fileMap) {
			// A null directory selects the default folder for each file from the board in
			// resourcesInputs, so resourcesInputs must not be null here.
			return doImportResourcesToProject(resourcesInputs, null, fileMap);
	}

	/**
	 * Resolve a template and write the result into the user project
	 *
	 * @param template:
	 *            template file
	 * @param templateContext:
	 *            context used to resolve the template
	 * @param destinationPath,
	 *            location where file shall be written in the user project
	 *            ( restricted to the project)
	 * @param destFileName:
	 *            name of the generated file
	 *
	 * @return true if file has been successfully generated
	 */
	protected boolean importTemplateResourceToProject(File template, VelocityContext templateContext, String destinationPath, String destFileName) {
		// doTemplateFileResolving has already logged the error and shown a dialog, so the caller
		// only receives false.
		try {
			doTemplateFileResolving(template, templateContext, destinationPath, destFileName);
			return true;
		} catch (CoreException e) {
			// NOTE: IGNORED AS ALREADY REPORTED
			return false;
		}
	}

	/**
	 * Add files that need to be imported in the user project
	 *
	 * @param resourcesInputs,
	 *            inputs giving the board used to find the default folders
	 * @param parentDirectory,
	 *            location where files shall be imported in the user project
	 *            ( restricted to the project)
	 * @param fileMap:
	 *            files to import with their destination file names
	 *
	 * @return true if files have been successfully imported
	 */
	private boolean doImportResourcesToProject( IMxUResourcesInputs resourcesInputs, String parentDirectory, Map<File, String> fileMap) {

		// Stops at the first failure; files imported before it stay in the project, and the map's
		// iteration order decides which ones those are.
		for(final File resource : fileMap.keySet()) {
			String destinationPath = ""; //$NON-NLS-1$
			// Try to import the resources following by default folder policy if no destination path is provided
			if (parentDirectory == null) {
				// Each file builds its own MCUProjectTreeGenerator from the project and the board
				// in the inputs.
				if(resource.getName().endsWith(".c")) {
					destinationPath = new MCUProjectTreeGenerator(getProject(),
							resourcesInputs.getBoard()).getSourcesRepository();
				}
				else if(resource.getName().endsWith(".h")) {
					destinationPath = new MCUProjectTreeGenerator(getProject(),
							resourcesInputs.getBoard()).getIncludesRepository();
				}
				else if(resource.getName().endsWith(".s")) {
					destinationPath = new MCUProjectTreeGenerator(getProject(),
							resourcesInputs.getBoard()).getStartupRepository();
				}
			}
			else {
				destinationPath = parentDirectory;
			}
			// The map value is the destination file name, so it may differ from the source file's
			// name.
			if (!importFileToProject(resource, destinationPath, fileMap.get(resource))) {
				// NOTE : error already reported in import function
				return false;
			}
		}
		return true;
	}

	/**
	 * Add file that needs to be imported in the user project
	 *
	 * @param resource:
	 *            file to import
	 * @param parentDirectory,
	 *            location where file shall be imported in the user project
	 *            ( restricted to the project)
	 * @param fileName:
	 *            destination file name
	 *
	 * @return true if file has been successfully imported
	 */
	private boolean importFileToProject(File resource, String parentDirectory, String fileName) {
		InputStream resourceInputStream = null;

		try {
			resourceInputStream = new FileInputStream(resource);
		} catch (FileNotFoundException e) {
			// A missing source file is logged and shown in a dialog; the caller only sees false.
			MCULoggerPlugin.logException(MCUResourcesPlugin.getUniqueIdentifier(), e);
			MCULoggerPlugin.errorDialog(MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourcesGenerator_Error_Dialog_Title,
					UiMessages.ResourcesGenerator_Error_Internal_Dialog_Text, e);
			return false;
		}

		try {
			return doImportFileToProject(resourceInputStream, parentDirectory, fileName);
		} finally {
			// Also closed when the destination already exists or the import fails before reading it.
			try {
				resourceInputStream.close();
			} catch (IOException e) {
				// nothing left to release
			}
		}
	}


	/**
	 * Write contents into a file of the user project unless that file already exists
	 *
	 * @param contents:
	 *            contents to import
	 * @param parentDirectory,
	 *            location where file shall be imported in the user project
	 *            ( restricted to the project)
	 * @param fileName:
	 *            destination file name
	 *
	 * @return true if file has been successfully imported
	 */
	private boolean doImportFileToProject(InputStream contents, String parentDirectory, String fileName) {

		try {

			// The path is relative to the project: "Core/Src" and "main.c" give Core/Src/main.c.
			// An existing file is never overwritten and still counts as success.
			IFile destinationFile = getProject().getFile(parentDirectory + File.separatorChar + fileName);

			// The resource has not already been imported ==> import it
			if (!destinationFile.exists()) {

				// Ensure that parent directory exists
				MxUResourcesGeneratorAbstract.createParentRepositories(destinationFile);

				// Import the resource to the destinationFilePath
				destinationFile.create(contents, true /*force*/, null);

			}
			// Refresh workspace
			destinationFile.refreshLocal(IResource.DEPTH_ONE, null);
			// Refreshes the project so the new file and any parent folders are visible in the
			// workspace.
			getProject().refreshLocal(IResource.DEPTH_INFINITE, null);

		} catch (CoreException e) {
			// Failures are logged and shown in a dialog; the caller only sees false.
			MCULoggerPlugin.logException(MCUResourcesPlugin.getUniqueIdentifier(), e);
			MCULoggerPlugin.errorDialog(MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourcesGenerator_Error_Dialog_Title,
					UiMessages.ResourcesGenerator_Error_Internal_Dialog_Text, e);
			return false;
		}

		return true;
	}

	/**
	 * Resolve the template with the given context and write the result into
	 * the destination file of the project
	 *
	 * @param template
	 *            file
	 * @return generated file
	 */
	private File doTemplateFileResolving(File template, VelocityContext templateContext, String destinationPath, String destFileName) throws CoreException {

		// This is still null only when an exception is thrown.
		File generatedFile = null;
		PrintWriter writer = null;

		Thread t = Thread.currentThread();
		// Velocity loads its classes through the thread context class loader. It is switched to
		// Velocity's own loader for engine set-up and merge, and restored in finally.
		ClassLoader origTCLLoader = t.getContextClassLoader();
		try {
			VelocityEngine velocityEngine = new VelocityEngine();
			t.setContextClassLoader(velocityEngine.getClass().getClassLoader());
			// The no-op logger silences Velocity's runtime logging.
			velocityEngine.addProperty("runtime.log.instance", new NOPLoggerFactory().getLogger(""));

			// The file loader is rooted at the template's folder, so mergeTemplate can name the
			// template by its bare file name.
			velocityEngine.addProperty("resource.loader.file.path", template.getParentFile().getAbsolutePath());

			velocityEngine.init();

			// A null context is refused before the destination file is opened, so that file is
			// left untouched.
			if (templateContext == null) {
				MCULoggerPlugin.errorDialog(MCUResourcesPlugin.getUniqueIdentifier(),
						UiMessages.ResourceTemplateResolver_Error_Dialog_Title,
						UiMessages.ResourceTemplateResolver_Error_InvalidTemplateContext_Dialog_Text, new IOException());
				throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
						UiMessages.ResourceTemplateResolver_Error_InvalidTemplateContext_Dialog_Text));
			}

			// Get the destination file
			generatedFile = getProject().getFile(destinationPath + File.separatorChar + destFileName).getLocation().toFile();

			// Writes through java.io at the file's location, not through the workspace, creating
			// its missing folders. An existing file is truncated, unlike in the import methods.
			generatedFile.getParentFile().mkdirs();
			writer = new PrintWriter(generatedFile);

			// The template is read as UTF-8; the PrintWriter encodes output with the platform
			// default charset.
			velocityEngine.mergeTemplate(template.getName(), "UTF-8", templateContext, writer);

		} catch (ResourceNotFoundException e) {
			// These three Velocity exceptions extend VelocityException, so they must be caught
			// before it to keep their specific messages.
			popupErrorDialog(e, UiMessages.ResourceTemplateResolver_Error_MissingTemplate_Dialog_Text);
			throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourceTemplateResolver_Error_MissingTemplate_Dialog_Text));
		} catch (ParseErrorException e) {
			popupErrorDialog(e, UiMessages.ResourceTemplateResolver_Error_InvalidTemplate_Dialog_Text);
			throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourceTemplateResolver_Error_InvalidTemplate_Dialog_Text));
		} catch (MethodInvocationException e) {
			popupErrorDialog(e, UiMessages.ResourceTemplateResolver_Error_InvalidTemplate_Dialog_Text);
			throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourceTemplateResolver_Error_InvalidTemplate_Dialog_Text));
		} catch (VelocityException e) {
			// Any other Velocity failure, including one during init, is reported as an
			// initialization error.
			popupErrorDialog(e, UiMessages.ResourceTemplateResolver_Error_VelocityInitialization_Dialog_Text);
			throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourceTemplateResolver_Error_VelocityInitialization_Dialog_Text));
		} catch (IOException e) {
			// Raised when the destination file cannot be opened for writing.
			popupErrorDialog(e, UiMessages.ResourceTemplateResolver_Error_IOAccess_Dialog_Text);
			throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourceTemplateResolver_Error_IOAccess_Dialog_Text));
		} catch (CoreException e) {
			// The null-context check has already reported its own error.
			throw e;
		} catch (Exception e) {
			// Everything else ends up here with the internal-error text.
			popupErrorDialog(e, UiMessages.ResourceTemplateResolver_Error_Internal_Dialog_Text);
			throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
					UiMessages.ResourceTemplateResolver_Error_Internal_Dialog_Text));
		} finally {
			// Restored on every path, so the caller's thread keeps its original loader.
			t.setContextClassLoader(origTCLLoader);
			if (writer != null) {
				writer.close();
			}
		}

		return generatedFile;
	}


	/**
	 * Every dialog uses the template resolver title; only the message changes.
	 */
	private void popupErrorDialog(Exception e, String errorMsg) {
		MCULoggerPlugin.errorDialog(MCUResourcesPlugin.getUniqueIdentifier(),
				UiMessages.ResourceTemplateResolver_Error_Dialog_Title,
				errorMsg, e);
	}

	/** the project */
	private IProject project;

	/** the build type */
	private BuildSetupUtilities.BuildType buildType;

	/** the initial target (Mcu or Board) provided for resources generation*/
	private ITargetObject target;

}
