/*
 * Stand-in for the product database plug-in of the larger product, which this project does not hold.
 */
package com.st.stm32cube.ide.mcu.productdb.core;

import java.util.Objects;

/**
 * An MCU, known by its name.
 */
public class Mcu implements ITargetPart {

	/**
	 * Constructor
	 * @param name name of the MCU
	 */
	public Mcu(String name) {
		this.name = name;
	}

	/**
	 * Get the name of the MCU
	 * @return name
	 */
	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		return (name == null) ? 0 : name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Mcu && Objects.equals(name, ((Mcu) obj).name);
	}

	/** the name of the MCU */
	private final String name;
}
