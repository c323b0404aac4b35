/*
 * Drives a USB serial receipt printer through an FTDriver at 115200 baud. It formats a PrintVo
 * into fixed-width text lines, encodes them as GB2312 and writes them after two HexUtils setup
 * commands. The class is a process-wide singleton holding the first Context it was given. Every
 * print re-runs initPrint, which replaces the driver and registers, once, a receiver that reopens
 * the port when a USB device is attached; unRegisterReceiver undoes that registration. Write
 * failures become a toast through a Handler.
 */
package com.telmevel.cashierlibrary.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;

import com.telmevel.cashierlibrary.vo.PrintGoodsItemVo;
import com.telmevel.cashierlibrary.vo.PrintVo;

import jp.ksksue.driver.serial.FTDriver;
import jp.ksksue.driver.serial.HexUtils;

public class PrinterUtils {
    /**
     * Created on the first getInstanll call; later calls return it unchanged and ignore their
     * context argument.
     */
    private static PrinterUtils instanll;
    private FTDriver mSerial;
    private Context context;
    /**
     * Lets initPrint register mUsbReceiver only once, and is cleared again by unRegisterReceiver.
     */
    private boolean receiverRegistered;
    private PrinterUtils(Context context){
        this.context = context;
    }

    public static PrinterUtils getInstanll(Context context){
        if (instanll ==null){
            instanll = new PrinterUtils(context);
        }
        return instanll ;
    }
    public void initPrint(){
        // Each call ends the previous driver, builds a new one and registers mUsbReceiver if it is not registered.
        if (mSerial != null) {
            mSerial.end();
        }
        mSerial = new FTDriver(
                (UsbManager) context.getSystemService(Context.USB_SERVICE),context);

        // Handed to the driver with setPermissionIntent so it can be used for the USB permission
        // request.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent("jp.ksksue.sample.USB_PERMISSION"),
                0);
        mSerial.setPermissionIntent(permissionIntent);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter1.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        if (!receiverRegistered) {
            context.registerReceiver(mUsbReceiver, filter1);
            receiverRegistered = true;
        }

