package com.fenterex.lib.views.weidgets;

import android.app.Activity;

/**
 * The SDK's transparent activity; SystemUtils.isTransDialogOnTop looks for it by class name.
 */
public class LSTransDialog extends Activity {
}
