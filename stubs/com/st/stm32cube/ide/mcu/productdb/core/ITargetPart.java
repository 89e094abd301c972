/*
 * Stand-in for the product database plug-in of the larger product, which this project does not hold.
 */
package com.st.stm32cube.ide.mcu.productdb.core;

/**
 * A part of the target: a {@link Board} or a {@link Mcu}.
 */
public interface ITargetPart extends ITargetObject {
}
