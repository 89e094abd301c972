/*
 * Stand-in for the product database plug-in of the larger product, which this project does not hold.
 */
package com.st.stm32cube.ide.mcu.productdb.core;

/**
 * A target that resources are generated for.
 */
public interface ITargetObject {
}
