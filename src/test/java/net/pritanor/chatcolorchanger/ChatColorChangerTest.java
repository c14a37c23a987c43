package net.pritanor.chatcolorchanger;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatColorChangerTest {
	static final String USE = "chatcolorchanger.use", ADMIN = "chatcolorchanger.admin";
	// Under target/, where Surefire runs the tests.
	static final File CONFIG = new File("plugins/ChatColorChanger/config.yml");

	@BeforeEach
	void freshPluginsFolder() {
		// Deletes innermost first because File.delete will not remove a non-empty folder. When
		// there is nothing to delete, each call just returns false.
		CONFIG.delete();
		CONFIG.getParentFile().delete();
		CONFIG.getParentFile().getParentFile().delete();
	}

	String run(String input, String... sender) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each call starts a new server and plug-in that read input until it ends, so a colour
		// outlives a call only through config.yml.
		Server.start(new PrintStream(out, true, UTF_8), new ByteArrayInputStream(input.getBytes(UTF_8)), sender);
		return out.toString(UTF_8);
	}

	String config() throws Exception {
		return Files.readString(CONFIG.toPath());
	}

	@Test
	void enableMakesConfigAndBothCommandsAnswer() throws Exception {
		assertEquals("\u00a7aChatColorChanger reloading...\n\u00a7aChatColorChanger reloaded!\n"
				+ "\u00a77/chatcolor <colorCode>\n/chatcolor <code>\n", run("/chatcolorreload\n/chatcolor\n", "P", USE, ADMIN));
		assertTrue(config().startsWith("stores:"));
	}

	@Test
	void chatcolorStoresLowerCaseCodeOrRefuses() throws Exception {
		assertEquals("\u00a77\u00a7o[CONSOLE: You chat color has been changed]\n\u00a7c\"&z\" is not a valid color code.\n",
				run("/chatcolor &A\n/chatcolor &z\n", "P", USE));
		String id = UUID.nameUUIDFromBytes("OfflinePlayer:P".getBytes(UTF_8)).toString();
		assertTrue(config().contains(id + ":\n    chat_color: '&a'\n    name: P\n"));
		// With no sender arguments the console runs the command; the usage line after the refusal
		// shows that onCommand returned false.
		assertEquals("You must be a player!\n/chatcolor <code>\n", run("/chatcolor &b\n"));
		assertEquals("\u00a7cYou do not have permission to use this command.\n/chatcolor <code>\n", run("/chatcolor &b\n", "Q"));
		assertTrue(config().contains("'&a'") && !config().contains("&b"));
	}

	@Test
	void chatIsColouredWithStoredCodeAndPermission() throws Exception {
		// The .* matches the confirmation line. The first hi has no colour because none is stored
		// yet.
		assertTrue(run("hi\n/chatcolor &b\nhi\n", "P", USE).matches("<P> hi\n.*\n<P> \u00a7bhi\n"));
		assertEquals("<P> hi\n", run("hi\n", "P"));
	}

	@Test
	void reloadNeedsAdminAndKeepsCommandsAndChat() throws Exception {
		assertEquals("/chatcolorreload\n", run("/chatcolorreload\n", "P", USE));
		String out = run("/chatcolor &c\n/chatcolorreload\n/chatcolor &d\nhi\n", "P", USE, ADMIN);
		assertTrue(out.contains("reloaded!\n\u00a77\u00a7o[CONSOLE") && out.contains("<P> \u00a7dhi"));
		assertTrue(config().contains("'&d'"));
	}

	@Test
	void newStartKeepsStoredColour() throws Exception {
		run("/chatcolor &e\n", "P", USE);
		assertEquals("<P> \u00a7ehi\n", run("hi\n", "P", USE));
	}
}
