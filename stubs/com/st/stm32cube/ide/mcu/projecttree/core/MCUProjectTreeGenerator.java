/*
 * Stand-in for the project tree plug-in of the larger product, which this project does not hold.
 * It gives the same default folders for every project and board.
 */
package com.st.stm32cube.ide.mcu.projecttree.core;

import com.st.stm32cube.ide.mcu.productdb.core.Board;

import org.eclipse.core.resources.IProject;

/**
 * Gives the default folders of an MCU project, relative to the project.
 */
public class MCUProjectTreeGenerator {

	/**
	 * Constructor
	 * @param project project whose tree is described
	 * @param board board of the project
	 */
	public MCUProjectTreeGenerator(IProject project, Board board) {
		// nothing to do: the default tree is the same for every project and board
	}

	/**
	 * Get the default folder of the source (.c) files
	 * @return project-relative folder
	 */
	public String getSourcesRepository() {
		return "Core/Src"; //$NON-NLS-1$
	}

	/**
	 * Get the default folder of the include (.h) files
	 * @return project-relative folder
	 */
	public String getIncludesRepository() {
		return "Core/Inc"; //$NON-NLS-1$
	}

	/**
	 * Get the default folder of the startup (.s) files
	 * @return project-relative folder
	 */
	public String getStartupRepository() {
		return "Core/Startup"; //$NON-NLS-1$
	}
}
