/*
 * Stand-in for the product database plug-in of the larger product, which this project does not hold.
 */
package com.st.stm32cube.ide.mcu.productdb.core;

import java.util.Objects;

/**
 * A board, known by the MCU that it carries.
 */
public class Board implements ITargetPart {

	/**
	 * Constructor
	 * @param mcu MCU of the board
	 */
	public Board(Mcu mcu) {
		this.mcu = mcu;
	}

	/**
	 * Get the MCU of the board
	 * @return mcu
	 */
	public Mcu getMcu() {
		return mcu;
	}

	@Override
	public int hashCode() {
		return (mcu == null) ? 0 : mcu.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Board && Objects.equals(mcu, ((Board) obj).mcu);
	}

	/** the MCU of the board */
	private final Mcu mcu;
}
