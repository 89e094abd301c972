package com.st.stm32cube.ide.mcu.resources.registry;

/**
 * Declare all the constants for registry of resources extension points.
 */
public abstract class MCUResourcesRegistryConstants {
  
  /**
   * Must match the extension point id declared in the plugin manifest.
   */
  final static String EXTENSION_POINT_PROVIDER__RESOURCES_GENERATOR= "com.st.stm32cube.ide.mcu.resources.resourcesgenerator";
  final static String EXTENSION_ELEMENT__RESOURCES_GENERATOR = "ResourcesGenerator";
  /**
   * The attribute naming the class to instantiate.
   */
  final static String EXTENSION_ELEMENT_PROVIDER__RESOURCES_GENERATOR = "provider";
}
