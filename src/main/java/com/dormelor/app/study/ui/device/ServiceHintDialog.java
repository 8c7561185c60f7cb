package com.dormelor.app.study.ui.device;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dormelor.app.study.R;

/**
 * The note that explains why a permission or Bluetooth is asked for. One at a time: showing it
 * again replaces the last one.
 */
public class ServiceHintDialog {

    private static Dialog dialog;

    public static void showDialog(Context context, String title, String msg) {
        dismissDialog();
        dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(R.layout.dialog_service_agreement_hint);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
