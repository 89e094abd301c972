package com.st.stm32cube.ide.mcu.resources.core.engine;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.Board;
import com.st.stm32cube.ide.mcu.productdb.core.ITargetPart;
import com.st.stm32cube.ide.mcu.productdb.core.Mcu;
import com.st.stm32cube.ide.mcu.resources.MCUResourcesPlugin;
import com.st.stm32cube.ide.mcu.resources.UiMessages;
import com.st.stm32cube.ide.mcu.targetadapter.core.CpuCoreMode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Holds the inputs for one generator. Equality covers target, board, mcu and core mode; project,
 * build type, generator and firmware fields are ignored.
 */
public abstract class MxUResourcesInputsAbstract implements IMxUResourcesInputs {

	/**
	 * Prevents construction without arguments.
	 */
	@SuppressWarnings("unused")
	private MxUResourcesInputsAbstract()
	{
		// nothing
	}

	public MxUResourcesInputsAbstract(final IProject project,
			final BuildSetupUtilities.BuildType buildType,
			final ITargetPart target,
			final CpuCoreMode coreMode,
			final IMxUResourcesGenerator resourcesGenerator) throws CoreException {
		this.project = project;
		this.buildType = buildType;
		this.target = target;
		this.resourcesGenerator = resourcesGenerator;
		this.coreMode = coreMode;

		// A target is required; a null target raises a CoreException carrying the not-specified
		// text.
		if(target == null) {
			throw new CoreException(new Status(IStatus.ERROR, MCUResourcesPlugin.getUniqueIdentifier(),
	                UiMessages.ResourcesInputs_Error_Target_NotSpecified_Text));
		}

		// resolve the board and the mcu from the target
		setTargetDetails();
	}

	/**
	 * The target may be a {@link Board} or a {@link Mcu}:
	 * <li>For a {@link Board}, the {@link Mcu} is taken from the board.
	 * <li>For a {@link Mcu}, a {@link Board} is built from it.
	 */
	private void setTargetDetails() {

		// For a Board target, the mcu is taken from the board.
		if(target instanceof Board) {
			this.board = (Board)target;
			this.mcu = this.board.getMcu();
		}
		else if(target instanceof Mcu) {
			this.mcu = (Mcu)target;
		}

		// Ensure that board will be filled in order to
		// generate MCU-BOARD related support files
		if(board == null && mcu != null) {
			// For an Mcu target, a board is built around it so getBoard is not null. Any other
			// target type leaves both board and mcu null.
			board = new Board(mcu);
		}
	}

	@Override
	public Board getBoard() {
		return board;
	}

	@Override
	public CpuCoreMode getCoreMode() {
		return coreMode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFirmwareName(final String name)
	{
	  this.firmwareName = name;
	}

	/**
   * {@inheritDoc}
   */
	@Override
  public void setFirmwareVersion(final String version)
  {
    this.firmwareVersion = version;
  }

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
  public String getFirmwareName()
	{
	  return firmwareName;
	}

	/**
   *
   * {@inheritDoc}
   */
	@Override
  public String getFirmwareVersion()
	{
	  return firmwareVersion;
	}

	@Override
	public IMxUResourcesGenerator getResourcesGenerator() {
		return resourcesGenerator;
	}

	/**
	 * Get the current resources-related project
	 * @return project
	 */
	@Override
	public IProject getProject() {
		return this.project;
	}

	/**
	 * Get the current resources build type
	 * @return current build setting
	 */
	@Override
	public BuildSetupUtilities.BuildType getBuildType() {
		return buildType;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// coreMode is left out of the hash. This stays consistent with equals, which compares
		// every field hashed here and more.
		result = prime * result + ((board == null) ? 0 : board.hashCode());
		result = prime * result + ((mcu == null) ? 0 : mcu.hashCode());
		result = prime * result
				+ ((target == null) ? 0 : target.hashCode());

		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class is compared, so instances of different subclasses are never equal.
		if (getClass() != obj.getClass())
			return false;

		final MxUResourcesInputsAbstract other = (MxUResourcesInputsAbstract) obj;
		if (board == null) {
			if (other.board != null) {
				return false;
			}
		} else if (!board.equals(other.board)) {
			return false;
		}
		if (coreMode == null) {
			if (other.coreMode != null) {
				return false;
			}
		} else if (!coreMode.equals(other.coreMode)) {
			return false;
		}
		if (mcu == null) {
			if (other.mcu != null) {
				return false;
			}
		} else if (!mcu.equals(other.mcu)) {
			return false;
		}
		if (target == null) {
			if (other.target != null) {
				return false;
			}
		} else if (!target.equals(other.target)) {
			return false;
		}

		return true;
	}

	/**
	 * the initial target (Board or Mcu) provided for resources generation
	 */
	private ITargetPart target;
	/**
	 * the mcu resolved from the target
	 */
	private Mcu mcu;
	/**
	 * the board, built from the mcu if the target is not a board
	 */
	private Board board;
	/**
	 * the CPU core mode
	 */
	private CpuCoreMode coreMode;

	private String firmwareVersion;

	private String firmwareName;

	/**
	 * the resources generator
	 */
	private IMxUResourcesGenerator resourcesGenerator;

	/**
	 * the project
	 */
	private IProject project;

	/**
	 * the build type
	 */
	private BuildSetupUtilities.BuildType buildType;

}
