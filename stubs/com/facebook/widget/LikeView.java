// Stand-in for the Facebook SDK 3.x like button, in the form its maker modified (the public
// likovao). A like flips likovao and the like count, and a new like is broadcast.
package com.facebook.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class LikeView extends View {

	public boolean likovao;
	private String objectId;
	private int likes;

	public LikeView(Context context) {
		super(context);
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void toggleLike() {
		likovao = !likovao;
		likes += likovao ? 1 : -1;
		if (likovao) {
			getContext().sendBroadcast(new Intent("lajk_kljuc").putExtra("object_id", objectId));
			getContext().sendBroadcast(new Intent("lajk_broj_likova_kljuc")
					.putExtra("broj_likova", String.valueOf(likes)));
		}
	}
}
