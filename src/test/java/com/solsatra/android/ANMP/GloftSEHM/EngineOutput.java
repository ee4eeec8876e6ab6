package com.solsatra.android.ANMP.GloftSEHM;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/** What the engine stand-in prints: every "engine: name(args)" line since start(), still shown on the console. */
public final class EngineOutput {
    private static final PrintStream console = System.out;
    private static final ByteArrayOutputStream seen = new ByteArrayOutputStream();

    public static void start() {
        seen.reset();
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) { seen.write(b); console.write(b); }
            @Override public void write(byte[] b, int off, int len) { seen.write(b, off, len); console.write(b, off, len); }
        }, true));
    }

    public static String text() {
        return seen.toString();
    }
}
