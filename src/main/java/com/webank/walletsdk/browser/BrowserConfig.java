/*
 * Sets up the wallet's in-app browser and checks the files a web page picks for upload. config
 * must run first: it stores the Browser that the file and back-press handlers later use, registers
 * the bridge plugins and callbacks, and sets the user-agent tail. backPressed turns special URLs
 * into wallet callbacks and decides whether to close. onConfirmFile resolves a picked URI to a
 * path, checks its type and size, and may compress an image on a background thread. That thread
 * later hands the result to the activity on the UI thread.
 */
package com.webank.walletsdk.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.webank.mbank.web.BackType;
import com.webank.mbank.web.Browser;
import com.webank.mbank.web.BrowserActivity;
import com.webank.mbank.web.BrowserCallback;
import com.webank.mbank.web.Config;
import com.webank.mbank.web.WeFileChooseListener;
import com.webank.mbank.web.debug.ProxyWebViewClient;
import com.webank.mbank.web.webview.WeBridgeWebView;
import com.webank.mbank.web.webview.WeWebView;
import com.webank.mbank.wepower.WeBankLogger;
import com.webank.mbank.wepower.WeBaseSdk;
import com.webank.walletsdk.WeWalletSDK;
import com.webank.walletsdk.file.FileTypes;
import com.webank.walletsdk.file.ImageCompressor;
import com.webank.walletsdk.plugin.BackgroundPlugin;
import com.webank.walletsdk.plugin.CacheConfig;
import com.webank.walletsdk.plugin.PayCallbackPlugin;
import com.webank.walletsdk.plugin.PopTypePlugin;
import com.webank.walletsdk.plugin.UnionChannelPlugin;
import com.webank.walletsdk.plugin.WeChatPayPlugin;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BrowserConfig implements BrowserActivity.BackPressListener, Config,
    WeFileChooseListener.OnConfirmFileListener {
    /**
     * The substring starts just after the first 'v', so "v1.3.21" gives "1.3.21" and the tail
     * reads "Webank-wallet/1.3.21".
     */
    private static final String USER_AGENT_TAIL =
        "Webank-wallet/" + "v1.3.21".substring(
            "v1.3.21".indexOf('v') + 1);

    /**
     * Set only by config; the file handlers and the cast to BrowserActivity depend on it, so they
     * must not run before config.
     */
    private Browser browser;
    /**
     * A single worker thread, so image compressions run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Wires this object in three roles: back-press listener, file-confirm listener and
     * configurator of the bridge web view.
     */
    @Override
    public void config(Browser browser) {
        this.browser = browser;
        WeBridgeWebView webView = browser.getWebView();
        webView.registerPlugin(new PopTypePlugin(browser));
        webView.registerPlugin(new PayCallbackPlugin(browser));
        webView.registerPlugin(new BackgroundPlugin(browser));
        // This plugin, like compressImage and notifyFileChosen, needs the Browser to actually be a
        // BrowserActivity, or the cast throws.
        webView.registerPlugin(new WeChatPayPlugin((BrowserActivity) browser));
        webView.registerPlugin(new UnionChannelPlugin(browser));
        // Both entry and exit are forwarded to the host's OnSdkListener, if one is set; with no
        // listener they do nothing.
        browser.setBrowserCallback(new BrowserCallback() {
            @Override
            public void onEnter(Browser browser) {
                WeWalletSDK.OnSdkListener listener =
                    WeWalletSDK.getInstance().getOnSdkListener();
                if (listener != null) {
                    listener.enterSdk();
                }
            }

            @Override
            public void onHomeLoadFinish(WeWebView weWebView) {
            }

            @Override
            public void onExit(Browser browser) {
                WeWalletSDK.OnSdkListener listener =
                    WeWalletSDK.getInstance().getOnSdkListener();
                if (listener != null) {
                    listener.exitSdk();
                }
            }
        });
        browser.setBackPressListener(this);

        webView.disableLongClick();
        // In debug builds the proxy client replaces the web view client, and debugging is turned
        // on.
        if (WeBaseSdk.get().isDebug()) {
            enableProxyClient(webView);
        }
        if (WeBaseSdk.get().isDebug()) {
            WeBankLogger.d("WalletConfig",
                           "open webview debug mode,x5 need open in page");
            webView.openDebug();
        }
        applyUserAgentTail(webView);
        browser.getFileChooseListener().setOnConfirmFileListener(this);
    }

    private void applyUserAgentTail(WeBridgeWebView webView) {
        webView.setUserAgentTail(USER_AGENT_TAIL);
    }

    private void enableProxyClient(WeBridgeWebView webView) {
        webView.setWeWebViewClient(new ProxyWebViewClient(webView, WeBaseSdk.get().isDebug()));
    }

    /**
     * The wallet callback runs on every back press, before any URL is checked.
     */
    @SuppressWarnings("checkstyle:VariableDeclarationUsageDistance")
    @Override
    public boolean backPressed(BrowserActivity browserActivity, String url) {
        WeWalletSDK.getInstance().execWalletCallback();
        if ("paySubmit_callback_back".equals(url)) {
            WeWalletSDK.getInstance().execConfirmCallBack(WeWalletSDK.getInstance().getConfirmFlag());
        }

        if ("pay_callback_back".equals(url)) {
            WeWalletSDK.getInstance().execPayCallBack(WeWalletSDK.getInstance().getPayFlag());
        }

        if ("wallet_register_callback".equals(url)) {
            WeWalletSDK.getInstance().exePayOpenCallback(WeWalletSDK.getInstance().getPayOpenFlag());
        }

        // The three callback URLs have already reported their own flag above. Any other URL
        // reports "3" to a pending pay or confirm callback.
        if ("paySubmit_callback_back".equals(url)
            || "pay_callback_back".equals(url) || "wallet_register_callback".equals(url)) {
        } else {
            if (WeWalletSDK.getInstance().isPay()) {
                WeWalletSDK.getInstance().execPayCallBack("3");
            }

            if (WeWalletSDK.getInstance().isConfirm()) {
                WeWalletSDK.getInstance().execConfirmCallBack("3");
            }
        }

        // Closing the activity and returning true consumes the back press; for any other URL it
        // returns false.
        if (BackType.CLOSE.name().equalsIgnoreCase(url)
            || "paySubmit_callback_back".equals(url)
            || "pay_callback_back".equals(url) || "wallet_register_callback".equals(url)) {
            browserActivity.finish();
            return true;
        }
        return false;
    }

    /**
     * Returns OK to accept the file, INVALID to reject it, or DO_NOTHING when the result is
     * delivered some other way.
     */
    @Override
    public int onConfirmFile(Uri uri) {
        int resultCode;
        // A cancelled pick is passed straight on as null, so the chooser still finishes.
        if (uri == null) {
            browser.getFileChooseListener().onFileChooseFinish(uri);
            resultCode = DO_NOTHING;
        } else {
            String path;
            // Only content URIs go through the resolver; for any other scheme the URI's own path
            // is used.
            if (uri.getScheme().equals("content")) {
                path = getPathFromUri(browser.getContext(), uri);
            } else {
                path = uri.getPath();
            }
            Log.d("WalletConfig", "onConfirmFile: path" + path);
            FileTypes.FileTypeInfo typeInfo = FileTypes.findFileType(path);

            if (typeInfo == null) {
                resultCode = INVALID;
            } else if (isImagePath(path)) {
                File file = new File(path);
                String mimeType = readMimeType(file);
                if (mimeType != null && mimeType.startsWith("image/")) {
                    // Three size bands: above the disk cache size the file is rejected, below the
                    // thumbnail size it is accepted as it is, and anything in between is
                    // compressed when caching is on.
                    if (file.length() > CacheConfig.getDiskCacheSize()) { //图片超大
                        resultCode = INVALID;
                        Toast.makeText(browser.getContext(), "您选择的图片过大,请选择其他图片",
                                       Toast.LENGTH_SHORT).show();
                    } else if (file.length() < CacheConfig.getThumbnailSize()) {
                        resultCode = OK;
                    } else {
                        if (CacheConfig.isEnabled()) {
                            compressImage(path);
                            // DO_NOTHING: the chosen file arrives later, through notifyFileChosen.
                            resultCode = DO_NOTHING;
                        } else {
                            resultCode = OK;
                        }
                    }
                } else {
                    resultCode = INVALID;
                    Toast.makeText(browser.getContext(), "您只能选择图片或者视频", Toast.LENGTH_SHORT).show();
                }
            } else if (FileTypes.isAllowedType(typeInfo.mimeType)) {
                resultCode = OK;
            } else {
                resultCode = INVALID;
                Toast.makeText(browser.getContext(), "您只能选择图片或者视频", Toast.LENGTH_SHORT).show();
            }
        }
        return resultCode;
    }

    /**
     * Reads only the header: with inJustDecodeBounds set, no pixels are decoded, but outMimeType
     * is filled in. It stays null if the file can't be decoded.
     */
    private String readMimeType(File file) {
        String imageType;
        if (file == null || !file.exists()) {
            imageType = null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            Log.d("WalletConfig", "格式:" + options.outMimeType);
            imageType = options.outMimeType;
        }
        return imageType;
    }

    private boolean isImagePath(String path) {
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg");
    }

    /**
     * The output format is chosen here, on the calling thread, and the size limit is the memory
     * cache size.
     */
    private void compressImage(final String path) {
        Log.d("WalletConfig", "compress: " + path);
        final Bitmap.CompressFormat format = compressFormatOf(path);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                @SuppressWarnings("checkstyle:deeperindentation") String compressPath =
                    ImageCompressor.compress(browser.getContext(), path, format,
                                             CacheConfig.getMemoryCacheSize());
                if (compressPath != null) {
                    Uri compressUri = Uri.fromFile(new File(compressPath));
                    notifyFileChosen(compressUri);
                } else {
                    // Toasts need a looper thread, so show it on the UI thread
                    ((BrowserActivity) browser).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(browser.getContext(), "压缩失败,请稍后重试", Toast.LENGTH_SHORT)
                                .show();
                        }
                    });
                    // After a failure, null is still sent, so the pending chooser always gets an
                    // answer.
                    notifyFileChosen(null);
                }
            }
        });
    }

    /**
     * Called from the executor thread, so the handoff to the activity is posted to the UI thread.
     */
    private void notifyFileChosen(final Uri uri) {
        final BrowserActivity activity = (BrowserActivity) browser;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onFileChooseFinish(uri);
            }
        });
    }

    private Bitmap.CompressFormat compressFormatOf(String path) {
        return path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * Picks a resolver by API level: below 11 a direct query, from 11 to 18 a CursorLoader, and
     * from 19 on a document-aware lookup.
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri uri) {

        // SDK < API11 老版本android
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return getPathFromLegacyUri(context, uri);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // SDK >= 11 && SDK < 19
            return getPathFromContentUri(context, uri);
        }
        // SDK >= 19 (Android 4.4)
        return getPathFromDocumentUri(context, uri);
    }

    /**
     * Examples: "image:42" queries the external files table with _ID=42. "raw:/x/a.pdf" returns
     * "/x/a.pdf". "primary:DCIM/a.jpg" returns the external storage root plus "/DCIM/a.jpg". A
     * bare "15" has indexOf -1, so the id stays "15" and the downloads URI ending in 15 is
     * queried.
     */
    private static String getPathFromDocumentUri(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form "type:id", or is a bare row id for an older download.
            // Only the part after the colon is used as the row id.
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Use the part after the colon, or the whole id when it has no colon
            String id = wholeID.substring(wholeID.indexOf(':') + 1);
            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            // Pictures, videos and newer downloads ("msf:") are rows of the external files table,
            // matched by _ID; an older download is a row of the downloads table. A download's
            // "raw:" id and the storage root's "primary:" id hold the path itself.
            Uri table = MediaStore.Files.getContentUri("external");
            if (wholeID.startsWith("raw:")) {
                return id;
            } else if (wholeID.startsWith("primary:")) {
                return Environment.getExternalStorageDirectory() + "/" + id;
            } else if (wholeID.indexOf(':') < 0) {
                table = Uri.withAppendedPath(Uri.parse("content://downloads/public_downloads"), id);
            }
            Cursor cursor = context.getContentResolver().
                query(table, column, sel, new String[]{id}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            filePath = getPathFromContentUri(context, uri);
        }
        return filePath;
    }

    private static String getPathFromContentUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // loadInBackground runs the query on the calling thread; it does not start a loader.
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            String result = null;
            int columnIndex = cursor.getColumnIndex(projection[0]);
            // Returns null if the provider has no DATA column or no rows.
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                result = cursor.getString(columnIndex);
            }
            cursor.close();
            return result;
        }
        return null;
    }

    /**
     * Same lookup as getPathFromContentUri, but through the ContentResolver directly.
     */
    private static String getPathFromLegacyUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            String result = null;
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                result = cursor.getString(columnIndex);
            }
            cursor.close();
            return result;
        }
        return null;
    }
}