        if(mSerial.begin(115200)){

        }
    }

    /**
     * Call only after initPrint has registered the receiver, since Context.unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered.
     */
    public void unRegisterReceiver(){
        context.unregisterReceiver(mUsbReceiver);
        receiverRegistered = false;
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the singleton, so the first
     * getInstanll call needs a thread with a Looper, normally the main thread. Message 10 shows
     * the not-connected toast there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 10:
                    Utils.showToast(context, "打印机未连接，请连接打印机。");
                    break;
            }
        }
    };
    /**
     * Re-initialises the driver before every write, so each call ends and reopens the USB
     * connection.
     */
    public void print(String text){
        initPrint();
        write(text);
    }


    /**
     * Builds the receipt line by line with getSpaces and getLine padding, then prints it via
     * print(String). The user name, goods list and money strings from PrintVo are dereferenced
     * without null checks.
     */
    public void print(PrintVo mPrintVo){
        StringBuilder strB  = new StringBuilder();
        // Title line: 7 spaces, then three characters each followed by 6 spaces, then two newlines
        // for a blank line.
        strB.append(getSpaces(7) +
                "淘" + getSpaces(6) +
                "实" + getSpaces(6) +
                "惠" + getSpaces(6) + getLine(2));
        strB.append("单号："+ mPrintVo.getOrderNO() + getLine(1));  //订单号
        strB.append("订单类型：零售订单" + getLine(1));
        strB.append("加盟店：" + mPrintVo.getShopName() + getLine(1));  //加盟店名称
        String userName = mPrintVo.getUserName();
        // A user name equal to the phone number keeps its first three and last four characters:
        // "12345678901" becomes "123****8901". Names shorter than four characters would make
        // substring throw.
        if (userName.equals(mPrintVo.getUserPhone())){
            userName = userName.substring(0, 3) + "****" + userName.substring(userName.length() - 4, userName.length());
            strB.append("会员：" + userName + getLine(1));
        }else {
            strB.append("会员：" + userName + getLine(1));
        }
        // The card number line appears only when getVipCard() is 1.
        if (mPrintVo.getVipCard()==1){
           strB.append("会员卡号：" + mPrintVo.getCardID()+ getLine(1)); //会员卡号
        }
        strB.append("日期："+mPrintVo.getCreateTimeStr() + getLine(1));  //创建时间
        strB.append(getLine(1));
        strB.append("商品"+getSpaces(6)+"单价" +getSpaces(4)+ "数量"+getSpaces(4)+"金额"); //表头
        strB.append(getLine(1));

        //商品详情
        strB.append("-------------------------------");
        strB.append(getLine(1));
        for (PrintGoodsItemVo pgb :mPrintVo.getPrintGoodsItemVos()) {
              String name = pgb.getGoods_name();
              // Longer names are cut to their first 23 characters plus "....", 27 in all.
              if (name.length()>23){
                  name = name.substring(0,23)+"....";
              }
            strB.append(name + getLine(1));
            // Price padded to 10 columns, quantity to 6, then the amount right-aligned in
            // getTotalSalePriceLength columns, and the whole row right-aligned to 30. Example:
            // "12.50", quantity 3, "37.50" with width 6 gives 10+6+6 = 22 characters, so 8 leading
            // spaces.
            String str = pgb.getSalesPriceStr() + getSpaces(10-pgb.getSalesPriceStr().length()) +
                        pgb.getTotalQuantity() + getSpaces(6-(""+pgb.getTotalQuantity()).length())  +
                        getSpaces(mPrintVo.getTotalSalePriceLength() - pgb.getSumMoneyStr().length()) +
                        pgb.getSumMoneyStr();
            String spaces = getSpaces(30 - str.length());
            strB.append(spaces + str);
            strB.append(getLine(1));
        }
        strB.append("-------------------------------");
        strB.append(getLine(1));
        //合计
        String str = mPrintVo.getTotalQuantity() + getSpaces(6-(""+mPrintVo.getTotalQuantity()).length())
                + mPrintVo.getTotalSalePriceStr();
        String spaces = getSpaces(24 - str.length());
        strB.append("合计："+spaces + str + getLine(1));
        //优惠金额
        strB.append("优惠金额：" + getSpaces(20 - mPrintVo.getDeitMoneyStr().length())
                + mPrintVo.getDeitMoneyStr() + getLine(1));
        // Pay way 1 prints only the amount received; any other value prints the card payment and
        // the remaining card balance, right-aligned in 18 columns after their labels.
        if (mPrintVo.getPayWay()==1){
            //实收金额
            strB.append("实收金额：" + getSpaces(20 - mPrintVo.getSifuMoneyStr().length())
                    + mPrintVo.getSifuMoneyStr() + getLine(1));
        }else {
            //会员卡支付
            strB.append("会员卡支付：" + getSpaces(18 - mPrintVo.getSifuMoneyStr().length())
                    + mPrintVo.getSifuMoneyStr() + getLine(1));
            //会员卡余额
            strB.append("会员卡余额：" + getSpaces(18 - mPrintVo.getCardBalanceStr().length())
                    + mPrintVo.getCardBalanceStr() + getLine(1));
        }
        strB.append("-------------------------------");
        strB.append(getLine(1));
        strB.append("谢谢惠顾，欢迎下次光临" + getLine(1));
        strB.append("门店地址："+mPrintVo.getAddress()+ getLine(1)); //地址
        strB.append("门店电话：" + mPrintVo.getPhone() + getLine(1));
        strB.append("消费者热线：" + mPrintVo.getHotline() + getLine(1));
        strB.append("此小票为取货、退换货的重要凭据，请妥善保管！" + getLine(5));
        // Appends the buffer to itself, so the printed text holds two consecutive copies of the
        // receipt.
        strB.append(strB.toString());
        // The full text also goes to standard output, which Android routes to logcat.
        System.out.println(strB.toString());
        print(strB.toString());
    }

    /**
     * Sends HexUtils commands SetPrintRotate(0) and SetPrintModel(0, 0), then the text as GB2312
     * bytes. Any exception, from encoding or from the driver, posts message 10 for the
     * not-connected toast.
     */
    private void write(String text){
        try {
            mSerial.write(HexUtils.SetPrintRotate(0));
            mSerial.write(HexUtils.SetPrintModel(0, 0));
            byte[] bytes = text.getBytes("GB2312");
            mSerial.write(bytes, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(10);
        }
    }
    /**
     * 获取空格
     * @param count
     * @return
     */
    public String getSpaces(int count){
        StringBuilder str = new StringBuilder();
        for (int index=0; index<count; index++)
            str.append(" ");
        return str.toString();
    }
    /**
     * Returns count newlines, but any count of 1 or less, including 0 and negatives, gives exactly
     * one.
     */
    public String getLine(int count){
       String s;
       if (count<=1){
           s= "\n";
       }else {
           StringBuilder str = new StringBuilder();
           for (int index = 0; index<count; index++){
               str.append("\n");
           }
           s = str.toString();
       }
      return  s;
    }
    /**
     * On attach, hands the intent to the driver and reopens it at 115200 baud; on detach, only
     * notifies the driver. It uses mSerial, which initPrint creates before registering this
     * receiver.
     */
    BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                mSerial.usbAttached(intent);
                mSerial.begin(115200);
            } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {

                mSerial.usbDetached(intent);
            }
        }
    };
    /**
     * When started, performs the same setup-and-text write as write(String), on its own thread,
     * with the same toast on failure.
     */
    private class WriteThread extends Thread{
        private String text ;
        public WriteThread(String text){
            this.text = text;
        }
        @Override
        public void run() {
            super.run();
            try {
                mSerial.write(HexUtils.SetPrintRotate(0));
                mSerial.write(HexUtils.SetPrintModel(0, 0));
                byte[] bytes = text.getBytes("GB2312");
                mSerial.write(bytes, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(10);
            }
        }
    }
}
