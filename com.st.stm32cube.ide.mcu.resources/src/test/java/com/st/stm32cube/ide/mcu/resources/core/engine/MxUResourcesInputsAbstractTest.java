/*
 * Unit tests of MxUResourcesInputsAbstract, run through a minimal subclass. They check four
 * things: a board target is returned as it is, and an MCU target is wrapped into a board that
 * carries that same MCU. A null target throws a CoreException with a fixed status message, and
 * equality and hash code follow the target and the core mode.
 */
package com.st.stm32cube.ide.mcu.resources.core.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.st.stm32cube.ide.mcu.build.setup.BuildSetupUtilities;
import com.st.stm32cube.ide.mcu.productdb.core.Board;
import com.st.stm32cube.ide.mcu.productdb.core.ITargetPart;
import com.st.stm32cube.ide.mcu.productdb.core.Mcu;
import com.st.stm32cube.ide.mcu.targetadapter.core.CpuCoreMode;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;

class MxUResourcesInputsAbstractTest {

	/** The smallest inputs: everything comes from MxUResourcesInputsAbstract. */
	private static class Inputs extends MxUResourcesInputsAbstract {
		Inputs(ITargetPart target, CpuCoreMode coreMode) throws CoreException {
			// These tests show that a null project and a null generator are accepted; only the
			// target and the core mode vary between cases.
			super(null, BuildSetupUtilities.BuildType.DEBUG, target, coreMode, null);
		}
	}

	@Test
	void boardTargetGivesTheBoardAndItsMcu() throws CoreException {
		final Mcu mcu = new Mcu("MCU1");
		final Board board = new Board(mcu);
		final Inputs inputs = new Inputs(board, CpuCoreMode.SECURE);
		assertSame(board, inputs.getBoard());
		assertSame(mcu, inputs.getBoard().getMcu());
	}

	@Test
	void mcuTargetGivesABoardBuiltFromTheMcu() throws CoreException {
		final Mcu mcu = new Mcu("MCU1");
		// assertSame shows that the built board holds the very Mcu instance that was passed in.
		assertSame(mcu, new Inputs(mcu, CpuCoreMode.SECURE).getBoard().getMcu());
	}

	@Test
	void nullTargetIsRefusedWithTheMessageFromTheProperties() {
		final CoreException e = assertThrows(CoreException.class, () -> new Inputs(null, CpuCoreMode.SECURE));
		// The text is compared word for word, and ExampleApplicationTest looks for the same text
		// in the application output, so a change to the message breaks both tests.
		assertEquals("The target (board or MCU) is not specified.", e.getStatus().getMessage());
	}

	@Test
	void equalityFollowsTargetAndCoreMode() throws CoreException {
		final Inputs inputs = new Inputs(new Mcu("MCU1"), CpuCoreMode.SECURE);
		// These are distinct Mcu instances that are equal by name, so the inputs compare by value,
		// not by identity.
		assertEquals(inputs, new Inputs(new Mcu("MCU1"), CpuCoreMode.SECURE));
		assertEquals(inputs.hashCode(), new Inputs(new Mcu("MCU1"), CpuCoreMode.SECURE).hashCode());
		// Only the core mode differs here, so the core mode alone must make the inputs unequal.
		assertNotEquals(inputs, new Inputs(new Mcu("MCU1"), CpuCoreMode.NON_SECURE));
	}
}
