// Stand-in for io.microshow:rxffmpeg (not served): only the members this app calls; it runs the system's ffmpeg.
package io.microshow.rxffmpeg;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    /** Told how a command ended. */
    public interface IFFmpegListener {
        void onFinish();

        void onError(String message);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs {@code command} (its first element, "ffmpeg", is looked up on PATH), waits for it and
     * returns its exit code: 0 on success, -1 if it could not be run.
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        int exitCode;
        String output;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (InputStream in = process.getInputStream()) {
                output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            exitCode = process.waitFor();
        } catch (IOException e) {
            exitCode = -1;
            output = String.valueOf(e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            exitCode = -1;
            output = "interrupted";
        }
        if (listener != null) {
            if (exitCode == 0) {
                listener.onFinish();
            } else {
                listener.onError(output);
            }
        }
        return exitCode;
    }
}
