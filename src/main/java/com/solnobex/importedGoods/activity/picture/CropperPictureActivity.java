/*
 * Crops a picture into a square head image and uploads it. The image path comes from the "picPath"
 * extra. The listeners share cropView, croppedBitmap, fileUtil and handler: rotate turns the
 * image, save writes the crop to a JPEG and starts UploadImageTask, and close goes back. Upload
 * progress shows a dialog, and CropResultHandler receives the result.
 */
package com.solnobex.importedGoods.activity.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.edmodo.cropper.CropImageView;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.FileUtil;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.EcbProgressDialog;
import com.solnobex.importedGoods.utils.ViewHelper;

public class CropperPictureActivity extends Activity{
	
	private String picturePath;
	
	CropImageView cropView;
	private EcbProgressDialog progressDialog;
	/**
	 * Set by SaveCropClickListener just before the save, then written to disk from there.
	 */
	Bitmap croppedBitmap;
	
	private EcbImageView rotateButton,saveButton,closeButton;
	
	FileUtil fileUtil;
	
	/**
	 * Each rotate tap turns the image by this many degrees, so four taps bring it back to where it
	 * started.
	 */
	final static int ROTATION_DEGREES = 90;
    /**
     * This value is used for both sides, which locks the crop box to 1:1.
     */
    private final static int ASPECT_RATIO_X = 1;
    
    @SuppressLint("HandlerLeak")
	Handler handler = new CropResultHandler(this);
	
	final void showProgressDialog(){
		// The dialog is created lazily and reused while it exists.
		if (progressDialog == null) {
			progressDialog = EcbProgressDialog.createDialog(this);
			progressDialog.setMessage("正在上传头像...");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
	}
	
	final void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Nulled after dismissal, so the next upload builds a new dialog.
			progressDialog = null;
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headimg_crop);
		picturePath = getIntent().getStringExtra("picPath");
		Bitmap bitmap = ViewHelper.createBitmap(picturePath, this);
		fileUtil =  new FileUtil(this);
		cropView = (CropImageView) findViewById(R.id.CropImageView);
		cropView.setImageBitmap(bitmap);
		cropView.setFixedAspectRatio(true);
		cropView.setGuidelines(0);
        // Together with setFixedAspectRatio(true), these equal sides keep every crop square.
        cropView.setAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_X);
        rotateButton = (EcbImageView) findViewById(R.id.rotate);
        rotateButton.setOnClickListener(new RotateClickListener(this));
        saveButton = (EcbImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(new SaveCropClickListener(this));
        closeButton = (EcbImageView) findViewById(R.id.quit);
        closeButton.setOnClickListener(new CropBackClickListener(this));
	}
	
}
