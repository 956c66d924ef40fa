package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.Validator;
import com.zxing.camera.CameraManager;
import com.zxing.decode.CaptureActivityHandler;
import com.zxing.decode.InactivityTimer;

/**
 * Barcode scanner. With a camera the preview is decoded until a code is found; without one only
 * manual entry works. codeType "0" takes product codes, "1" merchant or invitation codes. The
 * intent extra "type" says where the code goes (see handleDecode).
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    String codeType = "0";
    String type;
    ImageView modeImage;
    TextView leftModeText;
    TextView rightModeText;
    ImageView toggleImage;
    boolean toggleOn;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        type = getIntent().getStringExtra("type");
        modeImage = (ImageView) findViewById(R.id.capture_mode_image);
        leftModeText = (TextView) findViewById(R.id.capture_merchant_mode);
        rightModeText = (TextView) findViewById(R.id.capture_product_mode);
        toggleImage = (ImageView) findViewById(R.id.capture_torch);
        findViewById(R.id.capture_back).setOnClickListener(new FinishActivityListener(this));
        findViewById(R.id.capture_input).setOnClickListener(new BarcodeInputListener(this));
        modeImage.setOnClickListener(new ModeSwitchListener(this));
        toggleImage.setOnClickListener(new RotateToggleListener(this));
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        if (hasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void startCamera(SurfaceHolder holder) {
        if (handler == null && CameraManager.get().openDriver(holder)) {
            handler = new CaptureActivityHandler(this);
        }
    }

    /** The handler decode results go to; null while no camera runs. */
    public Handler getHandler() {
        return handler;
    }

    /**
     * A scanned code: beep and vibrate, then the same outcome as a typed one (ConfirmInputListener):
     * no type opens the search results, "superMarket" returns the code, and the screen closes.
     */
    public void handleDecode(String code) {
        MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
        if (beep != null) {
            beep.setOnCompletionListener(MediaPlayer::release);
            beep.start();
        }
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
        Intent intent = new Intent();
        intent.putExtra("barcode", code);
        if (!Validator.isEffective(type)) {
            intent.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
            intent.putExtra("rbValue", codeType);
            startActivity(intent);
        } else if (type.equals("superMarket")) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
