// Stand-in for the VR SDK's GvrUiLayout (com.google.vr.ndk.base): the UI layer over a VR app, with
// a close button that runs the listener set for it.
package com.google.vr.ndk.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class GvrUiLayout extends FrameLayout {
    private final Button closeButton;
    private Runnable closeButtonListener;

    public GvrUiLayout(Context context) {
        super(context);
        closeButton = new Button(context);
        closeButton.setText("\u2715");
        closeButton.setOnClickListener(v -> {
            if (closeButtonListener != null) {
                closeButtonListener.run();
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.TOP | Gravity.START));
    }

    public void setCloseButtonListener(Runnable listener) {
        closeButtonListener = listener;
    }
}
