// Stand-in for the VR SDK's BufferViewportList (com.google.vr.ndk.base): the viewports GvrApi fills.
package com.google.vr.ndk.base;

import java.util.ArrayList;

public class BufferViewportList {
    private final ArrayList<BufferViewport> viewports = new ArrayList<>();

    public int size() {
        return viewports.size();
    }

    /** Copies viewport i into out. */
    public void get(int i, BufferViewport out) {
        out.set(viewports.get(i));
    }

    void clear() {
        viewports.clear();
    }

    void add(BufferViewport viewport) {
        viewports.add(viewport);
    }
}
