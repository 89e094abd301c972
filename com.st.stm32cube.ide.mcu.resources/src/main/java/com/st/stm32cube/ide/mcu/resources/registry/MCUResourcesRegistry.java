/*
 * Lazily builds one shared registry that, on first access, scans the Eclipse extension registry
 * for the resources-generator extension point and turns each matching element into a provider
 * instance held in a set. getInstance creates the instance, and its constructor runs the scan
 * once, so later callers get the same set. Providers whose creation throws CoreException are
 * logged and skipped.
 */
package com.st.stm32cube.ide.mcu.resources.registry;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.ide.mcu.resources.MCUResourcesPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/** 
 * This singleton class manages all resources management providers.
 */
public class MCUResourcesRegistry {
  private static MCUResourcesRegistry instance;

  /**
   * Filled only during construction; HashSet iteration order is unspecified, and providers equal
   * under equals are kept once.
   */
  private Set<IMCUResourcesGeneratorProvider> resourcesGeneratorProviderSet = new HashSet<>();
  
  /**
   * Get the instance.
   * 
   * @return the instance.
   */
  static public MCUResourcesRegistry getInstance() {

    if (instance == null) {
      instance = new MCUResourcesRegistry();
    }
    return instance;
  }
  
  /**
   * Load registered ressources management extension points.
   */
  private MCUResourcesRegistry() {
    loadExtensions();
  }
  
  /**
   * Load all the extension points.
   */
  private void loadExtensions() {
    loadResourcesGeneratorExtensions();
  }

  /**
   * Load the resources generator extensions.
   */
  private void loadResourcesGeneratorExtensions() {
    IExtensionRegistry reg = Platform.getExtensionRegistry();
    IExtensionPoint ep = reg.getExtensionPoint(MCUResourcesRegistryConstants.EXTENSION_POINT_PROVIDER__RESOURCES_GENERATOR);
    IExtension[] exts = ep.getExtensions();
    for (int i = 0; i < exts.length; i++) {
      IConfigurationElement[] elems = exts[i].getConfigurationElements();
      for (IConfigurationElement elem : elems) {
        // Other element kinds within the same extension are ignored.
        if (elem.getName().equals(MCUResourcesRegistryConstants.EXTENSION_ELEMENT__RESOURCES_GENERATOR)) {
          try {
            // Instantiates the class named in the element's provider attribute; the cast requires
            // that class to implement IMCUResourcesGeneratorProvider.
            resourcesGeneratorProviderSet.add((IMCUResourcesGeneratorProvider) elem.createExecutableExtension(MCUResourcesRegistryConstants.EXTENSION_ELEMENT_PROVIDER__RESOURCES_GENERATOR));
          } catch (CoreException e) {
             // Logging and continuing lets the remaining contributions still load.
             MCULoggerPlugin.logException(MCUResourcesPlugin.getUniqueIdentifier(), e);
          }
        }
      }
    }
  }
  
  /**
   * Get a set of all available resorces provider.
   * @return set of resources generator provider.
   */
  public Set<IMCUResourcesGeneratorProvider> getResourcesGeneratorProviderSet() {
    // Returns the internal set itself, so caller changes affect every user.
    return resourcesGeneratorProviderSet;
  }
}
