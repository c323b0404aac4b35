/*
 * Provides a full-screen numeric keypad dialog for entering a password and reports results through
 * the Handler given at construction. Digit keys append their label text to pwd and the delete key
 * removes the last character. In normal mode six indicator images show how many digits are
 * entered, and the sixth digit sends PWD_OK with the password as the message object. The close
 * icon sends PWD_CANCLE and dismisses. When isBoss is true the keypad accepts up to 16 characters,
 * updates no indicators and sends no message, so the entered text is available only through the
 * public pwd field.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class PwdDialog extends Dialog implements View.OnClickListener{
    private ImageView img_close;
    private TextView pwd_tv0;
    private TextView pwd_tv1;
    private TextView pwd_tv2;
    private TextView pwd_tv3;
    private TextView pwd_tv4;
    private TextView pwd_tv5;
    private TextView pwd_tv6;
    private TextView pwd_tv7;
    private TextView pwd_tv8;
    private TextView pwd_tv9;
    private ImageView del_tv;
    private ImageView input_pwd_tv1;
    private ImageView input_pwd_tv2;
    private ImageView input_pwd_tv3;
    private ImageView input_pwd_tv4;
    private ImageView input_pwd_tv5;
    private ImageView input_pwd_tv6;

    private Context context;
    /**
     * Receives PWD_OK and PWD_CANCLE, which are delivered on the thread that owns this handler's
     * looper.
     */
    private Handler handler;
    public static final int PWD_OK = 1;
    public static final int PWD_CANCLE = 2;

    /**
     * Holds the six indicator images in entry order; image i is visible once i+1 characters are
     * entered.
     */
    private List<View> list = new ArrayList<>();
    public StringBuilder pwd = new StringBuilder();
    /**
     * Switches input to the longer mode without indicators; it is read on every key press, so
     * changing it takes effect on the next key.
     */
    public boolean isBoss = false;

    public PwdDialog(Context context,Handler handler){
        super(context,R.style.DialogStyleBottom);
        this.context=context;
        this.handler = handler;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog.onCreate runs during the first show(), so the views below are looked up then
        // rather than in the constructor.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Adding FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN makes the dialog window
        // hide the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.password_dialog);
        initView();
    }

    private void initView(){
        img_close = (ImageView)findViewById(R.id.iv_close);
        pwd_tv0 = (TextView)findViewById(R.id.pwd_tv0);
        pwd_tv1 = (TextView)findViewById(R.id.pwd_tv1);
        pwd_tv2 = (TextView)findViewById(R.id.pwd_tv2);
        pwd_tv3 = (TextView)findViewById(R.id.pwd_tv3);
        pwd_tv4 = (TextView)findViewById(R.id.pwd_tv4);
        pwd_tv5 = (TextView)findViewById(R.id.pwd_tv5);
        pwd_tv6 = (TextView)findViewById(R.id.pwd_tv6);
        pwd_tv7 = (TextView)findViewById(R.id.pwd_tv7);
        pwd_tv8 = (TextView)findViewById(R.id.pwd_tv8);
        pwd_tv9 = (TextView)findViewById(R.id.pwd_tv9);
        del_tv = (ImageView) findViewById(R.id.del_tv);
        input_pwd_tv1 = (ImageView)findViewById(R.id.input_pwd_tv1);
        input_pwd_tv2 = (ImageView)findViewById(R.id.input_pwd_tv2);
        input_pwd_tv3 = (ImageView)findViewById(R.id.input_pwd_tv3);
        input_pwd_tv4 = (ImageView)findViewById(R.id.input_pwd_tv4);
        input_pwd_tv5 = (ImageView)findViewById(R.id.input_pwd_tv5);
        input_pwd_tv6 = (ImageView)findViewById(R.id.input_pwd_tv6);
        // The order of these adds decides which indicator lights up for each position.
        list.add(input_pwd_tv1);
        list.add(input_pwd_tv2);
        list.add(input_pwd_tv3);
        list.add(input_pwd_tv4);
        list.add(input_pwd_tv5);
        list.add(input_pwd_tv6);
        pwd_tv0.setOnClickListener(this);
        pwd_tv1.setOnClickListener(this);
        pwd_tv2.setOnClickListener(this);
        pwd_tv3.setOnClickListener(this);
        pwd_tv4.setOnClickListener(this);
        pwd_tv5.setOnClickListener(this);
        pwd_tv6.setOnClickListener(this);
        pwd_tv7.setOnClickListener(this);
        pwd_tv8.setOnClickListener(this);
        pwd_tv9.setOnClickListener(this);
        del_tv.setOnClickListener(this);
        img_close.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so list is filled before init loops over
        // it; calling init before the first show finds an empty list and resets only pwd.
        super.show();
        init();
    }

    public void init() {
        // A new builder on every show discards any partial entry left from an earlier showing.
        pwd = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(img_close)){
            // The cancel message is sent before dismissing, and pwd keeps its contents until the
            // next show.
            handler.sendEmptyMessage(PWD_CANCLE);
            dismiss();
        }else if (v.equals(del_tv)){
            // An empty string tells input to delete rather than append.
            input("");
        }else if (v.equals(pwd_tv0)){
            // The appended character is the key's displayed text, so the digit labels define which
            // characters a password can contain.
            input(pwd_tv0.getText().toString());
        }else if (v.equals(pwd_tv1)){
            input(pwd_tv1.getText().toString());
        }else if (v.equals(pwd_tv2)){
            input(pwd_tv2.getText().toString());
        }else if (v.equals(pwd_tv3)){
            input(pwd_tv3.getText().toString());
        }else if (v.equals(pwd_tv4)){
            input(pwd_tv4.getText().toString());
        }else if (v.equals(pwd_tv5)){
            input(pwd_tv5.getText().toString());
        }else if (v.equals(pwd_tv6)){
            input(pwd_tv6.getText().toString());
        }else if (v.equals(pwd_tv7)){
            input(pwd_tv7.getText().toString());
        }else if (v.equals(pwd_tv8)){
            input(pwd_tv8.getText().toString());
        }else if (v.equals(pwd_tv9)){
            input(pwd_tv9.getText().toString());
        }
    }

    private void input(String text) {
        int i;
        if (!isBoss) {
            if (text.equals("")) {//删除时
                // Deleting from an empty password changes nothing except redrawing the indicators.
                if (pwd.length() > 0) {
                    pwd.deleteCharAt(pwd.length() - 1);
                }
                // Indicators are redrawn from scratch: all are hidden, then the first pwd.length()
                // are shown; for example, deleting from "1234" leaves "123" with dots 1 to 3
                // visible.
                for (i = 0; i < list.size(); i++) {
                    list.get(i).setVisibility(View.INVISIBLE);
                }
                for (i = 0; i < pwd.length(); i++) {
                    list.get(i).setVisibility(View.VISIBLE);
                }
            } else if (pwd.length() < 6) {
                pwd.append(text);
                for (i = 0; i < list.size(); i++) {
                    list.get(i).setVisibility(View.INVISIBLE);
                }
                for (i = 0; i < pwd.length(); i++) {
                    list.get(i).setVisibility(View.VISIBLE);
                }
                if (pwd.length() == 6) {
                    // Example: after keys 1 to 6 the handler gets what = PWD_OK and obj =
                    // "123456"; the dialog stays open and the input is not cleared here.
                    Message msg = new Message();
                    msg.what = PWD_OK;
                    msg.obj = pwd.toString();
                    handler.sendMessage(msg);
                }
            }
        } else {
            if (text.equals("")) {//删除时
                if (pwd.length() > 0) {
                    pwd.deleteCharAt(pwd.length() - 1);
                }
            } else if (pwd.length() < 16) {
                pwd.append(text);
            }
        }
    }

}
