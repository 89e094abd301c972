/*
 * End-to-end tests of the example application. Each test fills an input folder under a JUnit temp
 * directory and runs the application in a child process. It then checks the exit code, the merged
 * output and the files written into the Demo project. run stores exitCode and output in fields, so
 * each assertion reads the results of the latest run call.
 */
package com.st.stm32cube.ide.mcu.resources.example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the Equinox host with the start command, `run`, as a child process.
 */
class ExampleApplicationTest {

	/**
	 * Must match what ExampleApplication prints before each generator: "Debug: ", the plug-in
	 * identifier, " runs " and the generator class name.
	 */
	private static final String DEBUG_LINE =
			"Debug: com.st.stm32cube.ide.mcu.resources runs " + ExampleGenerator.class.getName();

	@TempDir
	Path tempDir;

	private int exitCode;

	private String output;

	/** Runs the example application on the workspace tempDir/workspace, with the configuration area in tempDir. */
	private void run(String... arguments) throws IOException, InterruptedException {
		final List<String> command = new ArrayList<>(List.of("bash", "run", tempDir.resolve("workspace").toString()));
		command.addAll(List.of(arguments));
		final ProcessBuilder processBuilder = new ProcessBuilder(command).redirectErrorStream(true);
		processBuilder.environment().put("TMPDIR", tempDir.toString());
		final Process process = processBuilder.start();
		// The output is read to its end before waitFor, so a child that fills its pipe cannot
		// stall the test. Because stderr is merged, error text is checked too.
		output = new String(process.getInputStream().readAllBytes(), UTF_8);
		exitCode = process.waitFor();
	}

	private Path inputFolder(String... namesAndContents) throws IOException {
		final Path folder = Files.createDirectories(tempDir.resolve("input"));
		// Arguments come in pairs of file name then content; with no arguments the folder is
		// created empty.
		for (int i = 0; i < namesAndContents.length; i += 2) {
			Files.writeString(folder.resolve(namesAndContents[i]), namesAndContents[i + 1]);
		}
		return folder;
	}

	private String projectFile(String path) throws IOException {
		return Files.readString(tempDir.resolve("workspace/Demo").resolve(path));
	}

	@Test
	void generatesFilesIntoTheDefaultAndNamedFoldersAndResolvesTemplates() throws Exception {
		// By ExampleGenerator's rules, .c, .h and .s files go to Core/Src, Core/Inc and
		// Core/Startup. readme.txt goes to Docs/Notes, and config.txt.vm resolves to
		// Generated/config.txt with mcu=MCU1 and build=RELEASE.
		final Path input = inputFolder("main.c", "new main", "util.c", "util", "main.h", "header", "startup.s", "startup",
				"readme.txt", "notes", "config.txt.vm", "mcu=$mcu build=$buildType");
		Files.createDirectories(tempDir.resolve("workspace/Demo/Core/Src"));
		// A main.c already in place must survive the import, as the assertion on "kept main"
		// checks.
		Files.writeString(tempDir.resolve("workspace/Demo/Core/Src/main.c"), "kept main");

		run("Demo", input.toString(), "MCU1", "RELEASE");

		assertEquals(0, exitCode, output);
		// This is one contiguous substring, so it also checks the printed order of these four
		// files.
		assertTrue(output.contains("Core/Src/util.c\nCore/Startup/startup.s\nDocs/Notes/readme.txt\nGenerated/config.txt"), output);
		assertEquals("kept main", projectFile("Core/Src/main.c"));
		assertEquals("util", projectFile("Core/Src/util.c"));
		assertEquals("header", projectFile("Core/Inc/main.h"));
		assertEquals("startup", projectFile("Core/Startup/startup.s"));
		assertEquals("notes", projectFile("Docs/Notes/readme.txt"));
		assertEquals("mcu=MCU1 build=RELEASE", projectFile("Generated/config.txt"));
	}

	@Test
	void missingMcuNameIsRefusedWithTheTargetText() throws Exception {
		// Without an MCU name the board is null, the provider still returns a generator, and the
		// inputs refuse the null target.
		run("Demo", inputFolder().toString());

		assertNotEquals(0, exitCode, output);
		assertTrue(output.contains("The target (board or MCU) is not specified."), output);
	}

	@Test
	void badTemplateIsLoggedAndReported() throws Exception {
		// The unclosed directive makes template resolution fail, so generate returns false and the
		// exit code is nonzero.
		run("Demo", inputFolder("bad.txt.vm", "#if( $mcu").toString(), "MCU1");

		assertNotEquals(0, exitCode, output);
		assertTrue(output.contains("Template Resolution Error: The template is not valid."), output);
		assertTrue(output.contains("Resources generation failed"), output);
	}

	@Test
	void debugLinesPrintOnlyWithTheDebugOption() throws Exception {
		final Path options = Files.writeString(tempDir.resolve(".options"), "com.st.stm32cube.ide.mcu.resources/debug=true\n");
		final String input = inputFolder().toString();

		run("Demo", input, "MCU1");
		assertEquals(0, exitCode, output);
		assertFalse(output.contains(DEBUG_LINE), output);

		// The second run reuses the workspace, so the project already exists and is only opened;
		// the options take effect only through -debug.
		run("Demo", input, "MCU1", "-debug", options.toString());
		assertEquals(0, exitCode, output);
		assertTrue(output.contains(DEBUG_LINE), output);
	}
}
