/*
 * Shows a VK share dialog filled with hashtag text, the bundled spam.png image and a store link,
 * then closes itself. Each dialog outcome sets the static sherevaoVK flag on
 * UnityPlayerNativeActivity before finishing, so the caller can read whether sharing completed.
 */
package com.galrovex.happyjumpinggames;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;

import java.io.InputStream;

public class VKShareActivity extends FragmentActivity {

	public String pom;
	public String hash;
	VKShareActivity vka = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vkshare);
		// Kept so the anonymous listener can finish this activity.
		vka = this;
		
		try
		{
			AssetManager am = getAssets();
			InputStream is = am.open("spam.png");
			// Final so both listener callbacks can capture it; each recycles it before finishing.
			final Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			
			VKPhotoArray photos = new VKPhotoArray();
			photos.add(new VKApiPhoto(""));
			
			VKShareDialog vksDijalog = new VKShareDialog()
			.setText("#GalroVex #Peaksel")
			.setUploadedPhotos(photos)
			.setAttachmentImages((new VKUploadImage[]{
					new VKUploadImage(bitmap, VKImageParameters.pngImage())}))
			.setAttachmentLink("Poodle Jump", "http://play.google.com/store/apps/details?id=com.galrovex.happyjumpinggames")
			 .setShareDialogListener(new VKShareDialog.VKShareDialogListener() {
					@Override
					public void onVkShareComplete(int postId) {
				    	
						bitmap.recycle();
						UnityPlayerNativeActivity.sherevaoVK = true;
						vka.finish();  
					}
					
					@Override
					public void onVkShareCancel() {
						
						bitmap.recycle();
						UnityPlayerNativeActivity.sherevaoVK = false;
						vka.finish(); 							
					}                	
			});
			vksDijalog.show(getSupportFragmentManager(), "VK_SHARE_DIALOG");
		}
		catch(Exception e){
			// A failure such as a missing asset is logged and closes the activity without setting
			// the flag.
			Log.i("Unity", e.toString());
			finish();
		}
	}	
	
	/**
	 * Empty so Back cannot close the activity; only a dialog callback or an error ends it.
	 */
	@Override
	public void onBackPressed() {}

}
