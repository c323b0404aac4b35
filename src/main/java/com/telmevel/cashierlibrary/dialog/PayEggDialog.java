/*
 * Shows a result dialog with two actions, and each one closes the host activity. Cancel dismisses
 * the dialog and finishes the host, while the other action opens a game list screen in the same
 * application and then finishes. The context must be an Activity because both paths call finish on
 * it.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;

public class PayEggDialog {

    private Activity ctx;
    private View view;
    private Dialog dialog;

    private TextView tv_cancle;
    private TextView tv_go_egg;


    public PayEggDialog(Activity context) {
        this.ctx = context;
        view = LayoutInflater.from(ctx).inflate(R.layout.ui_pay_egg_dialog, null);
        dialog = new AlertDialog.Builder(ctx, R.style.MyDialogStyle).create();
        dialog.setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_go_egg = (TextView) view.findViewById(R.id.tv_go_egg);

        tv_go_egg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEggListActivity();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ctx.finish();
            }
        });
    }

    public void showPayEggSuccess() {
        // AlertDialog installs its own layout when it is first shown, so the custom view is set
        // after show() to replace it.
        dialog.show();
        dialog.setContentView(view);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void toEggListActivity() {
        if (this.isShowing()) {
            this.dismiss();
        }
        Intent intentYF = new Intent(Intent.ACTION_VIEW);
        intentYF.addCategory(Intent.CATEGORY_DEFAULT);
        // The explicit component uses the host's own package name, so the named activity class
        // must exist in the application running this dialog; otherwise startActivity throws
        // ActivityNotFoundException.
        ComponentName cn = new ComponentName(ctx.getPackageName(), "com.telmevel.tsh.purchasemobile.tsh.game.GameListActivity");
        intentYF.setComponent(cn);
        ctx.startActivity(intentYF);
        // Finishing after startActivity removes this screen from the back stack, so pressing back
        // from the game list does not return here.
        ctx.finish();
    }

}
