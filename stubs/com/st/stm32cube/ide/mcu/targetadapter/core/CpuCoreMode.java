/*
 * Stand-in for the target adapter plug-in of the larger product, which this project does not hold.
 */
package com.st.stm32cube.ide.mcu.targetadapter.core;

/**
 * The mode of a CPU core.
 */
public enum CpuCoreMode {
	/** the core runs non-secure code */
	NON_SECURE,
	/** the core runs secure code */
	SECURE
}
