package com.st.stm32cube.ide.mcu.resources;

import org.eclipse.osgi.util.NLS;

/**
 * Messages used by Resource framework (including templates management)
 *
 */
public class UiMessages extends NLS {

	// Global Target Specific Messages
	public static String ResourcesInputs_Error_Target_NotSpecified_Text;

	// Resources Generation Engine Messages
	public static String ResourcesGenerator_Error_Dialog_Title;
	public static String ResourcesGenerator_Error_Internal_Dialog_Text;

	// Resources Template Resolver Engine Messages
	public static String ResourceTemplateResolver_Error_Dialog_Title;
	/**
	 * Each field name must match a key in the UiMessages properties bundle next to this class; NLS
	 * assigns the values by name when the class loads.
	 */
	public static String ResourceTemplateResolver_Error_InvalidTemplateContext_Dialog_Text;
	public static String ResourceTemplateResolver_Error_MissingTemplate_Dialog_Text;
	public static String ResourceTemplateResolver_Error_InvalidTemplate_Dialog_Text;
	public static String ResourceTemplateResolver_Error_VelocityInitialization_Dialog_Text;
	public static String ResourceTemplateResolver_Error_IOAccess_Dialog_Text;
	public static String ResourceTemplateResolver_Error_Internal_Dialog_Text;

	static {
		// initialize resource bundle
		NLS.initializeMessages(UiMessages.class.getCanonicalName(), UiMessages.class);
	}

	/**
	 * Only the static fields are used, so no instance is ever created.
	 */
	private UiMessages() {
	}

}
