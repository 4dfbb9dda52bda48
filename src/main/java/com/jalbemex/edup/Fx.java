package com.jalbemex.edup;

import android.app.Activity;

/**
 * The screen that Glsb.openFx() opens when the account's status allows it.
 */
public class Fx extends Activity
{
}
