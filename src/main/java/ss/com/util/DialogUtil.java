/*
 * Shows a dialog titled "Confirm" with the given message and Ok and Cancel buttons. Only Ok runs
 * the caller's listener. Instances come from UtilModule.
 */
package ss.com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    private static final String CONFIRM_TITLE = "Confirm";
    private static final String POSITIVE_BUTTON = "Ok";
    private static final String NEGATIVE_BUTTON = "Cancel";

    public void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(CONFIRM_TITLE);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(POSITIVE_BUTTON, listener);
        // A null listener means Cancel only dismisses the dialog.
        dialogBuilder.setNegativeButton(NEGATIVE_BUTTON, null);
        dialogBuilder.show();
    }

}
