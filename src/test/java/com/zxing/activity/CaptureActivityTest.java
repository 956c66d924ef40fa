/*
 * Opens the scanner from the home header button or directly, and drives its manual entry dialog.
 * enter types a code, confirms, idles the main looper and returns the dialog title. A product code
 * leads to search results and closes the scanner; an empty one only shows a toast. The last test
 * encodes a QR bitmap with EncodingHandler and reads it back with ZXing's reader.
 */
package com.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.zxing.encoding.EncodingHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The scanner's manual entry and the QR code bitmaps. */
public class CaptureActivityTest extends AppTestBase {
    /**
     * Action the scanner starts for a product code.
     */
    private static final String SEARCH_RESULT = "com.solnobex.importedGoods.activity.search.SEARCHRESULT";

    /** The scanner as the home screen's header button opens it. */
    private CaptureActivity openFromHome() {
        MainActivity main = startApp();
        main.findViewById(R.id.navButton).performClick();
        Intent scan = nextStarted(main);
        // The header button must start the scanner itself, checked by class name.
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        return open(CaptureActivity.class, scan);
    }

    private static CaptureActivity open(Intent intent) {
        // Setting the component lets a bare intent open the scanner without going through the home
        // screen.
        return open(CaptureActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), CaptureActivity.class));
    }

    /** Opens manual entry, types the code and confirms; returns the dialog's title. */
    private static String enter(CaptureActivity scanner, String code) {
        scanner.findViewById(R.id.capture_input).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edittext)).setText(code);
        dialog.findViewById(R.id.dialog_right_label).performClick();
        // Idling the main looper lets work posted by the confirm click finish before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog.findViewById(R.id.tv_msg_title)).getText().toString();
    }

    @Test
    public void productCodeFromHomeOpensSearchResults() {
        CaptureActivity scanner = openFromHome();
        // The code is typed with spaces around it and arrives trimmed in the barcode extra, with
        // rbValue "0"; the scanner then finishes.
        assertEquals("商品条码", enter(scanner, " 6901234567892 "));
        Intent search = shadowOf(scanner).getNextStartedActivity();
        assertEquals(SEARCH_RESULT, search.getAction());
        assertEquals("6901234567892", search.getStringExtra("barcode"));
        assertEquals("0", search.getStringExtra("rbValue"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void emptyCodeIsRefused() {
        CaptureActivity scanner = open(new Intent());
        // An empty code shows a toast, starts nothing and leaves the scanner open.
        enter(scanner, "");
        assertEquals("请输入商品货号！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void qrCodeBitmapHoldsTheText() throws Exception {
        Bitmap qr = EncodingHandler.createQRImage("ORDER-20240101-0001", 300);
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        // The bitmap's ARGB pixels are copied into a 300 by 300 array for ZXing's luminance
        // source, then decoded back to the original text.
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals("ORDER-20240101-0001", new QRCodeReader().decode(image).getText());
    }
}
