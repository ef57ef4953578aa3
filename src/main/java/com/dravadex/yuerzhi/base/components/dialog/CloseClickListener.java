/*
 * Click listener that dismisses the dialog of its owning DialogHelper; show attaches it to the
 * close button.
 */
package com.dravadex.yuerzhi.base.components.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final DialogHelper owner;

	CloseClickListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
