package galnofen.example;

import org.junit.Test;

/**
 * The start: boots the SDK as the game would and runs example/host.txt, or the script given with
 * -Dscript=FILE.
 */
public class HostExample extends Host {
	@Test
	public void run() throws Exception {
		// The SDK is booted before the first script line, so lines can call booted APIs.
		start();
		// The script comes from -Dscript, or example/host.txt when that is unset.
		runScript(System.getProperty("script", "example/host.txt"));
	}
}
