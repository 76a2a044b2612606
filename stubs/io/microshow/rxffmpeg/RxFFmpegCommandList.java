// Stand-in for io.microshow:rxffmpeg (not served): only the members this app calls.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

/** An ffmpeg command line; it starts with "ffmpeg" and "-y" (overwrite the output). */
public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String argument) {
        add(argument);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
