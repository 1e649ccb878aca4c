/*
 * Static registry of activities and a stack of dialogs in which only the newest dialog is kept
 * visible. Adding a dialog hides the previous top, and dismissing one re-shows the new top.
 * closeAllWindows finishes every activity, dismisses every dialog and empties both lists.
 */
package com.telvora.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.telvora.sdk.module.bean.SwitchOtherAccount;

import java.util.ArrayList;

public class DialogManager {

	private static ArrayList<Activity> listOfActivity = new ArrayList<Activity>();
	private static Context sContext;
	private static ArrayList<Dialog> listOfDialog = new ArrayList<Dialog>();

	public static void setContext(Context c) {
		sContext = c;
	}

	public static Context getContext() {
		return sContext;
	}

	public static void addActivity(Activity activity) {

		// Duplicates are ignored, so each activity is finished once.
		if (!listOfActivity.contains(activity))
			listOfActivity.add(activity);

	}

	public static void addDialog(Dialog dialog) {

		if (!listOfDialog.contains(dialog)) {

			// The current top is hidden before the new dialog is pushed, so only one dialog shows
			// at a time.
			if (listOfDialog.size() > 0)
				listOfDialog.get(listOfDialog.size() - 1).dismiss();

			listOfDialog.add(dialog);
		}

	}

	public static void dismissDialog(Dialog dialog) {

		dialog.dismiss();

		// The dialog is removed wherever it sits. For a list [A, B], dismissing B removes it and A
		// is shown again.
		listOfDialog.remove(dialog);

		if (listOfDialog.size() > 0) {
			listOfDialog.get(listOfDialog.size() - 1).show();
		}
	}

	public static void closeAllWindows() {

		if (SwitchOtherAccount.isIsSwitchOtherAccount()) {
			SwitchOtherAccount.setIsSwitchOtherAccount(false);
		}

		for (int i = 0; i < listOfActivity.size(); i++) {
			listOfActivity.get(i).finish();
		}

		for (int i = 0; i < listOfDialog.size(); i++) {
			listOfDialog.get(i).dismiss();
		}

		// The lists are cleared only after both loops, so each loop walks the full list.
		listOfDialog.clear();
		listOfActivity.clear();

	}

}
