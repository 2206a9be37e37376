/*
 * Builds a dialog with a title, one OK button and a formatted paired-viewer message in which the
 * viewer's name is bold. The name comes from the fragment arguments under
 * EXTRA_PAIRED_VIEWER_NAME, so those arguments must be set before the dialog is created.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

/**
 * Dialog showing the name of a paired viewer.
 */
public final class PairedViewerDialogFragment extends DialogFragment {

  // Extras.
  public static final String EXTRA_PAIRED_VIEWER_NAME = "com.google.vr.cardboard.paperscope.carton"
      + ".EXTRA_PAIRED_VIEWER_NAME";

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    String pairedViewerName = getArguments().getString(EXTRA_PAIRED_VIEWER_NAME);
    Resources resources = getActivity().getResources();
    String messageString = resources.getString(DimenResources.pairedViewerMessage, pairedViewerName);
    // Make the viewer name in the paired device message bold.
    int startIndexOfViewerName = messageString.indexOf(pairedViewerName);
    SpannableStringBuilder messageSpannable = new SpannableStringBuilder(messageString);
    // The span runs from the first match of the name to its end. For a message "Paired with V1"
    // and the name "V1", indexOf gives 12 and the span covers 12 to 14. INCLUSIVE_INCLUSIVE makes
    // text inserted at either edge bold as well.
    messageSpannable.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfViewerName,
        startIndexOfViewerName + pairedViewerName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    DialogBuilder builder = new DialogBuilder(getActivity(), DimenResources.dialogTheme);
    int titleId = DimenResources.pairedViewerTitle;
    builder.params.title = builder.params.context.getText(titleId);
    return builder
        .setMessage(messageSpannable)
        .setPositiveButton(android.R.string.ok, null).create();
  }
}
