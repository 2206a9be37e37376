/*
 * Gathers a dialog's title, message, cancelable flag and one positive button into a Params object
 * through chained setters. create() then builds a ScannerDialog from whatever the params hold at
 * that moment, so the same builder can make further dialogs from the same params.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Collects a dialog's texts and button in its params and builds the dialog from them.
 */
public class DialogBuilder {
    public final Params params;

    public DialogBuilder(Context context) {
        // Theme 0 is passed through to ScannerDialog unchanged.
        this(context, 0);
    }

    public DialogBuilder(Context context, int theme) {
        params = new Params(context, theme);
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // The label is resolved from the resource id now, through the params' context, so the id
        // must exist when this is called.
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public ScannerDialog create() {
        ScannerDialog dialog = new ScannerDialog(params.context, params.theme);
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        dialog.setCancelable(params.cancelable);
        // Without a positive text no button is added, so a listener alone has no effect.
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText,
                    params.positiveListener);
        }
        return dialog;
    }

    /** What the dialog will show. */
    public static final class Params {
        public final Context context;
        final int theme;
        public CharSequence title;
        public boolean cancelable = true;
        CharSequence message;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;

        Params(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }
    }
}
