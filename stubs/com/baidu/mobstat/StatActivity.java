/*
 * Stand-in for the statistics SDK's StatActivity: a plain Activity that reports nothing.
 */
package com.baidu.mobstat;

import android.app.Activity;

public class StatActivity extends Activity {
}
