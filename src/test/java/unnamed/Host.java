package unnamed;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

/**
 * Runs a test class the way the phone host runs the game: MicroEmulator's Headless start sets up
 * a 240x320 device with memory record stores and starts GameMIDlet, and the test class is then
 * loaded by the MIDlet's own class loader, beside the game's classes and resources.
 */
public final class Host extends BlockJUnit4ClassRunner {
    private static ClassLoader midletLoader;

    public Host(Class<?> test) throws Exception {
        // JUnit runs the copy of the test class from the MIDlet's loader, so it shares static
        // state with the running game.
        super(load(test.getName()));
    }

    private static synchronized Class<?> load(String name) throws Exception {
        // The emulator and the game start once, for every test class that Host runs.
        if (midletLoader == null) {
            // Puts the test classes directory on the MIDlet class path, so test resources and
            // classes load beside the game's.
            String testClasses = new File(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            Headless.main(new String[] {"--quiet", "--appclassloader", "delegating", "--appclasspath", testClasses,
                "--resizableDevice", "240", "320", "com.garrevel.main.GameMIDlet"});
            MIDletClassLoader loader = (MIDletClassLoader) MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
            // The annotations the runner looks for must be JUnit's own, not copies of them.
            loader.disableClassPreporcessing(Test.class);
            loader.disableClassPreporcessing(Before.class);
            midletLoader = loader;
            // Game stops the game thread, so that the tests drive every frame.
            Class.forName(Game.class.getName(), true, loader);
        }
        // Later test classes reuse this loader, and so the same game.
        return midletLoader.loadClass(name);
    }
}
