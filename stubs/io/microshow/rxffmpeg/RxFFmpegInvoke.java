// Stand-in for io.microshow:rxffmpeg (not served): only the members this app calls; it runs the system's ffmpeg.
package io.microshow.rxffmpeg;

import java.io.IOException;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    /** The form of the listener argument; this app passes null. */
    public interface IFFmpegListener {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs {@code command} (its first element, "ffmpeg", is looked up on PATH), waits for it and
     * returns its exit code: 0 on success, -1 if it could not be run.
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        // Ignores the listener, unlike the library, which reports progress, finish and errors to
        // it.
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
