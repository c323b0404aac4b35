/*
 * Shows a full-screen dialog holding a QR image, a text line and a close area. Creating it starts
 * a background thread that listens for UDP datagrams on DEFAULT_PORT. A datagram whose text equals
 * the text currently in qr_txt dismisses the dialog. dismiss sets closed and closes the socket,
 * which makes the blocked receive throw and ends the thread. The closed flag covers the case where
 * dismiss runs before the thread has opened its socket.
 */
package com.telmevel.tsh.purchasemobile.tsh.recharge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * 二维码对话框
 */
public class QRDialog extends Dialog implements Runnable{
    /**
     * qrcode二维码图片
     */
    public ImageView qr_img;
    /**
     * qrcode 下面的提示
     */
    public TextView qr_txt;
    public LinearLayout close_lly ;
    /**
     * 端口号
     */
    public final int DEFAULT_PORT = 43708;
    /**
     * 接收的数据
     */
    byte[] data = new byte[1024];
    DatagramPacket udpPacket = new DatagramPacket(data, data.length);
    /**
     * Volatile because the receiving thread sets the socket while the UI thread's dismiss reads it
     * to close it.
     */
    public volatile DatagramSocket udpSocket;
    private volatile boolean closed;
    Context context;
    public QRDialog(Context context){
        super(context,R.style.DialogStyleRight);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qr_dialog);
        try {
            new Thread(this).start();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        qr_img = (ImageView)findViewById(R.id.qr_img);
        qr_txt = (TextView)findViewById(R.id.qr_txt);
        close_lly = (LinearLayout)findViewById(R.id.close_lly);
        close_lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRDialog.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        closed = true;
        // 释放端口，结束接收线程
        if (udpSocket != null) {
            udpSocket.close();
        }
    }

    @Override
    public void run() {
        try {
            udpSocket = new DatagramSocket(DEFAULT_PORT);
            // If dismiss already ran, closing here makes the first receive below throw at once, so
            // the thread ends instead of waiting.
            if (closed) {
                udpSocket.close();
            }
            while(true){
                udpSocket.receive(udpPacket);
                int l = udpPacket.getLength();
                // Zero-length datagrams are skipped. The rest are decoded with the platform
                // default charset, up to the received length only, before being compared with the
                // on-screen text.
                if(l!=0){
                    String codeString = new String(data, 0,udpPacket.getLength());
                    if(codeString.equals(qr_txt.getText().toString())){
                        dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
